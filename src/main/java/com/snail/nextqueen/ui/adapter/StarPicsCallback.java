/*
 * Handles the reply to a star's contest-pictures request. When the list is non-empty, it stores
 * the picture count on the adapter's star user and redraws the count in the top holder, so the
 * model and the view stay in step.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.annotation.Nullable;

import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.GetContestPics;

class StarPicsCallback implements RequestCallback<GetContestPics.Response> {
    final StarSpaceAdapter adapter;
    final StarSpaceAdapter$TopViewHolder holder;

    StarPicsCallback(StarSpaceAdapter adapter, StarSpaceAdapter$TopViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(GetContestPics.Response response) {
        // Every step of the chain may be null. A null or empty list leaves the stored count and
        // the display as they were, so zero is never written here.
        if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
            adapter.starUser.setPicCount(response.getData().getList().size());
            adapter.bindPhotoCount(holder, response.getData().getList().size());
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onFailure(@Nullable GetContestPics.Response response) {
        Logger.error(adapter.TAG, "Get star pics FAILED!");
    }
}
