/*
 * Uploads a new activity for a star through activity/add, extending BaseUpload rather than
 * BasePost. It sends a remark, an activity time and the star id, and the reply echoes request_time
 * together with the new record's id.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BaseUpload;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import lombok.ToString;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.alibaba.fastjson.annotation.JSONField;
import lombok.Getter;

/**
 * 添加秀场魅影活动
 */
@ToString
public class StarActivityUpload extends BaseUpload {
    @NonNull
    @Override
    public String getCmd() {
        return "activity/add";
    }

    @Setter
    public String cidentify;

    @PostParamDef("remark")
    @Setter
    public String remark;

    /**
     * 秀场活动的时间
     */
    @PostParamDef("request_time")
    @Setter
    public long requestTime;

    @PostParamDef("star_id")
    @Setter
    public int starId;

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            /**
             * Uses the same JSON key request_time that the request sends, so a caller can match
             * the reply against its own requestTime.
             */
            @JSONField(name = "request_time")
            public long requestTime;
            public int id;

            @Override
            public String toString() {
                return "StarActivityUpload.Response.Data(requestTime=" + getRequestTime() + ", id=" + getId() + ")";
            }
        }
    }
}
