package com.snail.nextqueen.network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.snail.nextqueen.network.bean.base.BasePost;

import java.util.Map;

/**
 * Description: POST 请求, 以参数对象的公开字段作为表单参数
 */
final class PostRequest extends CacheHeaderStringRequest {

    final BasePost post;
    final Request.Priority priority;

    PostRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                BasePost post, Request.Priority priority) {
        super(method, url, listener, errorListener);
        this.post = post;
        this.priority = priority;
    }

    @Override
    protected Map<String, String> getParams() {
        return RequestParamBuilder.buildPostParams(this.post);
    }

    @Override
    public Request.Priority getPriority() {
        return priority;
    }
}
