/*
 * Handles the role type dialog by opening the user info edit screen for the role tied to the view
 * chosen earlier. Each of the three view ids maps to one user type: self recommendation to star,
 * agent to agent and viewer to normal.
 */
package com.snail.nextqueen.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.ui.UserInfoEditActivity;

/**
 * 角色类型选择对话框回调
 */
class RoleTypeDialogCallback extends MaterialDialog.ButtonCallback {
    final RoleSelectedFragment fragment;
    final int selectedViewId;

    /**
     * selectedViewId must be one of the three view ids handled below; any other id makes the
     * callback do nothing.
     */
    RoleTypeDialogCallback(RoleSelectedFragment fragment, int selectedViewId) {
        this.fragment = fragment;
        this.selectedViewId = selectedViewId;
    }

    /**
     * Only the positive button is overridden; the other buttons keep the default behavior of
     * MaterialDialog.ButtonCallback.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        switch (selectedViewId) {
            case R.id.tv_self_recommendation:
                // All three roles use request code 1, so the result the fragment gets back does
                // not tell by its code alone which role was picked.
                fragment.startActivityForResult(UserInfoEditActivity.createIntent(fragment.getActivity(),
                        UserType.USER_STAR), 1);
                break;

            case R.id.tv_agent:
                fragment.startActivityForResult(UserInfoEditActivity.createIntent(fragment.getActivity(),
                        UserType.USER_AGENT), 1);
                break;

            case R.id.tv_viewer:
                fragment.startActivityForResult(UserInfoEditActivity.createIntent(fragment.getActivity(),
                        UserType.USER_NORMAL), 1);
                break;

            default:
        }
    }
}
