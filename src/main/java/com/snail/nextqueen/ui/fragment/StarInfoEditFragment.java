/*
 * Shows an editable profile form for a star, fills it from a StarUserDetail, and uploads the
 * edited detail with an optional new avatar. onCreate takes the detail from the arguments or
 * builds a blank one, and onCreateView binds the nine item views and the avatar from it. Every
 * text change or new avatar goes through markDirty, which rebuilds the options menu so its action
 * button becomes clickable. Pressing that button runs submitInfo, which validates with
 * isFormIncomplete, copies the fields back with collectFormData, and sends a UserInfoEditReq
 * through RequestHelper.upload with the fragment's single callback.
 */
package com.snail.nextqueen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.ProvincesModel;
import com.snail.nextqueen.model.StarUserDetail;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.UserInfoEditReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.GalleryActivity;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.dialog.LoadingController;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.widget.OnEditListener;
import com.snail.nextqueen.ui.widget.UserInfoEditItemView;
import com.snail.nextqueen.log.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 星探编辑信息
 */
public class StarInfoEditFragment extends UploadFragmentBase implements OnEditListener {

    /**
     * Page name reported to PageTracker in onResume and onPause.
     */
    private static final String TAG = StarInfoEditFragment.class.getSimpleName();

    @InjectView(R.id.item_name_view)
    UserInfoEditItemView nameView;

    @InjectView(R.id.item_nick_view)
    UserInfoEditItemView nickView;

    @InjectView(R.id.item_nation_view)
    UserInfoEditItemView nationView;

    @InjectView(R.id.item_address_view)
    UserInfoEditItemView addressView;

    @InjectView(R.id.item_height_view)
    UserInfoEditItemView heightView;

    @InjectView(R.id.item_weight_view)
    UserInfoEditItemView weightView;

    @InjectView(R.id.item_bwh_view)
    UserInfoEditItemView bwhView;

    @InjectView(R.id.item_phone_view)
    UserInfoEditItemView phoneView;

    @InjectView(R.id.item_card_view)
    UserInfoEditItemView cardView;

    // 头像入口
    @InjectView(R.id.avatar_img)
    ImageView avatarImg;

    /**
     * Static and public, so one value is shared by every instance of this fragment and by any
     * other class.
     */
    public static ProvincesModel provincesModel;

    /**
     * Local file of an avatar picked in the gallery; it stays null until a pick succeeds, and a
     * non-null value makes submitInfo scale and attach it.
     */
    String avatarPath = null;
    boolean needCleanup = false; // 选图返回的清理标记

    // 是否是提交按钮状态
    boolean isSubmitMode;

    private StarUserDetail userDetail;
    /**
     * Set once by markDirty and never cleared in this class; while it is false the action button
     * gets no click listener.
     */
    boolean isDirty;

    /**
     * Holds the nine item views in form order for validation; it is null until bindViews runs,
     * which isFormIncomplete and isFormFilled treat as nothing to check.
     */
    private ArrayList<UserInfoEditItemView> itemViews;

    LoadingController progressDialog;

    /**
     * Created once per fragment; createUploadTask returns this same object for every upload.
     */
    private thirty.com.alexbbb.uploadservice.UploadCallback uploadListener = new StarInfoUploadCallback(this, UserInfoEditReq.Response.class);

    /**
     * Replaced with a fresh request on each submit.
     */
    UserInfoEditReq uploadRequest;

    public static Fragment newInstance() {
        return new StarInfoEditFragment();
    }

    public static Fragment newInstanceWithDetail(StarUserDetail userDetail) {
        StarInfoEditFragment fragment = new StarInfoEditFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putSerializable("key_star_user_info", userDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.user_star_edit_title));
        setHasOptionsMenu(true);
        // The action button's label depends on this: the commit text when the stored status is 4,
        // the next text otherwise.
        isSubmitMode = PreferenceStore.getInstance().getInt("user_status") == 4;
        // Arguments exist only when the fragment was built with newInstanceWithDetail, so a
        // fragment from newInstance always takes the else branch.
        if (getArguments() != null) {
            userDetail = (StarUserDetail) getArguments().getSerializable("key_star_user_info");
        } else {
            // 判定角色
            if (getUserType() == UserType.USER_AGENT) {
                // 经纪人在这里创建一个对象用于代添加使用
                userDetail = new StarUserDetail();
                // On this path submitInfo sends -1 as the star id, and the owning agent is taken
                // from getUserId().
                userDetail.setId(-1);
                userDetail.setBelongAgentId(getUserId());
            } else {
                // Any other user type edits a blank detail with no id set here.
                userDetail = new StarUserDetail();
            }
        }
    }

    @Override
    thirty.com.alexbbb.uploadservice.UploadCallback createUploadTask() {
        return uploadListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new load starts on every onActivityCreated, including after the fragment is recreated.
        new ProvinceLoadTask(this).execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_star_info_edit, container, false);
        // Injection must come before bindViews, which reads every injected field.
        ButterKnife.inject(this, rootView);
        bindViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.analytics.agent.PageTracker.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.analytics.agent.PageTracker.onPageEnd(TAG);
    }

    /**
     * 填充模型数据到UI
     */
    private void bindViews() {
        // 塞值
        nameView.setItemMode(1, userDetail.getRealName());
        // Each item gets a mode number from 1 to 9 paired with its field value, and the fragment
        // listens to all of them, so any edit reaches onContentChanged and marks the form dirty.
        nameView.setOnTextChangeListener(this);

        nickView.setItemMode(2, userDetail.getNickName());
        nickView.setOnTextChangeListener(this);

        nationView.setItemMode(3, userDetail.getNation());
        nationView.setOnTextChangeListener(this);

        addressView.setItemMode(4, userDetail.getAddress());
        addressView.setOnTextChangeListener(this);

        heightView.setItemMode(5, userDetail.getHeight());
        heightView.setOnTextChangeListener(this);

        weightView.setItemMode(6, userDetail.getWeight());
        weightView.setOnTextChangeListener(this);

        // A null bwh shows as an empty field rather than the text null.
        bwhView.setItemMode(7, userDetail.getBwh() == null ? "" : userDetail.getBwh().toString());
        bwhView.setOnTextChangeListener(this);

        // For user type 2 the phone comes from the detail's join phone. Otherwise it comes from
        // the phone saved in preferences, so it can be filled before any typing.
        if (getUserType() == UserType.USER_AGENT) {
            // 经纪人代添加时的电话输入
            phoneView.setupSpecialPhoneView(userDetail.getJoinPhone());
        } else {
            // 其他用户显示本地保存的电话
            phoneView.setItemMode(8, PreferenceStore.getInstance().getString("user_phone"));
        }
        phoneView.setOnTextChangeListener(this);

        cardView.setItemMode(9, userDetail.getIdCard());
        cardView.setOnTextChangeListener(this);

        // With an empty avatar URL the image view is left as inflated.
        if (!TextUtils.isEmpty(userDetail.getAvatarURL())) {
            Picasso.with(getActivity()).load(userDetail.getAvatarURL())
                    .resizeDimen(R.dimen.edit_info_avatar_inner_size, R.dimen.edit_info_avatar_inner_size)
                    .centerCrop().into(avatarImg);
        }

        if (itemViews == null) {
            itemViews = new ArrayList<UserInfoEditItemView>();
        }

        // Cleared first because bindViews runs on each view creation and would otherwise add the
        // same views again.
        itemViews.clear();
        itemViews.add(nameView);
        itemViews.add(nickView);
        itemViews.add(nationView);
        itemViews.add(addressView);
        itemViews.add(heightView);
        itemViews.add(weightView);
        itemViews.add(bwhView);
        itemViews.add(phoneView);
        itemViews.add(cardView);

        setupEditorActions();
    }

    /**
     * 编辑完成时切换到下一个输入框
     */
    class NextFieldActionListener implements TextView.OnEditorActionListener {
        private EditText curEditText;
        private List<EditText> list;

        public NextFieldActionListener(EditText editText, List<EditText> list) {
            curEditText = editText;
            this.list = list;
        }

        /**
         * Only the search action moves on; any other action returns false, so the default handling
         * goes ahead.
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                curEditText.clearFocus();
                // The tag holds this field's index in list, so index 0 (name) jumps to 1 (nick),
                // and 1 (nick) jumps to 2 (card).
                EditText temp = list.get((Integer) curEditText.getTag() + 1);
                temp.requestFocus();
                temp.requestFocusFromTouch();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 提供编辑完成的选择，进入下一项，不隐藏键盘
     */
    private void setupEditorActions() {
        // Only name, nick and card take part, in this order.
        List<EditText> list = new ArrayList<EditText>();
        list.add(nameView.getContentEditView());
        list.add(nickView.getContentEditView());
        list.add(cardView.getContentEditView());

        // The last field gets no tag or listener, so an index past the end is never looked up.
        for (int i = 0; i < list.size() - 1; i++) {
            EditText editText = list.get(i);
            editText.clearFocus();
            editText.setTag(i);
            editText.setOnEditorActionListener(new NextFieldActionListener(editText, list));
        }
    }

    /**
     * 提交用户个人信息修改
     */
    protected void submitInfo() {

        // 检测状态
        if (isFormIncomplete()) {
            // isFormIncomplete returns true when something is missing, so submission stops here
            // after its toast.
            return;
        }

        // Writes the form into userDetail before it is serialized below.
        collectFormData();

        uploadRequest = new UserInfoEditReq();

        // 数据检查
        if (avatarPath != null) {
            // 压缩处理
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.edit_info_avatar_inner_size);
            // Scales the chosen file to the avatar's pixel size and saves it at the same path, so
            // the upload sends the smaller image.
            ImageUtils.scaleAndSaveBitmap(avatarPath, avatarSize, avatarSize);
            uploadRequest.getUploadFiles().put("c_portrait_img", avatarPath);
        }

        uploadRequest.setCidentify(getUserIdentify());
        // The whole detail, including the fields set by collectFormData, goes up as one JSON
        // string.
        String userDetailStr = JSON.toJSONString(userDetail); // 序列化字段用于解析
        uploadRequest.setUserInfo(userDetailStr);
        // For an agent adding a new star, this is the -1 set in onCreate.
        uploadRequest.setStarId(userDetail.getId());
        // A new cancelable dialog is created and shown on each submit.
        progressDialog = new LoadingController(getActivity());
        progressDialog.setCancelable(true);
        progressDialog.show();
        RequestHelper.upload(getActivity(), uploadRequest, createUploadTask());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared before inflating, so the confirm item is not added twice when markDirty
        // invalidates the menu.
        menu.clear();
        inflater.inflate(R.menu.cropper_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_confirm);
        menuItem.setTitle(getString(R.string.user_next));
        // The item is drawn by a custom layout, and its text1 button stands in for the plain
        // title.
        menuItem.setActionView(R.layout.action_bar_right_btn);
        Button actionBtn = (Button) menuItem.getActionView().findViewById(android.R.id.text1);
        actionBtn.setText(isSubmitMode ? getString(R.string.user_info_commit) : getString(R.string.user_next));
        // Only a dirty form gets the pink background and the submit listener; a clean form shows
        // the commit background and does nothing on tap.
        if (isDirty) {
            actionBtn.setBackgroundResource(R.color.theme_pink_color);
            actionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 提交用户信息
                    submitInfo();
                }
            });
        } else {
            actionBtn.setBackgroundResource(R.color.commit_bg);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * 选择头像
     */
    @OnClick(R.id.avatar_img)
    void doAvatarSelect() {
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(GalleryActivity.createIntent(getActivity(), true), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 保存路径和cleanup开关两个参数
            avatarPath = GalleryActivity.getResultPath(data);
            // needCleanup is read from the result, with false as the default when the extra is
            // absent.
            needCleanup = data.getBooleanExtra("need_cleanup", false);
            // A null path means the picker returned OK without a file, which is shown as an error
            // toast and leaves the form clean.
            if (avatarPath != null) {
                markDirty();
                // The image is sized to the image view's current width and height in pixels.
                Picasso.with(getActivity()).load(new File(avatarPath))
                        .resize(avatarImg.getWidth(), avatarImg.getHeight())
                        .centerCrop().into(avatarImg);
            } else {
                showToast(getString(R.string.hint_error_choose_avatar_img));
            }
        }
        // Passed on for every request code, including 1.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 表单校验
     */
    private boolean isFormIncomplete() {
        // 检测所有的是否都已经填充了
        if (itemViews != null) {
            // Checks run in form order and stop at the first empty field, so only one toast is
            // shown.
            for (UserInfoEditItemView editItemView : itemViews) {
                if (TextUtils.isEmpty(editItemView.getContent())) {
                    ToastHelper.show(getString(R.string.user_content_empty_hint));
                    return true;
                }
            }
        }
        // An avatar is required: either an existing URL or a newly picked file.
        if (TextUtils.isEmpty(userDetail.getAvatarURL()) && avatarPath == null) {
            // 头像校验没有填充
            ToastHelper.show(getString(R.string.user_photo_empty_hint));
            return true;
        }
        return false;
    }

    /**
     * @return true,除电话外任一项已填写，或已有头像
     */
    public boolean isFormFilled() {
        if (itemViews != null) {
            for (UserInfoEditItemView editItemView : itemViews) {
                String content = editItemView.getContent();
                // Mode 8 is the mode bindViews gives phoneView outside the agent branch, so a
                // prefilled phone alone never counts as filled.
                if (editItemView.mode == 8) {
                    // 跳过电话项
                    continue;
                }
                if (!TextUtils.isEmpty(content)) {
                    return true;
                }
            }
        }
        // Reached when no other field has text; for example, an empty form with a picked avatar
        // returns true.
        return !TextUtils.isEmpty(userDetail.getAvatarURL()) || avatarPath != null;
    }

    /**
     * 采集表单信息，包括，name,nick,nation,address,height
     * weight,bwh,phone,card
     */
    public void collectFormData() {
        userDetail.setRealName(nameView.getContent());
        userDetail.setNickName(nickView.getContent());
        userDetail.setNation(nationView.getContent());
        userDetail.setAddress(addressView.getContent());
        userDetail.setHeight(heightView.getContent());
        userDetail.setWeight(weightView.getContent());
        // bwh is read through getBwh rather than as text, matching the object that bindViews turns
        // into a string with toString.
        userDetail.setBwh(bwhView.getBwh());
        userDetail.setJoinPhone(phoneView.getContent());
        userDetail.setIdCard(cardView.getContent());
        // The type is set to star whatever the current user's type is.
        userDetail.setType(UserType.USER_STAR); // 用户类型
    }

    @Override
    public void onContentChanged() {
        markDirty();
    }

    @Override
    public void onPickerOpened() {
        // 显示Activity的遮罩层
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

    private void markDirty() {
        // Only the first change rebuilds the menu; later edits find isDirty already true and do
        // nothing.
        if (!isDirty) {
            isDirty = true;
            getActivity().invalidateOptionsMenu();
        }
    }
}
