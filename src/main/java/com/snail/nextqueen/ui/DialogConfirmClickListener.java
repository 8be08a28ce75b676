/*
 * On click, the panel's onConfirm runs at once, while the action is posted to the activity's
 * handler and runs later as a handler message.
 */
package com.snail.nextqueen.ui;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final ContentPanel content;
    final Runnable action;

    DialogConfirmClickListener(BaseActivity activity, ContentPanel content, Runnable action) {
        this.activity = activity;
        this.content = content;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        content.onConfirm();
        activity.handler.post(action);
    }
}
