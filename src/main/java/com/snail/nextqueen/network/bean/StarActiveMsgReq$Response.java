package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data combines the activity page with the star and the user's status flags.
 */
public class StarActiveMsgReq$Response extends BaseResponse<StarActiveMsgReq$Response$Data> {
}
