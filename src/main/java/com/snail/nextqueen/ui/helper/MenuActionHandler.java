/*
 * Handles the options-menu items shared by several activities: share, clear cache, check for
 * updates, about and quit. Share sends a request carrying the caller's star id and user identify
 * value behind a cancelable loading dialog, and ShareCallback takes over when the reply arrives.
 * Clear and quit only open confirm dialogs whose callbacks do the work. isShareInfoValid is the
 * check ShareCallback applies to the reply data.
 */
package com.snail.nextqueen.ui.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.CacheUtils;
import com.snail.nextqueen.model.ShareInfo;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.ShareReq;
import com.snail.nextqueen.ui.AboutActivity;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.dialog.LoadingController;

public class MenuActionHandler {

    /**
     * Returns false for unknown ids so the caller can pass the item on. starId is sent as the star
     * id of a share request.
     */
    public static boolean handleMenuItem(BaseActivity activity, MenuItem item, int starId) {
        // Starts true; only the final else branch clears it.
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            ShareReq req = new ShareReq();
            req.setStarId(starId);
            req.setIndentify(activity.getUserIdentify());
            // The dialog is handed to ShareCallback, which dismisses it when the share ends.
            LoadingController dialog = new LoadingController(activity, true);
            dialog.setMessage(R.string.menu_share_to_mm);
            dialog.setCancelable(true);
            dialog.show();
            // The activity's simple class name goes with the request as its tag, in the same way
            // checkUpdate passes its class tag.
            RequestHelper.send(activity, activity.getClass().getSimpleName(), req, ShareReq.Response.class, new ShareCallback(activity, dialog));
        } else if (itemId == R.id.action_clear) {
            // The cache size is measured when the item is tapped, so the dialog shows the current
            // size formatted into the hint text.
            new MaterialDialog.Builder(activity)
                    .title(R.string.menu_clear_cache)
                    .content(String.format(activity.getString(R.string.hint_clear_cache_content), CacheUtils.formatSize(CacheUtils.getCacheSize(activity))))
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .callback(new ClearCacheDialogCallback(activity))
                    .show();
        } else if (itemId == R.id.action_check_update) {
            // false means not silent, so the loading dialog and a toast are shown for every
            // outcome.
            new VersionUpdateHelper(activity).checkUpdate(false);
        } else if (itemId == R.id.action_about) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        } else if (itemId == R.id.action_quit) {
            new MaterialDialog.Builder(activity)
                    .title(R.string.hint_user_logout_title)
                    .content(R.string.hint_user_logout_content)
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .callback(new LogoutDialogCallback(activity))
                    .show();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Only a ShareInfo with an empty image URL or an empty description URL fails. Null and any
     * other type pass, because instanceof is false for them; for example, null returns true.
     */
    static boolean isShareInfoValid(Object data) {
        if (data instanceof ShareInfo) {
            ShareInfo info = (ShareInfo) data;
            if (TextUtils.isEmpty(info.getImgURL()) || TextUtils.isEmpty(info.getDescURL())) {
                return false;
            }
        }
        return true;
    }

}
