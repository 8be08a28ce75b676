package com.snail.nextqueen.ncenter;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.NotifyMsg;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.MainActivity;
import com.snail.nextqueen.ui.StarSpaceActivity;
import com.snail.nextqueen.ui.WebViewActivity;

/**
 * Description: 通知栏处理类
 */
class NotifyHandler extends Handler {

    private final Context context;

    public NotifyHandler(Looper loop, Context context) {
        super(loop);
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        Object object = msg.obj;
        if (object == null || !(object instanceof Bundle)) return;
        Bundle bundle = (Bundle) object;
        NotifyMsg notifyMsg = NotifyMsg.getBody(bundle);
        if (notifyMsg != null && NotifyMsg.valid(notifyMsg)) {
            NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
            Intent appIntent = new Intent(this.context, MainActivity.class);
            // 默认点击跳转到首页
            PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, appIntent, 0);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            int streamType = AudioManager.STREAM_NOTIFICATION;
            builder.setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_notify_small))
                    .setColor(this.context.getResources().getColor(R.color.theme_purple_color))
                    .setAutoCancel(true)
                    .setSound(soundUri, streamType)
                    .setWhen(System.currentTimeMillis() + 100);

            String title = this.context.getString(R.string.app_name);
            String content = "";
            switch (notifyMsg.pushType) {
                // 活动和更新有可能带链接
                case "upgrade":
                case "news": {
                    content = notifyMsg.pushType.equals("news") ? notifyMsg.title : context.getString(R.string.notify_update_needed);
                    if (!TextUtils.isEmpty(notifyMsg.content) && notifyMsg.content.startsWith("http")) {
                        contentIntent = PendingIntent.getActivity(this.context, 0, WebViewActivity.createIntent(this.context, notifyMsg.content, ""), PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
                break;
                case "notice":
                    title = notifyMsg.title;
                    content = notifyMsg.content;
                    break;
                case "audit":
                    int userId = notifyMsg.userId;
                    int currentUserId = PreferenceStore.getInstance().getInt("user_id");
                    String identify = PreferenceStore.getInstance().getString("user_identify");

                    // 审核
                    if (currentUserId == userId && !TextUtils.isEmpty(identify)) {
                        title = notifyMsg.title;
                        content = notifyMsg.content;

                        if (userId > 0) {
                            int userType = PreferenceStore.getInstance().getInt("user_type");
                            // 明星都跳转
                            if (userType == 2) {
                                contentIntent = PendingIntent.getActivity(this.context, 0, StarSpaceActivity.createStarUserIntent(context, userId, ""), 0);
                            } else if (userType == 1) { // 普通用户需要先去认证
                                contentIntent = PendingIntent.getActivity(this.context, 0, StarSpaceActivity.createCheckIntent(this.context), 0);
                            }
                        }

                    } else { // 非当前用户或未登录
                        return;
                    }
                    break;
            }
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setContentIntent(contentIntent);
            notificationManager.notify(msg.what, builder.build());
        }

    }
}
