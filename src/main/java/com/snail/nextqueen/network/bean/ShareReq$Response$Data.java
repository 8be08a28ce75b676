package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.ShareInfo;

import lombok.Getter;

@Getter
public class ShareReq$Response$Data  {
    /**
     * fastjson fills info from the JSON key share.
     */
    @JSONField(name = "share")
    public ShareInfo info;

    @Override
    public String toString() {
        return "ShareReq.Response.Data(info=" + getInfo() + ")";
    }
}
