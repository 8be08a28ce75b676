package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BaseGet;

public class SystemConfigReq extends BaseGet{
    /**
     * Extends BaseGet, so functionURL gives the path; no request fields.
     */
    @NonNull
    @Override
    public String functionURL() {
        return "system/config";
    }
}
