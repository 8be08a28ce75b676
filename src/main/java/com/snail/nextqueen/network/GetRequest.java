package com.snail.nextqueen.network;

import com.android.volley.s;
import com.android.volley.x;
import com.android.volley.y;

/**
 * Description: GET 请求, 带指定优先级
 */
final class GetRequest extends CacheHeaderStringRequest {

    final s priority;

    GetRequest(int method, String requestString, y listener, x errorListener, s priority) {
        super(method, requestString, listener, errorListener);
        this.priority = priority;
    }

    @Override
    public s s() {
        return priority;
    }

}
