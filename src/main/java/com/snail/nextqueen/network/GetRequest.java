package com.snail.nextqueen.network;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Description: GET 请求, 带指定优先级
 */
final class GetRequest extends CacheHeaderStringRequest {

    final Request.Priority priority;

    GetRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Request.Priority priority) {
        super(method, url, listener, errorListener);
        this.priority = priority;
    }

    @Override
    public Request.Priority getPriority() {
        return priority;
    }

}
