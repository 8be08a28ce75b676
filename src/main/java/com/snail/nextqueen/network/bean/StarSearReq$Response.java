package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data holds one page of StarUser results with page and page_count.
 */
public class StarSearReq$Response extends BaseResponse<StarSearReq$Response$Data> {
}
