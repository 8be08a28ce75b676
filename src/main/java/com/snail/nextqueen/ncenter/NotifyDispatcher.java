package com.snail.nextqueen.ncenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

/**
 * Description: 将推送消息交给主线程的通知处理类
 */
public class NotifyDispatcher {

    private static NotifyHandler handler;

    public static synchronized void dispatch(Context context, Bundle msg) {

        if (handler == null) {
            handler = new NotifyHandler(Looper.getMainLooper(), context.getApplicationContext());
        }
        handler.obtainMessage(0, msg).sendToTarget();
    }
}
