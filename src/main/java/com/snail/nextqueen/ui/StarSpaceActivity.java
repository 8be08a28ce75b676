/*
 * Hosts a star's space in one of three modes set by the call_type extra from the factory methods.
 * Mode 1 loads the star's detail over the network, then shows an access or a check fragment by its
 * status; mode 2 shows the access fragment for the given id at once; mode 3 shows the check
 * fragment with no id. The options menu depends on the mode, plus the loaded detail in mode 1 or
 * the shareEnabled flag in mode 2, so each of these changes calls invalidateOptionsMenu. Network
 * results arrive through the DataCallback methods, and the ContentPanel methods toggle the
 * progress and no-network views.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.StarUserDetail;
import com.snail.nextqueen.model.StarUserState;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.AgentStarUserReq;
import com.snail.nextqueen.trace.TraceStack;
import com.snail.nextqueen.ui.fragment.StarSpaceAccessFragment;
import com.snail.nextqueen.ui.fragment.StarSpaceCheckFragment;
import com.snail.nextqueen.ui.helper.MenuActionHandler;
import com.snail.nextqueen.ui.helper.ToastHelper;

import java.lang.reflect.Method;

public class StarSpaceActivity extends BaseActivity implements DataCallback<AgentStarUserReq.Response>, ContentPanel {

    @InjectView(R.id.progress_container)
    View mProgress;

    @InjectView(R.id.no_network_hint_container)
    View mNoNetworkContainer;

    private final String tag = StarSpaceActivity.class.getSimpleName();
    /**
     * 1, 2 or 3 from the factory intents; -1 when the extra is missing, which loads nothing and
     * builds an empty menu.
     */
    private int callType;
    /**
     * -1 for the check intent, which carries no id, so TraceStack then records -1.
     */
    private int starId;

    private boolean shareEnabled;
    private StarUserDetail starUserDetail;

    public static Intent createAccessIntent(Context context, int id, String starName) {
        Intent intent = new Intent(context, StarSpaceActivity.class);
        intent.putExtra("key_star_user_id", id);
        intent.putExtra("call_type", 2);
        intent.putExtra("key_star_name", starName);
        return intent;
    }

    public static Intent createCheckIntent(Context context) {
        Intent intent = new Intent(context, StarSpaceActivity.class);
        intent.putExtra("call_type", 3);
        return intent;
    }

    public static Intent createStarUserIntent(Context context, int id, String starName) {
        Intent intent = new Intent(context, StarSpaceActivity.class);
        intent.putExtra("key_star_user_id", id);
        intent.putExtra("call_type", 1);
        intent.putExtra("key_star_name", starName);
        return intent;
    }

    /**
     * Only mode 2 reads this flag, so it has no effect on the menu in other modes.
     */
    public void enableShareMenu() {
        this.shareEnabled = true;
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_space);
        setTitleAndNavBack("");
        // Without a name the title stays the empty string set just above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key_star_name"))) {
            setTitleText(getString(R.string.personal_space_normal_star, getIntent().getStringExtra("key_star_name")));
        }
        starId = getIntent().getIntExtra("key_star_user_id", -1);
        callType = getIntent().getIntExtra("call_type", -1);
        switch (callType) {
            case 1:
                requestStarUserDetail();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, StarSpaceAccessFragment.newAccessInstance(starId)).commit();
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().replace(R.id.content, new StarSpaceCheckFragment()).commit();
                break;
            default:
                Logger.error(tag, "callType is null");
                break;
        }
        invalidateOptionsMenu();
        // The result is always RESULT_OK, whatever is loaded; it is set here, since one set while
        // finishing is not delivered.
        setResult(RESULT_OK);
        TraceStack.setTraceInfo(this, UserType.USER_STAR, starId);
    }

    final void requestStarUserDetail() {
        AgentStarUserReq getStarUserDetailReq = new AgentStarUserReq();
        getStarUserDetailReq.setCidentify(getUserIdentify());
        getStarUserDetailReq.setStarId(starId);
        // The request carries this activity's tag, which onDestroy uses to cancel it.
        RequestHelper.sendForView(this, tag, getStarUserDetailReq, AgentStarUserReq.Response.class);
    }

    @Override
    public void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void onStarUserLoaded(AgentStarUserReq.Response response) {
        mProgress.setVisibility(View.GONE);
        // The response must carry data and a detail, or this throws; the detail is kept for
        // onCreateOptionsMenu.
        starUserDetail = response.getData().getStarUserDetail();
        if (starUserDetail.getStatus() == StarUserState.STATUS_PASSED) {
            // commitAllowingStateLoss is used because the response can arrive after the activity
            // has saved its state, where commit would throw.
            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    StarSpaceAccessFragment.newPersonalInstance(starId)).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    StarSpaceCheckFragment.newInstance(starUserDetail)).commitAllowingStateLoss();
        }
        invalidateOptionsMenu();
    }

    public void onStarUserLoadFailed(@Nullable AgentStarUserReq.Response response) {
        // Only hides the spinner and shows a toast; the content area keeps what it had and, unlike
        // onNetworkError, no retry is offered.
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(R.string.hint_refresh_failed);
    }

    @Override
    public void onNetworkError() {
        showHintWithRetry(this, new StarSpaceRefreshRunnable(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first lets each invalidateOptionsMenu rebuild from the current mode and state
        // instead of adding duplicate items.
        menu.clear();
        switch (callType) {
            case 1:
                // Share appears only after the detail has loaded with passed status, so before
                // onStarUserLoaded the menu is empty in this mode.
                if (starUserDetail != null && starUserDetail.getStatus() == StarUserState.STATUS_PASSED) {
                    getMenuInflater().inflate(R.menu.menu_star_share, menu);
                }
                break;
            case 2:
                {
                    if (shareEnabled) {
                        getMenuInflater().inflate(R.menu.menu_star_share, menu);
                    }
                }
                break;
            case 3:
                {
                    getMenuInflater().inflate(R.menu.menu_mine_space, menu);
                    // In check mode the mine-space menu is shown with its share item hidden.
                    menu.findItem(R.id.action_share).setVisible(false);
                }
                break;
            default:
                Logger.error(tag, "callType is null");
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Handle the menu key press.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Consuming the menu key keeps the hardware key from opening the options menu.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Logger.debug(tag, "onDestroy");
        // Pending requests sent with this tag are cancelled before teardown so no response reaches
        // the destroyed views.
        if (getRequestQueue() != null) {
            getRequestQueue().cancelAll(tag);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuActionHandler.handleMenuItem(this, item, starId);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_ACTION_BAR) {
            if (menu != null) {
                // Reflection makes the action bar's overflow items show their icons; it is only
                // tried on a menu whose class is named MenuBuilder.
                if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                    try {
                        Method m = menu.getClass().getDeclaredMethod(
                                "setOptionalIconsVisible", Boolean.TYPE);
                        m.setAccessible(true);
                        m.invoke(menu, true);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }

            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public View getNoNetworkView() {
        return mNoNetworkContainer;
    }

    @Override
    public void reset() {
        // reset shows the no-network hint and hides the spinner; onConfirm hides the hint again.
        mNoNetworkContainer.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void onConfirm() {
        mNoNetworkContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(AgentStarUserReq.Response response) {
        onStarUserLoadFailed(response);
    }

    @Override
    public void onSuccess(AgentStarUserReq.Response response) {
        onStarUserLoaded(response);
    }
}
