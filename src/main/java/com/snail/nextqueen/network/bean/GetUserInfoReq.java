package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;

/**
 * Lombok toString covers only cidentify, the one field declared in this class.
 */
@ToString
public class GetUserInfoReq extends BasePost{

    @Setter
    public String cidentify;

    @NonNull
    @Override
    public String getCmd() {
        return "user/getinfo";
    }
}
