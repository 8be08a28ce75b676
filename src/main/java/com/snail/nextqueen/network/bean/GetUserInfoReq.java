/*
 * Fetches a user's info through user/getinfo, keyed only by the caller identity; the reply's Data
 * pairs a BaseUserModel with a free-text info string.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.model.BaseUserModel;
import lombok.Getter;

@ToString
public class GetUserInfoReq extends BasePost{

    @Setter
    public String cidentify;

    @NonNull
    @Override
    public String getCmd() {
        return "user/getinfo";
    }

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data  {
            public BaseUserModel user;
            public String info;

            @Override
            public String toString() {
                return "GetUserInfoReq.Response.Data(user=" + getUser() + ", info=" + getInfo() + ")";
            }
        }
    }
}
