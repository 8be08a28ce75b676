package com.snail.nextqueen.network;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.ui.helper.ToastHelper;

/**
 * Description: 在后台线程解析网络结果, 通过回调交给ui线程处理.
 */
public class ResponseParser {

    @Nullable
    protected static <D extends BaseResponse> D parseResponse(@Nullable Context context, @NonNull String response, @Nullable CharSequence loadingTitle, Class<D> responseClass) {

        D result = null;
        try {
            result = JSON.parseObject(response, responseClass);

            if (result != null && result.code == 402 && context != null) {
                if (context instanceof Activity) {
                }
            }

        } catch (JSONException e) {
            Logger.error(RequestHelper.logTag, e.toString());
            if (loadingTitle != null && !TextUtils.isEmpty(loadingTitle)) {
                ToastHelper.show(loadingTitle);
            }
            result = null;
        }
        return result;
    }

    public static <D extends BaseResponse> void parseWithCallback(Context context, @NonNull String response, Class<D> responseClass, @NonNull ParseCallback<D> callback) {
        parseInBackground(context, response, null, responseClass, callback);
    }

    public static <D extends BaseResponse> void parseInBackground(Context context, @NonNull String response, @Nullable CharSequence loadingTitle, Class<D> responseClass, @NonNull ParseCallback<D> callback) {
        new ParseTask<D>(context, loadingTitle, callback, responseClass).execute(response);
    }

}
