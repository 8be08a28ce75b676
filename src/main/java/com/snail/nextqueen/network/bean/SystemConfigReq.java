/*
 * Fetches system configuration as a GET through functionURL system/config, and its reply payload
 * is typed directly as SystemConfigModel.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BaseGet;
import com.snail.nextqueen.model.SystemConfigModel;
import com.snail.nextqueen.network.bean.base.BaseResponse;

public class SystemConfigReq extends BaseGet{
    @NonNull
    @Override
    public String functionURL() {
        return "system/config";
    }

    public static class Response extends BaseResponse<SystemConfigModel> {
    }
}
