package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data is parsed straight into AgentUser, with no wrapper class between.
 */
public class GetAgentInfoReq$Response extends BaseResponse<AgentUser> {
}
