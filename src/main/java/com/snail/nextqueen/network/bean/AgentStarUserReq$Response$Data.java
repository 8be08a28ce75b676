package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.StarUserDetail;

import lombok.Getter;

/**
 * fastjson fills starUserDetail from the JSON key star_info, so renaming the field keeps parsing
 * intact.
 */
@Getter
public class AgentStarUserReq$Response$Data {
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
