/*
 * Lets an agent edit nickname, company and phone, pick an avatar, and upload the result. The first
 * edit or avatar pick marks the form dirty, which rebuilds the options menu so the confirm button
 * turns pink and becomes clickable. submit validates the input, serializes a built AgentUser as
 * JSON into a UserInfoEditReq, scales and attaches any picked avatar, shows the upload dialog and
 * starts the upload with the shared callback.
 */
package com.snail.nextqueen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.analytics.agent.PageTracker;
import com.squareup.picasso.Picasso;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ImageUtils;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.UserInfoEditReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.GalleryActivity;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.widget.OnEditListener;
import com.snail.nextqueen.ui.widget.UserInfoEditItemView;

import java.io.File;

public class AgentInfoEditFragment extends UploadFragmentBase implements OnEditListener {
    private static final String TAG = AgentInfoEditFragment.class.getSimpleName();
    /**
     * Local path of a newly picked avatar. While it is null, submit attaches no image.
     */
    String avatarPath = null;
    @InjectView(R.id.avatar_img)
    ImageView avatarImg;
    @InjectView(R.id.item_nick_view)
    UserInfoEditItemView nickView;
    @InjectView(R.id.item_company_view)
    UserInfoEditItemView companyView;
    @InjectView(R.id.item_phone_view)
    UserInfoEditItemView phoneView;
    UserInfoEditReq request;
    /**
     * Replaced in onCreate by a fresh AgentUser. Until submit stores the built user, the initial
     * nick, company and avatar URL are read from that fresh object.
     */
    private AgentUser user;
    /**
     * Only ever set to true, so the confirm button stays active after the first change.
     */
    private boolean dirty;
    private thirty.com.alexbbb.uploadservice.UploadCallback uploadCallback = new AgentInfoUploadCallback(this, UserInfoEditReq.Response.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.user_detector_edit_title));
        setHasOptionsMenu(true);
        user = new AgentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detecotr_layout, container, false);
        ButterKnife.inject(this, rootView);

        // Each item gets its mode and starting text, and registers this fragment as its edit
        // listener.
        nickView.setItemMode(1, user.getNickName());
        nickView.setOnTextChangeListener(this);
        companyView.setItemMode(10, user.getCompany());
        companyView.setOnTextChangeListener(this);
        Logger.debug(TAG, "KEY_USER_PHONE" + PreferenceStore.getInstance().getString("user_phone"));
        // The phone starts from the value stored under user_phone in PreferenceStore, not from the
        // user object.
        phoneView.setItemMode(8, PreferenceStore.getInstance().getString("user_phone"));
        phoneView.setOnTextChangeListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
    }

    @Override
    thirty.com.alexbbb.uploadservice.UploadCallback createUploadTask() {
        return uploadCallback;
    }

    public void submit() {
        // isInputIncomplete returns true when something is missing, so the upload runs only when
        // it returns false.
        if (!isInputIncomplete()) {
            user = buildUserFromInput();
            request = new UserInfoEditReq();
            request.setCidentify(getUserIdentify());
            request.setUserInfo(JSON.toJSONString(user));
            if (avatarPath != null) {
                // The picked image is scaled to a square of the inner avatar size, then the same
                // path is attached under the key c_portrait_img.
                int avatarWidth = getResources().getDimensionPixelSize(R.dimen.edit_info_avatar_inner_size);
                int avatarHeight = avatarWidth;
                ImageUtils.scaleAndSaveBitmap(avatarPath, avatarWidth, avatarHeight);
                request.getUploadFiles().put("c_portrait_img", avatarPath);
            }
            uploadDialog.show();
            RequestHelper.upload(getActivity(), request, createUploadTask());
        }
    }

    /**
     * Built from the three items' current content with type USER_AGENT; no avatar URL is set here.
     */
    public AgentUser buildUserFromInput() {
        AgentUser user = new AgentUser();
        user.setNickName(nickView.getContent());
        user.setCompany(companyView.getContent());
        user.setJoinPhone(phoneView.getContent());
        user.setType(UserType.USER_AGENT);
        return user;
    }

    @OnClick(R.id.avatar_img)
    void doAvatarSelect() {
        // Request code 1 must match the check in onActivityResult, which reads the picked path
        // back.
        startActivityForResult(GalleryActivity.createIntent(getActivity(), true), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            avatarPath = GalleryActivity.getResultPath(data);
            if (avatarPath != null) {
                // A new avatar alone counts as an edit and enables confirm, even if no text
                // changed.
                markMenuDirty();
                // Previews the picked file center-cropped at the same square size that submit uses
                // when scaling it.
                Picasso.with(getActivity()).load(new File(avatarPath))
                        .resizeDimen(R.dimen.edit_info_avatar_inner_size, R.dimen.edit_info_avatar_inner_size)
                        .centerCrop()
                        .into(avatarImg);
            } else {
                // avatarPath has already been overwritten with null, so an earlier pick is dropped
                // and only a toast is shown.
                showToast(getString(R.string.hint_error_choose_avatar_img));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true and shows one toast, for the first problem found. An empty nick or company is
     * checked first; then a missing avatar, meaning no URL on user and no picked path. The phone
     * is not checked. For example, nick A with an empty company gives the content-empty hint and
     * returns true.
     */
    private boolean isInputIncomplete() {
        boolean isEmpty = true;
        if (TextUtils.isEmpty(nickView.getContent()) || TextUtils.isEmpty(companyView.getContent())) {
            ToastHelper.show(getString(R.string.user_content_empty_hint));
        } else if (TextUtils.isEmpty(user.getAvatarURL()) && avatarPath == null) {
            ToastHelper.show(getString(R.string.user_photo_empty_hint));
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in this menu, leaving only what cropper_menu
        // inflates.
        menu.clear();
        inflater.inflate(R.menu.cropper_menu, menu);
        MenuItem confirm = menu.findItem(R.id.menu_confirm);
        confirm.setActionView(R.layout.action_bar_right_btn);
        Button confirmBtn = (Button) confirm.getActionView().findViewById(android.R.id.text1);
        confirmBtn.setText(R.string.confirm);
        // Before any change, the button has the muted background and no click listener, so tapping
        // it does nothing. Once the form is dirty, it turns pink and gets an
        // AgentInfoEditClickListener.
        if (dirty) {
            confirmBtn.setBackgroundResource(R.color.theme_pink_color);
            confirmBtn.setOnClickListener(new AgentInfoEditClickListener(this));
        } else {
            confirmBtn.setBackgroundResource(R.color.commit_bg);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * True when there is a nick, an avatar URL or a picked avatar; company and phone are not
     * considered.
     */
    public boolean hasContent() {
        return !TextUtils.isEmpty(nickView.getContent()) || !TextUtils.isEmpty(user.getAvatarURL()) || avatarPath != null;
    }

    @Override
    public void onContentChanged() {
        markMenuDirty();
    }

    @Override
    public void onPickerOpened() {
        // Only a UserInfoEditActivity host runs the cover fade; any other host ignores picker
        // events.
        if (getActivity() instanceof UserInfoEditActivity) {
            ((UserInfoEditActivity) getActivity()).showCoverFadeIn();
        }
    }

    @Override
    public void onDismissed() {
        if (getActivity() instanceof UserInfoEditActivity) {
            ((UserInfoEditActivity) getActivity()).showCoverFadeOut();
        }
    }

    private void markMenuDirty() {
        // The guard means only the first change rebuilds the menu; later edits do nothing here.
        if (!dirty) {
            dirty = true;
            getActivity().invalidateOptionsMenu();
        }
    }
}
