/*
 * Handles the server reply to liking a post. On code 200 it raises the like count by one, marks
 * the post praised and redraws the list. Any other code, a failure or a network error re-enables
 * the like button and shows a message.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.ImageView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.ActiveMsg;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.LikeReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

class LikeCallback implements RequestCallback<LikeReq.Response> {
    final StarSpaceAdapter adapter;
    final ActiveMsg msg;
    final ImageView likeView;

    LikeCallback(StarSpaceAdapter adapter, ActiveMsg msg, ImageView view) {
        this.adapter = adapter;
        this.msg = msg;
        likeView = view;
    }

    @Override
    public void onSuccess(LikeReq.Response response) {
        // Only code 200 is treated as success; other codes still arrive here and leave the count
        // unchanged.
        if (response.getCode() == 200) {
            msg.setLikeNumber(msg.getLikeNumber() + 1);
            msg.setHasPraised(true);

            adapter.notifyDataSetChanged();
        } else {
            // No redraw happens here, so taps are re-enabled as on the failure paths.
            likeView.setClickable(true);
            ToastHelper.show(response.getMsg());
        }
    }

    @Override
    public void onFailure(LikeReq.Response response) {
        likeView.setClickable(true);

        if (response != null) {
            ToastHelper.show(response.getMsg());
        } else {
            // Without a response there is no server message, so a generic loading-failure string
            // is shown.
            ToastHelper.show(adapter.context.getString(R.string.loading_fail));
        }
    }

    @Override
    public void onNetworkError() {
        likeView.setClickable(true);

        ToastHelper.show(R.string.hint_no_network_plz_retry);
    }
}
