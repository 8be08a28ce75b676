package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

/**
 * No request fields of its own; only the command differs from BasePost.
 */
public class GetAgentRankReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "user/talentrank";
    }
}
