package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.BaseResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * 手机号加验证码登录
 */
@Setter
public class LoginReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "user/login";
    }

    public String phone;
    public String code;
    public String device;
    public String special;

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            @JSONField(name = "i_type_id")
            public int typeId;
            @JSONField(name = "i_user_id")
            public int userId;
            @JSONField(name = "cidentify")
            public String identify;
            @JSONField(name = "i_status")
            public int status;
        }
    }
}
