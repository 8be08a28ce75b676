package com.snail.nextqueen.network;

import com.snail.nextqueen.network.bean.base.BaseResponse;

/**
 * Description: 没有回调的请求
 */
public class EmptyRequestCallback<D extends BaseResponse> implements RequestCallback<D> {

    @Override
    public void onSuccess(D result) {

    }

    @Override
    public void onFailure(D result) {

    }

    @Override
    public void onNetworkError() {

    }
}
