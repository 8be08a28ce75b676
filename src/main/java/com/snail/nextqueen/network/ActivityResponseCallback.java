package com.snail.nextqueen.network;

import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.ui.DataCallback;

/**
 * Description: 将网络回调转给 {@link DataCallback}
 */
final class ActivityResponseCallback implements RequestCallback {

    final DataCallback target;

    ActivityResponseCallback(DataCallback dataCallback) {
        this.target = dataCallback;
    }

    @Override
    @SuppressWarnings("unchecked cast")
    public void onSuccess(BaseResponse response) {
        this.target.onSuccess(response);
    }

    @Override
    @SuppressWarnings("unchecked cast")
    public void onFailure(BaseResponse response) {
        this.target.onFailure(response);
    }

    @Override
    public void onNetworkError() {
        this.target.onNetworkError();
    }
}
