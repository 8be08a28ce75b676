package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data payload is the wrapper holding star_info, not StarUserDetail directly.
 */
public class AgentStarUserReq$Response extends BaseResponse<AgentStarUserReq$Response$Data> {
}
