package com.snail.nextqueen.network;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Description: POST 响应解析结果, 按返回码分发给请求回调
 */
class PostParseCallback implements ParseCallback {

    final PostResponseListener responseListener;

    PostParseCallback(PostResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onParsed(BaseResponse result) {

        if (result.getCode() == 200) {
            this.responseListener.callback.onSuccess(result);
        } else {
            this.responseListener.callback.onFailure(result);
        }
    }

    @Override
    public void onParseError() {
        this.responseListener.callback.onFailure(null);
    }
}
