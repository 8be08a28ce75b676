package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Data wraps the KeywordTags object found under JSON key tags.
 */
public class KeywordSearchReq$Response extends BaseResponse<KeywordSearchReq$Response$Data> {
}
