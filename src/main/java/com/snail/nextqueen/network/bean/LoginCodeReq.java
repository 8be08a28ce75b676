/*
 * Asks for a login verification code as a GET request, so it names its endpoint through
 * functionURL rather than getCmd.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BaseGet;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 发送登录验证码
 */
public class LoginCodeReq extends BaseGet {
    @NonNull
    @Override
    public String functionURL() {
        return "user/getLoginCode";
    }

    public static class Response extends BaseResponse<Response.Cell> {

        public static class Cell {
            public int code;
            /**
             * fastjson binds the JSON key sms_state to state; the Cell fields are public with no
             * Lombok getters, so callers read them directly.
             */
            @JSONField(name = "sms_state")
            public boolean state;
        }
    }
}
