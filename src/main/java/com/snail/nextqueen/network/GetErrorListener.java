package com.snail.nextqueen.network;

import com.android.volley.ad;
import com.android.volley.x;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.NetworkUtils;

/**
 * Description: GET 请求的错误监听
 */
final class GetErrorListener implements x {

    final RequestCallback callback;

    GetErrorListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(ad error) {
        Logger.error(RequestHelper.logTag, error.toString());
        // 网络状态不影响回调, 一律按请求失败处理
        if (NetworkUtils.isNetworkConnected(NqApplication.getAppContext())) {
        }
        this.callback.onFailure(null);
    }
}
