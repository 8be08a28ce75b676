package com.snail.nextqueen.ui;

import android.support.annotation.Nullable;

public interface DataCallback<D> {
    void onSuccess(@Nullable D data);

    void onFailure(D error);

    void showLoading();

    /**
     * Called when the request could not reach the network.
     */
    void onNetworkError();
}
