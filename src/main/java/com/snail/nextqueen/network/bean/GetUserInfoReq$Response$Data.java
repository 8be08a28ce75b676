package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.model.BaseUserModel;

import lombok.Getter;

@Getter
public class GetUserInfoReq$Response$Data  {
    public BaseUserModel user;
    public String info;

    /**
     * Hand-written in Lombok's format; add any new field here as well.
     */
    @Override
    public String toString() {
        return "GetUserInfoReq.Response.Data(user=" + getUser() + ", info=" + getInfo() + ")";
    }
}
