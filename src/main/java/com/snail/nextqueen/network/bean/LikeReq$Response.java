package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data type is empty, so only BaseResponse's own fields carry information.
 */
public class LikeReq$Response extends BaseResponse<LikeReq$Response$Data> {
}
