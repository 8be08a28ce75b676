package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BaseGet;

/**
 * 发送登录验证码
 */
public class LoginCodeReq extends BaseGet {
    /**
     * Extends BaseGet, so the path comes from functionURL rather than getCmd.
     */
    @NonNull
    @Override
    public String functionURL() {
        return "user/getLoginCode";
    }
}
