package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import lombok.ToString;

@ToString
public class ShareReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "user/share";
    }

    /**
     * Posted under the key cidentify, whatever the Java field is called.
     */
    @PostParamDef("cidentify")
    @Setter
    public String indentify;

    @PostParamDef("star_id")
    @Setter
    public int starId;
}
