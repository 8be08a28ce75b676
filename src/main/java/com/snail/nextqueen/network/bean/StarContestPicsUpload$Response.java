package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Void data: the payload is always null, so only BaseResponse fields matter.
 */
public class StarContestPicsUpload$Response extends BaseResponse<Void> {
}
