package com.snail.nextqueen.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.NetworkUtils;

/**
 * Description: GET 请求的错误监听
 */
final class GetErrorListener implements Response.ErrorListener {

    final RequestCallback callback;

    GetErrorListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(RequestHelper.logTag, error.toString());
        // 网络状态不影响回调, 一律按请求失败处理
        if (NetworkUtils.isNetworkConnected(NqApplication.getAppContext())) {
        }
        this.callback.onFailure(null);
    }
}
