package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data returns the added activity's id together with its request_time.
 */
public class StarActivityUpload$Response extends BaseResponse<StarActivityUpload$Response$Data> {
}
