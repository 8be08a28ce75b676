/*
 * Version-upgrade check for the "system/version" command. The app's channel code and current
 * version code are the annotated fields, and the reply's "version" object is parsed into a
 * VersionInfo inside Response.Data.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.VersionInfo;
import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.network.bean.base.PostParamDef;

/**
 * 检查版本升级
 */
public class VersionCheckReq extends BasePost {

    public static class Response extends BaseResponse<Response.Data> {

        public static class Data {
            /**
             * fastjson reads the JSON key "version" into this field, so the Java name can differ
             * from the wire name.
             */
            @JSONField(name = "version")
            public VersionInfo info;


            @Override
            public String toString() {
                return "VersionCheckReq.Response.Data(info=" + this.getInfo() + ")";
            }

            public VersionInfo getInfo() {
                return info;
            }
        }


        @Override
        public String toString() {
            return "VersionCheckReq.Response()";
        }
    }

    @PostParamDef("channel_code")
    public String channelCode;

    public String platform = "ANDROID";


    /**
     * Stays 0 until setCurrentCode is called.
     */
    @PostParamDef("current_code")
    public int currentCode;


    @Override
    public String toString() {
        return "VersionCheckReq(channelCode=" + this.channelCode + ", platform=" + this.platform + ", currentCode=" + this.currentCode + ")";
    }

    @NonNull
    @Override
    public String getCmd() {
        return "system/version";
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCurrentCode(int currentCode) {
        this.currentCode = currentCode;
    }
}
