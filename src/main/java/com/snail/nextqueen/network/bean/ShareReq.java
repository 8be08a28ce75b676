/*
 * Requests share content for a star via user/share, sending the caller identity under cidentify
 * and the star under star_id; the reply's Data maps the JSON key share onto a ShareInfo.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import lombok.ToString;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.ShareInfo;
import lombok.Getter;

@ToString
public class ShareReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "user/share";
    }

    /**
     * The field is spelled indentify, but the explicit key keeps the wire name cidentify.
     */
    @PostParamDef("cidentify")
    @Setter
    public String indentify;

    @PostParamDef("star_id")
    @Setter
    public int starId;

    public static class Response extends BaseResponse<Response.Data> {
        /**
         * Returns a fixed string, so logging the response through toString shows none of its Data.
         */
        @Override
        public String toString() {
            return "ShareReq.Response()";
        }

        @Getter
        public static class Data  {
            @JSONField(name = "share")
            public ShareInfo info;

            @Override
            public String toString() {
                return "ShareReq.Response.Data(info=" + getInfo() + ")";
            }
        }
    }
}
