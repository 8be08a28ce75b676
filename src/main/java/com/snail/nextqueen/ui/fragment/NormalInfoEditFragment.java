/*
 * Edits a normal user's nickname, phone and avatar and uploads them in one request. Text edits and
 * a picked avatar call markChanged, which sets dirty once and rebuilds the options menu so its
 * confirm button becomes active and gets a click listener. submit checks the input and builds a
 * NormalUser from the fields as JSON. It attaches the scaled avatar file when one was picked,
 * shows the upload dialog and sends the request with the shared upload callback. The avatar comes
 * from GalleryActivity under request code 1.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ImageUtils;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.NormalUser;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.UserInfoEditReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.GalleryActivity;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.widget.BezelImageView;
import com.snail.nextqueen.ui.widget.OnEditListener;
import com.snail.nextqueen.ui.widget.UserInfoEditItemView;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Desc:
 * 个人资料编辑
 */
public class NormalInfoEditFragment extends UploadFragmentBase implements OnEditListener {

    private final String TAG = Logger.getClassTag(NormalInfoEditFragment.class);

    /**
     * Local file of the avatar picked in the gallery; it stays null until a pick succeeds, and
     * submit, isInputIncomplete and hasContent check it.
     */
    String avatarPath = null;
    boolean needCleanup = false;

    private NormalUser user;
    /**
     * False until the first change; onCreateOptionsMenu reads it to decide whether the confirm
     * button is active.
     */
    private boolean dirty;
    UserInfoEditReq editReq;

    @InjectView(R.id.item_nick_view)
    UserInfoEditItemView nickView;

    @InjectView(R.id.item_phone_view)
    UserInfoEditItemView phoneView;

    @InjectView(R.id.avatar_img)
    BezelImageView avatarImg;

    /**
     * Created once per fragment; createUploadTask returns this same instance for every upload.
     */
    private thirty.com.alexbbb.uploadservice.UploadCallback uploadCallback = new UserInfoUploadCallback(this,UserInfoEditReq.Response.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.user_normal_edit_title));
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        // Starts as an empty user. The nickname field is filled from it, and isInputIncomplete
        // and hasContent read its avatar URL.
        user = new NormalUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_user_layout, container, false);
        ButterKnife.inject(this, view);
        nickView.setItemMode(1,user.getNickName());
        nickView.setOnTextChangeListener(this);
        // The phone field starts with the number stored under the preference key user_phone.
        phoneView.setItemMode(8, PreferenceStore.getInstance().getString("user_phone"));
        phoneView.setOnTextChangeListener(this);
        return view;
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

    public void submit(){
        // isInputIncomplete returns true when input is rejected, so the request is built and sent
        // only when it returns false.
        if(!isInputIncomplete()){
            user = buildUser();
            editReq = new UserInfoEditReq();
            editReq.setCidentify(getUserIdentify());
            // The request carries the user as a JSON string together with the caller's identify.
            editReq.setUserInfo(JSON.toJSONString(user));
            if (avatarPath != null) {
                // The picked image is scaled to the avatar's inner size through its path, and that
                // same path is attached under the form key c_portrait_img.
                int avatarSize = getResources().getDimensionPixelSize(R.dimen.edit_info_avatar_inner_size);
                ImageUtils.scaleAndSaveBitmap(avatarPath, avatarSize,avatarSize);
                editReq.getUploadFiles().put("c_portrait_img",avatarPath);
            }
            // Shown before the upload starts; the request's outcome goes to uploadCallback.
            uploadDialog.show();
            RequestHelper.upload(getActivity(),editReq,createUploadTask());
        }
    }

    /**
     * Sets only the type, nickname and phone; the avatar is sent as a file, not as a field of this
     * object.
     */
    private NormalUser buildUser(){
        NormalUser user = new NormalUser();
        user.setType(UserType.USER_NORMAL);
        user.setNickName(nickView.getContent());
        user.setJoinPhone(phoneView.getContent());
        return user;
    }

    @OnClick(R.id.avatar_img)
    void doSelectAvatar() {
        Intent intent = GalleryActivity.createIntent(getActivity(), true);
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added elsewhere first, so only the confirm item is shown.
        menu.clear();
        inflater.inflate(R.menu.cropper_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_confirm);
        menuItem.setActionView(R.layout.action_bar_right_btn);
        Button doneBtn = (Button) menuItem.getActionView().findViewById(android.R.id.text1);
        doneBtn.setText(R.string.confirm);
        // Before any change the button uses the commit_bg colour and has no click listener, so
        // tapping it does nothing.
        if (dirty) {
            doneBtn.setBackgroundResource(R.color.theme_pink_color);
            doneBtn.setOnClickListener(new NormalEditClickListener(this));
        } else {
            doneBtn.setBackgroundResource(R.color.commit_bg);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // A cancelled pick keeps any earlier avatarPath. data is read without a null check, so
            // an OK result is expected to carry an intent.
            if (resultCode == Activity.RESULT_OK) {
                avatarPath = GalleryActivity.getResultPath(data);
                needCleanup = data.getBooleanExtra("need_cleanup", false);
                if (avatarPath != null) {
                    markChanged();
                    Picasso.with(getActivity())
                            .load(new File(avatarPath))
                            .resizeDimen(R.dimen.edit_info_avatar_inner_size,R.dimen.edit_info_avatar_inner_size)
                            .centerCrop()
                            .into(avatarImg);
                } else {
                    showToast(getString(R.string.hint_error_choose_avatar_img));
                }
            }
        }
        // Passed on for every request code, including 1.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the nickname first and then the avatar, and shows a toast only for the first failure;
     * the phone is not checked. Example: with an empty nickname and no avatar, only the nickname
     * hint appears.
     */
    private boolean isInputIncomplete() {
        if (TextUtils.isEmpty(nickView.getContent())) {
            ToastHelper.show(getString(R.string.user_content_empty_hint));
        } else if (TextUtils.isEmpty(user.getAvatarURL()) && avatarPath==null) {
            ToastHelper.show(getString(R.string.user_photo_empty_hint));
        } else {
            return false;
        }
        return true;
    }

    public boolean hasContent() {
        // True when any one of nickname, stored avatar URL or picked avatar is present, whereas
        // isInputIncomplete needs both a nickname and an avatar.
        return !TextUtils.isEmpty(nickView.getContent()) || !TextUtils.isEmpty(user.getAvatarURL()) || avatarPath!=null;
    }

    @Override
    public void onContentChanged() {
        markChanged();
    }

    @Override
    public void onPickerOpened() {
        // The cover effects run only when the host is a UserInfoEditActivity; in other activities
        // these callbacks do nothing.
        if(getActivity() instanceof UserInfoEditActivity){
            ((UserInfoEditActivity)getActivity()).showCoverFadeIn();
        }
    }

    @Override
    public void onDismissed() {
        if(getActivity() instanceof UserInfoEditActivity){
            ((UserInfoEditActivity)getActivity()).showCoverFadeOut();
        }
    }

    /**
     * Only the first change rebuilds the menu; later calls find dirty already set. getActivity is
     * used without a null check, so this must run while the fragment is attached.
     */
    private void markChanged() {
        if (!dirty) {
            dirty = true;
            getActivity().invalidateOptionsMenu();
        }
    }
}
