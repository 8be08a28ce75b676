package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data payload is parsed into AdvertReq$Response$Data, which holds the advert list.
 */
public class AdvertReq$Response extends BaseResponse<AdvertReq$Response$Data> {
}
