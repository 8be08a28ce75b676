package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data holds both the user model and a separate info string.
 */
public class GetUserInfoReq$Response extends BaseResponse<GetUserInfoReq$Response$Data> {
}
