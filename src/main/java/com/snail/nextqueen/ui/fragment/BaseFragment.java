/*
 * Base for the app's fragments. It forwards title, divider, list header and top-view calls to the
 * host BaseActivity and reads the user's id, identity and type from it. Each host call first
 * checks that the fragment is attached, so calls made while detached are skipped or return
 * fallbacks. Each created fragment is reported as a screen to the analytics tracker, and becoming
 * visible reapplies the fragment's divider visibility.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.helper.AnalyticsHelper;
import com.snail.nextqueen.ui.helper.ToastHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Subclasses set this value, and setUserVisibleHint pushes it to the host each time the page
     * becomes visible.
     */
    protected int dividerVisibility = View.VISIBLE;
    protected boolean visibleHintSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.getTracker().trackScreen(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts one fixed string entry into the bundle before the superclass saves its own state.
        outState.putString("FIX_FRAGMENT_LOSS_STATE_BUG",
                "FIX_FRAGMENT_LOSS_STATE_BUG");
        super.onSaveInstanceState(outState);
    }

    public final void showToast(CharSequence text) {
        ToastHelper.show(text);
    }

    protected void setTitleText(CharSequence title) {
        if (getBaseActivity() != null) {
            getBaseActivity().setTitleText(title);
        }
    }

    /**
     * Asks the host for its title text, but always returns an empty string.
     */
    protected String getTitleText() {
        if (getBaseActivity() != null) {
            getBaseActivity().getTitleText();
        }
        return "";
    }

    protected void setDividerVisibility(int visibility) {
        if (getBaseActivity() != null) {
            getBaseActivity().setDividerVisibility(visibility);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, dividerVisibility goes to setDividerVisibility. The
        // options menu is rebuilt on both show and hide.
        if (isVisibleToUser) {
            setDividerVisibility(dividerVisibility);
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Nullable
    public final com.android.volley.RequestQueue getRequestQueue() {
        // Null when the fragment is detached, since the application is reached through the host
        // activity.
        return getNqApplication() == null ? null : getNqApplication().getVolleyQueue();
    }

    @Nullable
    public final NqApplication getNqApplication() {
        return getBaseActivity() == null ? null : getBaseActivity().getNqApplication();
    }

    /**
     * While detached, this returns -1, and the next two getters return an empty identity string
     * and type 0.
     */
    public final int getUserId() {
        return getBaseActivity() != null ? getBaseActivity().getUserId() : -1;
    }

    public final String getUserIdentify() {
        return getBaseActivity() != null ? getBaseActivity().getUserIdentify() : "";
    }

    public final int getUserType() {
        return getBaseActivity() != null ? getBaseActivity().getUserType() : 0;
    }

    public final void addListHeader(View rootView) {
        addListHeader(rootView, null, null);
    }

    @Nullable
    protected BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity. While detached,
        // getActivity is null, and so is the result.
        return (BaseActivity) getActivity();
    }

    public final void addListHeader(View rootView, @Nullable com.squareup.picasso.Picasso imageLoader,
            @Nullable Object tag) {
        if (getBaseActivity() != null) {
            getBaseActivity().addListHeader(rootView, imageLoader, tag);
        }
    }

    public final void addTopViews(View... views) {
        // A null varargs array, as from passing an explicit null, is ignored.
        if (views == null) {
            return;
        }
        if (getBaseActivity() != null) {
            getBaseActivity().addTopViews(views);
        }
    }

}
