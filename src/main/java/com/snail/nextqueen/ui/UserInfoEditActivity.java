/*
 * Lets a user edit profile info in one of three fragments picked from the key_user_type extra, and
 * sends leaving through a confirm step. Back key presses go to confirmExit, which asks the
 * fragment whether anything was entered and only then shows a discard dialog. onUserInfoSaved
 * finishes with a result, first opening photo upload for a star whose photos are not uploaded or
 * not passed, and storing the new user type. The cover fade methods animate the cover view's alpha
 * and attach callback objects given this activity.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.StarUserDetail;
import com.snail.nextqueen.model.StarUserState;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.bean.UserInfoEditReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.fragment.AgentInfoEditFragment;
import com.snail.nextqueen.ui.fragment.NormalInfoEditFragment;
import com.snail.nextqueen.ui.fragment.StarInfoEditFragment;

public class UserInfoEditActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.cover_view)
    View coverView;

    /**
     * Kept so confirmExit can ask it for entered input.
     */
    Fragment contentFragment;
    int userType;

    private final String tag = Logger.getClassTag(UserInfoEditActivity.class);

    public static Intent createIntent(Context context, int userType) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra("key_user_type", userType);
        return intent;
    }

    /**
     * The detail travels as a Serializable extra; onCreate and onUserInfoSaved read it back.
     */
    public static Intent createStarEditIntent(Context context, StarUserDetail starUserDetail) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra("key_user_type", UserType.USER_STAR);
        intent.putExtra("key_star_user_info", starUserDetail);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_layout);
        ButterKnife.inject(this);
        setTitleRes(R.string.app_name);
        toolbar.setNavigationOnClickListener(new UserInfoEditNavigationListener(this));
        // A missing extra gives USER_GUEST, which falls to the default branch and edits as a star
        // without a detail.
        userType = getIntent().getIntExtra("key_user_type", UserType.USER_GUEST);
        switch (userType) {
            case UserType.USER_STAR:
                // With a detail the star fragment is built by newInstanceWithDetail; otherwise by
                // newInstance.
                if (getIntent().getSerializableExtra("key_star_user_info") != null) {
                    contentFragment = StarInfoEditFragment
                            .newInstanceWithDetail((StarUserDetail) getIntent().getSerializableExtra("key_star_user_info"));
                } else {
                    contentFragment = StarInfoEditFragment.newInstance();
                }
                break;
            case UserType.USER_AGENT:
                contentFragment = new AgentInfoEditFragment();
                break;
            case UserType.USER_NORMAL:
                contentFragment = new NormalInfoEditFragment();
                break;
            default:
                contentFragment = new StarInfoEditFragment();
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, contentFragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down and consumed, so confirmExit decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
                == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void confirmExit() {
        // Only the three edit fragment types are asked; any other fragment counts as unchanged and
        // finishes at once.
        boolean hasChanged = false;
        if (contentFragment instanceof AgentInfoEditFragment) {
            hasChanged = ((AgentInfoEditFragment) contentFragment).hasContent();
        } else if (contentFragment instanceof NormalInfoEditFragment) {
            hasChanged = ((NormalInfoEditFragment) contentFragment).hasContent();
        } else if (contentFragment instanceof StarInfoEditFragment) {
            // The star form reports through isFormFilled rather than hasContent.
            hasChanged = ((StarInfoEditFragment) contentFragment).isFormFilled();
        }
        if (hasChanged) {
            new MaterialDialog.Builder(this)
                    .title(R.string.user_info_edit_exit_title)
                    .content(getString(R.string.user_info_edit_exit_content))
                    .negativeText(android.R.string.cancel)
                    .positiveText(android.R.string.ok)
                    .callback(new UserInfoEditDismissCallback(this))
                    .show();
        } else {
            finish();
        }
    }

    public void onUserInfoSaved(@Nullable final UserInfoEditReq.Response response) {
        // A null response finishes with RESULT_CANCELED and stores nothing.
        if (response == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Read before the new type is stored below, so it reflects the type prior to this
            // save.
            int oldType = getUserType();
            if (response.getData().getType() == UserType.USER_STAR
                    && (response.getData().getStatus() == StarUserState.STATUS_PIC_UN_UPLOAD
                    || response.getData().getStatus() == StarUserState.STATUS_PIC_UNPASS)) {
                // The id from the launching detail is preferred over the one in the response when
                // the detail exists.
                if (getIntent().getSerializableExtra("key_star_user_info") != null) {
                    startActivity(PhotoUploadActivity.createIntent(this, false, ((StarUserDetail)
                            getIntent().getSerializableExtra("key_star_user_info")).getId()));
                } else {
                    startActivity(PhotoUploadActivity.createIntent(this, false, response.getData().getId()));
                }
            }
            // Example: oldType USER_AGENT with a response of type USER_STAR skips the write, so
            // user_type is left as it was; every other pair stores the response type.
            if (!(oldType == UserType.USER_AGENT && response.getData().getType() == UserType.USER_STAR)) {
                PreferenceStore.getInstance().putInt("user_type", response.getData().getType());
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    public void showCoverFadeIn() {
        // Both fades run 500 ms on alpha, from 0 to 1 here and from 1 to 0 in showCoverFadeOut.
        ObjectAnimator coverFadeIn = ObjectAnimator.ofFloat(coverView, "alpha", 0f, 1f).setDuration(500L);
        coverFadeIn.addListener(new CoverShowCallback(this));
        coverFadeIn.start();
    }

    public void showCoverFadeOut() {
        ObjectAnimator coverFadeOut = ObjectAnimator.ofFloat(coverView, "alpha", 1f, 0f).setDuration(500L);
        coverFadeOut.addListener(new CoverHideCallback(this));
        coverFadeOut.start();
    }
}
