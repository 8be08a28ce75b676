/*
 * Lets the user pick a role from three choices. Each click opens a confirmation dialog that
 * carries the clicked view's id, and RoleTypeDialogCallback handles its buttons. When a result
 * with request code 1 comes back as RESULT_OK, the fragment asks the application to fetch user
 * info again and closes the host activity. A toast with the screen title appears each time the
 * view is created, and page tracking starts and stops with resume and pause.
 */
package com.snail.nextqueen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;

public class RoleSelectedFragment extends BaseFragment {
    private final String logTag = Logger.getClassTag(RoleSelectedFragment.class);
    private final int defaultRole = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_role_selected_layout, container, false);
        ButterKnife.inject(this, result);
        showToast(getString(R.string.role_selected_title));
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(logTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(logTag);
    }

    @OnClick(R.id.tv_self_recommendation)
    void doStar() {
        showRoleConfirmDialog(R.id.tv_self_recommendation);
    }

    @OnClick(R.id.tv_agent)
    void doAgent() {
        showRoleConfirmDialog(R.id.tv_agent);
    }

    @OnClick(R.id.tv_viewer)
    void doNormal() {
        showRoleConfirmDialog(R.id.tv_viewer);
    }

    /**
     * viewId is the clicked view's id, not a role number. RoleTypeDialogCallback receives it as
     * given.
     */
    void showRoleConfirmDialog(int viewId) {
        // cancelable(false) stops the dialog from closing on back or an outside tap, so only the
        // re-choose or confirm button dismisses it.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_hint_title)
                .content(R.string.dialog_content_choose_confirm)
                .cancelable(false)
                .negativeText(R.string.dialog_btn_re_choose)
                .positiveText(R.string.confirm)
                .callback(new RoleTypeDialogCallback(this, viewId))
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled here. Every code, including 1, is still passed to super
        // afterwards.
        switch (requestCode) {
            case 1:
                if (Activity.RESULT_OK == resultCode) {
                    // Without the application object, user info is not refreshed and the activity
                    // stays open.
                    if (getNqApplication() != null) {
                        getNqApplication().fetchUserInfo();
                        getActivity().finish();
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
