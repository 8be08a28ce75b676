package com.snail.nextqueen.ncenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.NotifyMsg;
import com.snail.nextqueen.network.EmptyRequestCallback;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.NotifyIdBindReq;
import com.snail.nextqueen.trace.PreferenceStore;

/**
 * Description: 解析推送消息
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        int action = bundle.getInt("action");

        switch (action) {
            // 收到消息数据
            case 10001:
                byte[] bytes = bundle.getByteArray("payload");
                if (bytes != null) {
                    String text = new String(bytes);
                    Logger.debug("PushReceiver", text);
                    Bundle data = NotifyMsg.equip(text);
                    NotifyDispatcher.dispatch(context, data);
                }
                break;

            // 获取到 clientid
            case 10002:
                String cid = bundle.getString("clientid");

                PreferenceStore.getInstance().putString("push_server_client_id", cid);

                //获取当前用户登录标识, 不为空时绑定, 为空则标记待绑定
                String identify = PreferenceStore.getInstance().getString("user_identify");

                boolean pendingBind = false;

                if (TextUtils.isEmpty(identify)) {
                    pendingBind = true;
                } else {
                    // 绑定设备
                    NotifyIdBindReq bindReq = new NotifyIdBindReq();
                    bindReq.setCid(cid);
                    bindReq.setIdent(identify);
                    RequestHelper.sendWithPriority(context.getApplicationContext(), "BIND", bindReq, null, Request.Priority.HIGH, new EmptyRequestCallback());
                }

                PreferenceStore.getInstance().putBoolean("client_id_pending_bind", pendingBind);
                break;

            default:
                break;
        }
    }

}
