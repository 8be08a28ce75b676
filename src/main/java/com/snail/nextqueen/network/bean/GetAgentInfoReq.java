/*
 * Asks for one agent's details under the command user/gettalentspaceinfo; the reply's payload type
 * is AgentUser itself rather than a nested Data class.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * 获取经纪人的详细信息
 */
public class GetAgentInfoReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "user/gettalentspaceinfo";
    }

    /**
     * Sent under the key talent_id, although the field is named id.
     */
    @PostParamDef("talent_id")
    @Setter
    public int id;

    public static class Response extends BaseResponse<AgentUser> {
    }
}
