package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.network.bean.base.BaseResponse;

import java.util.List;

/**
 * Data is a list of AgentUser directly, not an object holding a list.
 */
public class GetAgentRankReq$Response extends BaseResponse<List<AgentUser>> {
}
