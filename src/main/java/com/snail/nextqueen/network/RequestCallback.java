package com.snail.nextqueen.network;

import android.support.annotation.Nullable;

import com.snail.nextqueen.network.bean.base.BaseResponse;

public interface RequestCallback<D extends BaseResponse> {
    void onSuccess(D result);
    void onFailure(@Nullable D result);
    void onNetworkError();
}
