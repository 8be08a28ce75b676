/*
 * Turns a JSON push payload into a Bundle and back into a message, then checks that the message is
 * usable. equip parses the string and copies four fields under fixed keys, and getBody reads those
 * same keys, so the keys in both must change together; valid is the final gate on the result.
 */
package com.snail.nextqueen.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

public class NotifyMsg {
    public String pushType;
    public String title;
    public String content;
    public int    userId;

    public final static String TYPE_AUDIT      = "audit";
    public final static String TYPE_NOTICE     = "notice";
    public final static String TYPE_UPGRADE    = "upgrade";
    public final static String TYPE_NEWS       = "news";

    public static Bundle equip(String thirdMsg) {
        Bundle data;
        try {
            NotifyMsg msg = JSON.parseObject(thirdMsg, NotifyMsg.class);
            data = new Bundle();
            data.putString("type",  msg.pushType);
            data.putString("title",  msg.title);
            data.putString("content",  msg.content);
            data.putInt("userid", msg.userId);
        } catch (JSONException e) {
            data = null;
        }
        return data;
    }

    public static NotifyMsg getBody(Bundle bun) {
        NotifyMsg msg = null;
        if (bun != null) {
            msg = new NotifyMsg();
            msg.pushType = bun.getString("type");
            msg.title   = bun.getString("title");
            msg.content = bun.getString("content");
            msg.userId  = bun.getInt("userid");
        }
        return msg;
    }

    /**
     * False for null, for an empty title or content, or for a type outside the four constants; for
     * example "news" passes but "promo" does not.
     */
    public static boolean valid(NotifyMsg body) {
        return (body != null && !TextUtils.isEmpty(body.title) && !TextUtils.isEmpty(body.content)
                && (TYPE_AUDIT.equals(body.pushType) || TYPE_NEWS.equals(body.pushType)
                || TYPE_NOTICE.equals(body.pushType) || TYPE_UPGRADE.equals(body.pushType)));
    }
}
