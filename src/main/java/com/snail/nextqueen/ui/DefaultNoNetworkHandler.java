/*
 * Keeps one inflated no-network hint and adds it on top of the activity's content frame or removes
 * it. reset attaches the hint, onConfirm detaches it, and getNoNetworkView hands out the bound
 * container for click handling.
 */
package com.snail.nextqueen.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;

class DefaultNoNetworkHandler implements ContentPanel {
    private View hintView;
    private ViewGroup contentContainer;

    @InjectView(R.id.no_network_hint_container)
    View rootView;

    DefaultNoNetworkHandler(Activity activity) {
        // Inflated without a parent, so the hint's root layout params are dropped and addView
        // later gives it the container's defaults.
        hintView = LayoutInflater.from(activity).inflate(R.layout.hint_no_network, null);
        ButterKnife.inject(this, hintView);
        contentContainer = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @Override
    public View getNoNetworkView() {
        return rootView;
    }

    @Override
    public void reset() {
        // A view may have only one parent, so the hint is detached first. Calling reset twice
        // still shows a single copy.
        if (hintView.getParent() != null) {
            ((ViewGroup) hintView.getParent()).removeView(hintView);
        }
        hintView.setVisibility(View.VISIBLE);
        contentContainer.addView(hintView);
    }

    @Override
    public void onConfirm() {
        hintView.setVisibility(View.GONE);
        contentContainer.removeView(hintView);
    }
}
