package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data carries both rankTop and starList from one request.
 */
public class RankReq$Response extends BaseResponse<RankReq$Response$Data> {
}
