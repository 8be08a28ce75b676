/*
 * Receives the advert list response and hands its list to the owning fragment's advert adapter,
 * after the superclass handles the callback.
 */
package com.snail.nextqueen.ui.fragment;

import com.snail.nextqueen.network.EmptyRequestCallback;
import com.snail.nextqueen.network.bean.AdvertReq;

class AdvertCallback extends EmptyRequestCallback<AdvertReq.Response> {

    final NewestPostFragment owner;

    AdvertCallback(NewestPostFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(AdvertReq.Response response) {
        super.onSuccess(response);
        // A null response or null data leaves the adapter's current adverts unchanged.
        if (response != null && response.getData() != null) {
            owner.advertAdapter.setAdverts(response.getData().getList());
        }
    }

}
