/*
 * Opens an advert's target URL in the in-app web view when its view is tapped, with the app name
 * as the page title; the adapter's context both builds and starts the intent.
 */
package com.snail.nextqueen.ui.adapter;

import android.view.View;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.Advert;
import com.snail.nextqueen.ui.WebViewActivity;

class AdvertClickListener implements View.OnClickListener {
    final AdvertHeadAdapter adapter;
    final Advert advert;

    AdvertClickListener(AdvertHeadAdapter adapter, Advert advert) {
        this.adapter = adapter;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(WebViewActivity.createIntent(
                adapter.context,
                advert.getTargetUrl(),
                adapter.context.getResources().getString(R.string.app_name)
        ));
    }
}
