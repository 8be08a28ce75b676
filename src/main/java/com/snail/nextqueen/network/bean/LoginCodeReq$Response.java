package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data payload is a single Cell object holding code and sms_state.
 */
public class LoginCodeReq$Response extends BaseResponse<LoginCodeReq$Response$Cell> {
}
