package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data type is empty, so only what BaseResponse itself holds is of use.
 */
public class CancleLikeReq$Response extends BaseResponse<CancleLikeReq$Response$Data> {
}
