package com.snail.nextqueen.network;

import com.snail.nextqueen.network.bean.base.BaseResponse;

public interface ParseCallback<D extends BaseResponse> {

    void onParsed(D result);

    void onParseError();
}
