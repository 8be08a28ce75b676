package com.snail.nextqueen.network;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.NetworkUtils;

/**
 * Description: POST 请求的错误监听
 */
final class PostErrorListener implements Response.ErrorListener {

    final RequestCallback callback;

    PostErrorListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(RequestHelper.logTag, error.toString());

        // 特定错误类型或无网络时回调网络错误, 否则按请求失败处理
        if (error instanceof TimeoutError || !NetworkUtils.isNetworkConnected(NqApplication.getAppContext())) {
            this.callback.onNetworkError();
        } else {
            this.callback.onFailure(null);
        }
    }
}
