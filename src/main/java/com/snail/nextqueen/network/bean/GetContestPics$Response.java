package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Wraps the picture list in a Data object under the key list.
 */
public class GetContestPics$Response extends BaseResponse<GetContestPics$Response$Data> {
}
