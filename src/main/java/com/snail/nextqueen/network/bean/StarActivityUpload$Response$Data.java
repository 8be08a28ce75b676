package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;

@Getter
public class StarActivityUpload$Response$Data {
    /**
     * request_time comes back as a long, the same type as the upload's requestTime.
     */
    @JSONField(name = "request_time")
    public long requestTime;
    public int id;

    @Override
    public String toString() {
        return "StarActivityUpload.Response.Data(requestTime=" + getRequestTime() + ", id=" + getId() + ")";
    }
}
