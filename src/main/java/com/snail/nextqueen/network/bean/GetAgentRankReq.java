/*
 * Fetches the agent ranking with no request fields; the reply payload is typed directly as a List
 * of AgentUser, so no wrapper object sits between response and list.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import java.util.List;

public class GetAgentRankReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "user/talentrank";
    }

    public static class Response extends BaseResponse<List<AgentUser>> {
    }
}
