/*
 * Builds the star-status request for one user under the command user/getStarStatus, with a caller
 * identity and a star id. The reply wraps a single StarUserDetail. Request fields expose only
 * Lombok setters, and the reply's Data exposes only a Lombok getter.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.StarUserDetail;
import lombok.Getter;

/**
 * 判断某一个User是不是经纪人或者星光小姐
 */
public class AgentStarUserReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "user/getStarStatus";
    }

    @Setter public String cidentify;
    /**
     * The star id goes out under the explicit key star_id rather than the Java name starId.
     */
    @PostParamDef("star_id")
    @Setter public int starId;

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            /**
             * 自己的信息
             */
            @JSONField(name = "star_info")
            public StarUserDetail starUserDetail;

            @Override
            public String toString() {
                return "AgentStarUserReq.Response.Data(starUserDetail=" + getStarUserDetail() + ")";
            }
        }
    }
}
