/*
 * Uploads contest pictures for one star through activity/addContestPics, as a BaseUpload carrying
 * identity and star_id; its Response is typed with Void, so no payload is modelled.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BaseUpload;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import lombok.ToString;
import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * 上传选秀的图片
 */
@ToString
public class StarContestPicsUpload extends BaseUpload {
    @NonNull
    @Override
    public String getCmd() {
        return "activity/addContestPics";
    }

    @Setter
    public String cidentify;

    @PostParamDef("star_id")
    @Setter
    public int starId;

    public static class Response extends BaseResponse<Void> {
    }
}
