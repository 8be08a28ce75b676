/*
 * Request for the like/cancleLike command that withdraws a like on an activity, given a caller
 * identity and an activity id; its reply Data declares no fields, so it carries no payload beyond
 * what BaseResponse holds.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * 取消点赞
 */
public class CancleLikeReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "like/cancleLike";
    }

    @Setter public String cidentify;

    /**
     * Sent under the key activity_id, the same key LikeReq uses for the activity.
     */
    @PostParamDef("activity_id")
    @Setter
    public int activityId;

    public static class Response extends BaseResponse<Response.Data> {

        public static class Data {
            @Override
            public String toString() {
                return "CancleLikeReq.Response.Data()";
            }
        }
    }
}
