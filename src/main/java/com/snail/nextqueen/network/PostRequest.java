package com.snail.nextqueen.network;

import com.android.volley.s;
import com.android.volley.x;
import com.android.volley.y;
import com.snail.nextqueen.network.bean.base.BasePost;

import java.util.Map;

/**
 * Description: POST 请求, 以参数对象的公开字段作为表单参数
 */
final class PostRequest extends CacheHeaderStringRequest {

    final BasePost post;
    final s priority;

    PostRequest(int method, String url, y listener, x errorListener,
                BasePost post, s priority) {
        super(method, url, listener, errorListener);
        this.post = post;
        this.priority = priority;
    }

    @Override
    protected Map<String, String> n() {
        return RequestParamBuilder.buildPostParams(this.post);
    }

    @Override
    public s s() {
        return priority;
    }
}
