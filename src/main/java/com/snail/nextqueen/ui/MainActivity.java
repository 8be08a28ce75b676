/*
 * Main screen: a four-page ViewPager driven by a custom radio tab bar, with a login button in
 * place of the bar for special users. onCreate chains into the splash, guide and class-guide
 * screens through request codes handled in onActivityResult. selectTab guards the "mine" page: it
 * may first require login, completed info or a fresh user-info request. Refused switches restore
 * the old check from currentTab. The static createReason outlives recreate(), so the next instance
 * skips the splash and the update check. oldUserType is saved in onPause and compared in onResume
 * to decide whether the pager adapter is rebuilt.
 */
package com.snail.nextqueen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.snail.nextqueen.R;
import com.snail.nextqueen.RequestState;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.UserTypeUtils;
import com.snail.nextqueen.model.StarUserState;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.bean.StarActivityUpload;
import com.snail.nextqueen.network.bean.StarContestPicsUpload;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.dialog.LoadingController;
import com.snail.nextqueen.ui.helper.MenuActionHandler;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.helper.VersionUpdateHelper;
import com.snail.nextqueen.ui.widget.RadioLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

import thirty.com.alexbbb.uploadservice.UploadServiceReceiver;
import thirty.com.astuetz.PagerSlidingTabStrip;

/**
 * 主页，承载多Fragment
 */
public class MainActivity extends BaseActivity {

    final String TAG = Logger.getClassTag(MainActivity.class);

    // 1894: 冷启动；1889: recreate 重建
    private static int createReason = 1894;
    /**
     * Id of the last tab whose switch was accepted. -1 means none yet. It is read to re-check the
     * previous tab when a switch is refused.
     */
    private int currentTab = -1;
    @InjectView(R.id.view_pager)
    ViewPager mPager;

    @InjectView(R.id.radio_group)
    RadioLayout mTabGroup;

    @InjectView(R.id.login_btn)
    TextView mLoginBtn;

    private int loginBtnHeight;
    /**
     * Used as the pager's bottom margin so pages end above the visible tab bar.
     */
    private int tabHeight;

    /**
     * Chooses which upload callback bindUploadCallback registers. No line shown here reassigns it.
     */
    private boolean isStarActivity = true;
    /**
     * Stored type from the last onPause. updateBottomLayout compares it with the current type.
     * Before any pause it is USER_GUEST.
     */
    private int oldUserType = UserType.USER_GUEST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must come before any use of mPager, mTabGroup or mLoginBtn below.
        ButterKnife.inject(this);

        PushManager.getInstance().initialize(getApplicationContext());
        initToolbar();
        loginBtnHeight = getResources().getDimensionPixelSize(R.dimen.login_btn_height);
        tabHeight = getResources().getDimensionPixelSize(R.dimen.main_tab_height);
        Logger.debug(TAG, "onCreate");
        Logger.debug(TAG, "Create Reason: " + createReason);

        if (createReason == 1894) {
            // The splash result arrives as request 5 in onActivityResult, which then opens the
            // first-use guide or the class guide.
            startActivityForResult(new Intent(this, SplashActivity.class), 5);
        }

        if (createReason != 1889) {
            // 非 recreate 重建时检查版本更新
            new VersionUpdateHelper(this).checkUpdate(true);
        }

        addBottomViews(mTabGroup);

        mPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        // Pages 0 to 3 are the only items selectTab chooses, and they are at most 3 apart. With a
        // limit of 4, each created page stays attached while switching.
        mPager.setOffscreenPageLimit(4);
        mTabGroup.setOnCheckedChangeListener(new MainTabSelectListener(this));
        mTabGroup.selectTab(R.id.tab_new_post);
        // Set directly so currentTab holds the first tab even if selectTab is not called by the
        // listener for this selection.
        currentTab = R.id.tab_new_post;
    }

    /**
     * Maps tab ids to pager pages: new post 0, rank 1, race 2, mine 3. Every refused "mine" case
     * re-checks the previous tab and returns before currentTab changes. For example, a logged-out
     * tap on mine opens login and leaves the old tab checked. When ignoreCheck is true, the
     * user-info request is skipped and the type checks run directly.
     */
    final void selectTab(int checkedId, boolean ignoreCheck) {
        if (checkedId == -1) {
            /**
             * 至少保留一个被选中，上一个Tab不为空时，恢复上一个选中状态；
             * 否则恢复最新发布的选项
             */
            mTabGroup.checkTab(currentTab == -1 ? R.id.tab_new_post : currentTab);
            return;
        }

        switch (checkedId) {
            case R.id.tab_new_post:
                mPager.setCurrentItem(0, true);
                break;
            case R.id.tab_rank:
                mPager.setCurrentItem(1, true);
                break;
            case R.id.tab_race:
                mPager.setCurrentItem(2, true);
                break;
            case R.id.tab_mine:
                // 未登录时先进入登录
                if (TextUtils.isEmpty(getUserIdentify())) {
                    startActivity(LoginStuffActivity.createIntent(this, 1));
                    mTabGroup.checkTab(currentTab != -1 ? currentTab : R.id.tab_new_post);
                    return;
                }

                // requestUserInfoIfNeeded returns true only when it has started a user-info request and
                // shown the dialog. In that case nothing switches now.
                if (ignoreCheck || !requestUserInfoIfNeeded()) {
                    int userType = getUserType();
                    if (userType == UserType.USER_UNKNOWN) {
                        // 已经登录，未填写信息
                        startActivity(new Intent(this, CompleteInfoActivity.class));
                        mTabGroup.checkTab(currentTab != -1 ? currentTab : R.id.tab_new_post);
                        return;
                    } else if (userType == UserType.USER_STAR && getUserStatus() == StarUserState.STATUS_ALL_UN_UPLOAD) {
                        startActivity(new Intent(this, CompleteInfoActivity.class));
                        mTabGroup.checkTab(currentTab != -1 ? currentTab : R.id.tab_new_post);
                        return;
                    } else if (userType == UserType.USER_STAR && getUserStatus() != StarUserState.STATUS_PASSED) {
                        startActivity(StarSpaceActivity.createCheckIntent(this));
                        mTabGroup.checkTab(currentTab != -1 ? currentTab : R.id.tab_new_post);
                        return;
                    } else {
                        mPager.setCurrentItem(3, true);
                    }
                } else {
                    // 正在请求用户信息，等待回调
                    return;
                }
                break;
        }
        // Reached only by accepted switches, and by ids matching no case, which change currentTab
        // without moving the pager.
        currentTab = checkedId;
    }

    @OnClick(R.id.login_btn)
    void doLogin() {
        // Request 1 is handled in onActivityResult, which refreshes the bottom bar and may open
        // the class guide.
        startActivityForResult(new Intent(this, LoginStuffActivity.class), 1);
    }

    // 需要请求用户信息时显示加载框并返回 true
    private boolean requestUserInfoIfNeeded() {
        boolean requesting = false;
        final LoadingController controller = new LoadingController(this, true);
        controller.setCancelable(true);
        controller.setMessage(R.string.hint_user_info_loading);
        RequestState state = getNqApplication().getState();
        MainUserInfoCallback callback = new MainUserInfoCallback(this, controller);

        // The cancel listener gets the same callback instance that is registered with the
        // application.
        controller.setOnCancelListener(new MainUserInfoCancelListener(this, callback));
        switch (state) {
            case IDLE:
                // 更新状态，开始进入请求流程，继续执行 REQUESTING 分支
                getNqApplication().fetchUserInfo();
            case REQUESTING:
                // 已经有正在进行的请求，需(直接)开启dialog
                getNqApplication().addUserInfoListener(callback);
                requesting = true;
                break;
        }

        // 明星用户未处于显示状态时，重新请求用户信息
        if (getUserType() == UserType.USER_STAR && getUserStatus() != StarUserState.STATUS_PASSED && !requesting) {
            getNqApplication().fetchUserInfo();
            getNqApplication().addUserInfoListener(callback);
            requesting = true;
        }

        if (requesting) {
            // 耗时操作，显示dialog
            controller.show();
        }
        return requesting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume()");
        // Runs on every resume, so a login or type change made in another screen shows when
        // returning.
        updateBottomLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Snapshot read from preferences. If the stored type differs at the next resume, the pager
        // adapter is rebuilt.
        oldUserType = PreferenceStore.getInstance().getInt("user_type");
        Logger.debug(TAG, "onPause() ---> OldUserType: " + oldUserType);
    }


    private void updateBottomLayout() {
        int type = getUserType();
        int status = getUserStatus();

        Logger.debug(TAG, "UserType: " + type + " Status: " + status);

        // The cast requires the pager's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPager.getLayoutParams();

        // Special users see only the login button. The pager takes the full height and is forced
        // to page 0.
        if (UserTypeUtils.isSpecialUser()) {
            mLoginBtn.setVisibility(View.VISIBLE);
            mTabGroup.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
            mPager.setLayoutParams(layoutParams);
            mPager.setCurrentItem(0);

        } else {
            mLoginBtn.setVisibility(View.GONE);
            if (type != oldUserType) {
                // A new adapter recreates the pages, for example after a change from guest to star
                // between pause and resume.
                mPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
            }
            mTabGroup.setVisibility(View.VISIBLE);

            layoutParams.bottomMargin = tabHeight;
            mPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Logger.error(TAG, "");
        // Clearing first keeps repeated calls, such as after invalidateOptionsMenu in recreate,
        // from stacking inflated items.
        menu.clear();
        // Page 3 gets the personal-space menu and hides share for anyone not a star. Every other
        // page gets the search menu.
        if (mPager.getCurrentItem() == 3) {
            getMenuInflater().inflate(R.menu.menu_mine_space, menu);
            if (getUserType() != UserType.USER_STAR) {
                menu.findItem(R.id.action_share).setVisible(false);
            }
        } else {
            getMenuInflater().inflate(R.menu.menu_main_search, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // MenuActionHandler gets first pick. Only unhandled items reach the search check, and then
        // super supplies the return value.
        if (!MenuActionHandler.handleMenuItem(this, item, getUserId())) {
            if (item.getItemId() == R.id.action_main_search) {
                if (UserTypeUtils.isSpecialUser()) {
                    startActivity(LoginStuffActivity.createIntent(this, 1));
                } else {
                    startActivity(new Intent(this, SearchActivity.class));
                }
            }

            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void recreate() {
        Logger.debug(TAG, "recreate");
        // Set before super.recreate, so the new instance's onCreate neither opens the splash nor
        // checks for updates.
        createReason = 1889;
        mTabGroup.checkTab(R.id.tab_new_post);
        invalidateOptionsMenu();
        getNqApplication().clearUserData();
        super.recreate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware menu key. Other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }

    /**
     * -1 makes the first difference in onBackPressed far above 2500, so the first press only shows
     * the toast.
     */
    private long lastBackPressTime = -1;

    @Override
    public void onBackPressed() {
        // Two presses within 2.5 seconds exit. A press at t followed by one at t+1800 ms clears
        // user data and goes back. One at t+3000 ms shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2500) {
            getNqApplication().clearUserData();
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastHelper.show(getString(R.string.toast_quit_app));
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            // Only a menu whose class simple name is MenuBuilder is touched. Its non-public
            // setOptionalIconsVisible is called through reflection so overflow items show their
            // icons. A missing method is only printed, and any other failure is rethrown
            // unchecked.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        return super.onMenuOpened(featureId, menu);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error(TAG, "Request: " + requestCode + " Result: " + resultCode);
        // Request 1 is handled whatever the resultCode, so the layout refreshes even when login is
        // left without a result.
        if (requestCode == 1) {
            // 登录后切换界面
            Logger.debug(TAG, "Login return OK");
            startEntranceAnimations();
            updateBottomLayout();

            // 登录返回后，直接开启用户类型指引
            if (!TextUtils.isEmpty(getUserIdentify())) {
                startActivityForResult(new Intent(this, ClassGuideActivity.class), 6);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                final ArrayList<String> imageUrls = data.getStringArrayListExtra("select_result");
                ToastHelper.show("select total:" + imageUrls.size());
            }
        } else if (requestCode == 3) {
            if (null != data) {
                String imagePath = data.getStringExtra("image-path");
                if (null != imagePath) {
                    ToastHelper.show(imagePath);
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                String uploadId = data.getStringExtra("upload_id");
                // The "upload_id" extra is the one PhotoUploadActivity puts in its result intent.
                bindUploadCallback(uploadId);
            }
        } else if (requestCode == 5) {
            // Splash 返回
            if (resultCode == RESULT_OK) {
                int isFirstUse = PreferenceStore.getInstance().getInt("first_use");
                // On first use the guide opens. Otherwise a logged-in user goes to the class
                // guide, which returns as request 6.
                if (isFirstUse == 1) {
                    startActivity(new Intent(this, GuideActivity.class));
                } else {
                    if (!TextUtils.isEmpty(getUserIdentify())) {
                        startActivityForResult(new Intent(this, ClassGuideActivity.class), 6);
                    }
                }
            }
        } else if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                // Choice 0 selects the new-post tab. Any other value, including the -1 default,
                // selects rank. Choices 1 to 3 then click the first, second or third tab of the
                // rank page's strip, so choice 2 clicks the second.
                int choice = data.getIntExtra("data", -1);

                if (choice == 0) {
                    findViewById(R.id.tab_new_post).performClick();
                } else {
                    findViewById(R.id.tab_rank).performClick();
                    // Index 1 is the rank page. It may not exist yet or have no view, and then no
                    // strip tab is clicked and the method returns before the super call.
                    Fragment fragment = ((MainPagerAdapter) mPager.getAdapter()).fragments.get(1);
                    if (fragment == null || fragment.getView() == null) {
                        return;
                    }

                    PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) fragment.getView().findViewById(R.id.tabs);
                    // The strip's first child is the row holding its tab views in order.
                    LinearLayout viewGroup = (LinearLayout) tabStrip.getChildAt(0);
                    switch (choice) {
                        case 1: {
                            viewGroup.getChildAt(0).performClick();
                        }
                        break;
                        case 2: {
                            viewGroup.getChildAt(1).performClick();
                        }
                        break;
                        case 3: {
                            viewGroup.getChildAt(2).performClick();
                        }
                        break;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bindUploadCallback(String uploadId) {
        // The callback decodes the response class of the matching upload type: the activity-post
        // response or the contest-pictures response.
        UploadServiceReceiver.registerCallback(uploadId, isStarActivity
                ? new MainActivityUploadCallback(this, StarActivityUpload.Response.class)
                : new MainContestUploadCallback(this, StarContestPicsUpload.Response.class));
    }
}
