/*
 * Sends a like for one activity via like/doLike, the counterpart of CancleLikeReq with the same
 * identity and activity_id fields; the reply Data is empty.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * 点赞
 */
public class LikeReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "like/doLike";
    }

    @Setter public String cidentify;
    /**
     * Keyed activity_id to match the cancel call.
     */
    @PostParamDef("activity_id")
    @Setter public int activityId;

    public static class Response extends BaseResponse<Response.Data> {

        public static class Data {
            @Override
            public String toString() {
                return "LikeReq.Response.Data()";
            }
        }
    }
}
