package com.snail.nextqueen.network;

import android.content.Context;

import com.android.volley.Response;
import com.snail.nextqueen.log.Logger;

/**
 * Description: POST 请求的响应监听, 在后台解析响应
 */
final class PostResponseListener implements Response.Listener<String> {

    final Context context;
    final String requestInfo;
    final Class responseType;
    final RequestCallback callback;

    PostResponseListener(String requestInfo, Class responseType, Context context, RequestCallback callback) {
        this.requestInfo = requestInfo;
        this.responseType = responseType;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {

        Logger.warn(RequestHelper.logTag, "[POST]RESPONSE" + requestInfo + "\n" + response);

        if (responseType != null) {
            ResponseParser.parseWithCallback(context, response, responseType, new PostParseCallback(this));
        }

    }
}
