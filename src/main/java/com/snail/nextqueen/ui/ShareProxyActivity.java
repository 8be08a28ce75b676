/*
 * Receives images shared from other apps, resolves each to a local file path, and lets a signed-in
 * user pick a star with passed status to upload them to. onCreate collects paths from the send
 * intent first. It then either finishes with a toast when no user is signed in, or shows a
 * blocking dialog while user info is fetched. parseAgentUser, filterSaleStars, showStarChooser and
 * startPhotoUpload are not called within this class; the callback and listener objects created
 * here are given this activity. startPhotoUpload passes the collected paths on and closes this
 * screen.
 */
package com.snail.nextqueen.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.model.StarUserState;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.ui.adapter.StarChooserAdapter;
import com.snail.nextqueen.ui.helper.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分享系统图片至超粉
 */
public class ShareProxyActivity extends BaseActivity {
    @InjectView(R.id.share_star_listview)
    ListView shareStarListView;

    /**
     * Resolved file paths gathered from the share intent in onCreate; startPhotoUpload hands this
     * list on, and handleMultipleImages caps it at nine.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_star_photo);
        setTitleAndNavBack("");
        handleShareIntent();
        // The shared paths are collected before this check, but are dropped with the activity when
        // the user identify is empty or the id is -1.
        if (TextUtils.equals(getUserIdentify(), "") || getUserId() == -1) {
            ToastHelper.show(R.string.share_photo_error);
            finish();
        } else {
            showLoadingDialog();
        }
    }

    private void showLoadingDialog() {
        // Non-cancelable, so the user cannot dismiss it while the fetch runs; the callback
        // receives it along with this activity.
        final MaterialDialog dialog = new MaterialDialog.Builder(this).title(R.string.dialog_hint_title)
                .content(R.string.hint_user_info_loading)
                .cancelable(false).build();
        // The listener is registered before fetchUserInfo so it is already in place whenever the
        // fetch reports.
        getNqApplication().addUserInfoListener(new ShareProxyUserInfoCallback(this, dialog));
        getNqApplication().fetchUserInfo();
        dialog.show();
    }

    @Nullable
    AgentUser parseAgentUser(GetUserInfoReq.Response.Data data) {
        // Returns null for a missing or empty info string and for text fastjson cannot parse as an
        // AgentUser, so callers must check the result.
        try {
            String str = data.getInfo();
            if (str != null && !TextUtils.isEmpty(str)) {
                return JSON.parseObject(str, AgentUser.class);
            } else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    final void startPhotoUpload(int starId) {
        startActivity(PhotoUploadActivity.createIntent(this, true, starId, imagePaths));
        // Zero enter and exit animations make the switch to the upload screen immediate, and
        // finish drops this proxy from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Keeps only stars with status 5, sorted by StarUserIdComparator, and replaces the agent's list
     * in place; no match leaves an empty list.
     */
    void filterSaleStars(AgentUser agentUser) {
        List<StarUser> saleStarList = new ArrayList<>();
        // getStars must not return null here, or the loop throws.
        for (StarUser starUser : agentUser.getStars()) {
            if (starUser.getStatus() == StarUserState.STATUS_PASSED) {
                saleStarList.add(starUser);
            }
        }
        Collections.sort(saleStarList, new StarUserIdComparator(this));
        agentUser.setStars(saleStarList);
    }

    void showStarChooser(AgentUser agentUser) {
        shareStarListView.setAdapter(new StarChooserAdapter(this,
                agentUser.getStars(), new AgentStarClickListener(this, agentUser)));
    }

    private void handleShareIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only SEND and SEND_MULTIPLE with an image/ MIME type add paths; any other action or type
        // leaves imagePaths empty.
        switch (action) {
            case Intent.ACTION_SEND:
                if (type.startsWith("image/")) {
                    handleSingleImage(intent);
                }
                break;
            case Intent.ACTION_SEND_MULTIPLE:
                if (type.startsWith("image/")) {
                    handleMultipleImages(intent);
                }
                break;
            default:
                break;
        }
    }

    public void handleSingleImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A missing EXTRA_STREAM leaves imagePaths empty.
        if (imageUri != null) {
            addImagePath(imageUri);
        }
    }

    public void handleMultipleImages(Intent intent) {
        //直接选择图库的多个图片
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            for (Uri imageUri : imageUris) {
                // The cap counts resolved paths, not URIs, since unresolved ones add nothing; with
                // twelve resolvable URIs the first nine are added, the tenth shows the toast and
                // the loop stops.
                if (imagePaths.size() < 9) {
                    addImagePath(imageUri);
                } else {
                    ToastHelper.show(String.format(getString(R.string.gallery_cannot_select_any_more), 9));
                    break;
                }
            }
        }
    }

    private void addImagePath(Uri imageUri) {
        // Unresolvable or app-private URIs come back null and are skipped without any message.
        String path = getRealPathFromUri(this, imageUri);
        if (path != null) {
            imagePaths.add(path);
        }
    }

    private static boolean isInsideAppDataDir(Context context, String path) {
        try {
            // Both paths are canonicalised so that .. segments and symbolic links cannot hide a
            // file that lies under the app's data directory.
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator suffix stops a sibling with the same prefix from matching: for a data
            // dir /data/data/pkg, /data/data/pkg/f matches but /data/data/pkg2/f does not.
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // When canonicalisation fails the path is treated as inside, so getRealPathFromUri
            // discards it.
            return true;
        }
    }

    /**
     * Try to return the absolute file path from the given Uri
     *
     * @return the file path or null
     */
    public static String getRealPathFromUri(Context context, Uri imageUri) {
        String path = null;
        if (imageUri != null) {
            String scheme = imageUri.getScheme();
            if (scheme == null) {
                path = imageUri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = imageUri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // content URIs are looked up through the resolver's DATA column; a null cursor, an
                // empty result or an absent column leaves path null, as does any other scheme.
                Cursor cursor = context.getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    // The cursor is closed after reading whether or not a row was found.
                    cursor.close();
                }
            }
        }
        // A resolved path from any branch is rejected when it points into this app's own data
        // directory.
        if (path != null && isInsideAppDataDir(context, path)) {
            path = null;
        }
        return path;
    }
}
