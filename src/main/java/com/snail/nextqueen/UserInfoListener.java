package com.snail.nextqueen;

import android.support.annotation.Nullable;

import com.snail.nextqueen.network.bean.GetUserInfoReq;

/**
 * Callbacks run while the application holds its state lock.
 */
public interface UserInfoListener {
    /**
     * Callback method when got the latest user info.
     */
    void onUserInfoSuccess(GetUserInfoReq.Response response);

    /**
     * Callback method when failed to get the latest user info.
     * {@code response} is null when the request itself failed.
     */
    void onUserInfoFailure(@Nullable GetUserInfoReq.Response response);
}
