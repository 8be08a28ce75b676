package com.snail.nextqueen.network;

import android.content.Context;
import android.support.annotation.Nullable;

import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.ui.helper.BackgroundTask;

/**
 * Description: 后台解析响应, 结果为null时回调解析错误
 */
class ParseTask<D extends BaseResponse> extends BackgroundTask<String, Void, D> {

    private Context context;
    private CharSequence loadingTitle;
    private ParseCallback<D> callback;
    private Class<D> responseClass;

    ParseTask(Context context, @Nullable CharSequence loadingTitle, ParseCallback<D> callback, Class<D> responseClass) {
        this.context = context;
        this.callback = callback;
        this.responseClass = responseClass;
        this.loadingTitle = loadingTitle;
    }

    @Override
    protected D doInBackground(String... params) {
        return ResponseParser.parseResponse(context, params[0], loadingTitle, responseClass);
    }

    @Override
    protected void onPostExecute(D result) {
        if (result == null) {
            this.callback.onParseError();
        } else {
            this.callback.onParsed(result);
        }
    }

}
