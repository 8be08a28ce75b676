/*
 * Shared base for the app's screens. Each lifecycle callback pairs up trace, leak-watch (debug
 * only) and page-tracking calls. onCreate also fills in a guest user type, the no-network panel
 * and the animation settings. Subclasses set their layout and then call initToolbar or
 * setTitleAndNavBack. That binds the top-bar views and queues the top bar for
 * startEntranceAnimations, which slides every queued top and bottom view back to translationY 0
 * while pendingAnimations counts them. User data is read from PreferenceStore on each call.
 */
package com.snail.nextqueen.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.trace.TraceStack;
import com.snail.nextqueen.ui.callback.PositionNotifier;
import com.snail.nextqueen.ui.helper.AnalyticsHelper;
import com.analytics.agent.PageTracker;
import com.squareup.picasso.Picasso;
import thirty.com.tools.debug.watcher.LeakWatcher;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BaseActivity extends ActionBarActivity {

    /**
     * Adds the list header with no image loader or id. A view that is not a ListView is left
     * untouched.
     */
    public final void attachList(View view) {
        addListHeader(view, null, null);
    }

    // Adds an empty header view to list views
    public final void addListHeader(View view, @Nullable Picasso imageLoader, @Nullable Object objId) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            // Inflating against listView with attachToRoot false gives the header the list's
            // layout params but leaves the adding to addHeaderView. Each call adds one more
            // header.
            View headerView = LayoutInflater.from(this).inflate(R.layout.item_hide_empty_header, listView, false);
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Uses the panel created in onCreate, so this works only after onCreate has run.
     */
    public void showNoNetworkHint(Runnable retry) {
        showHintWithRetry(networkHandler, retry);
    }

    private DefaultNoNetworkHandler networkHandler;

    /**
     * Shows the panel through reset(). A tap first lets the panel remove itself and then runs the
     * retry, so a retry that fails again can show the hint again. retry runs only on a tap.
     */
    public void showHintWithRetry(final ContentPanel panel, final Runnable retry) {
        panel.getNoNetworkView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                panel.onConfirm();
                retry.run();
            }
        });
        panel.reset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with onActivityStop in onDestroy, so the trace spans the activity from creation
        // to destruction.
        TraceStack.onActivityStart(this);
        if (Logger.debugEnabled) {
            LeakWatcher.getInstance(this).onActivityCreated(this);
        }

        final PreferenceStore store = PreferenceStore.getInstance();

        // A stored -1 is treated as no user type yet, and the user is then recorded as a guest.
        // Any other value is kept.
        int userType = store.getInt("user_type");
        if (userType == -1) {
            store.putInt("user_type", UserType.USER_GUEST);
        }

        // Created once per activity and reused by every showNoNetworkHint call.
        networkHandler = new DefaultNoNetworkHandler(this);

        // Every entrance animation uses the platform's medium animation time.
        animDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        imageScrollHider = new PositionNotifier();
        // The position is twice the fab_scroll_threshold dimension, in pixels.
        imageScrollHider.setPosition(getResources().getDimensionPixelSize(R.dimen.fab_scroll_threshold) * 2);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.getTracker().trackScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Logger.debugEnabled) {
            LeakWatcher.getInstance(this).onActivityResumed(this);
        }
        // Paired with PageTracker.onPause in onPause.
        PageTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        TraceStack.onActivityStop(this);
        if (Logger.debugEnabled) {
            LeakWatcher.getInstance(this).onActivityDestroyed(this);
        }

        imageScrollHider.notifyListener();
        // Drops every callback and message still queued on handler, so none of them runs against
        // the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    protected void initToolbar() {
        initViews(true);
    }

    /**
     * The layout must already be set, because inject fails on a missing topbar_container, toolbar,
     * tb_title or divider. The toolbar's own title is switched off so that only mTitle shows the
     * activity title. With needToolbar, mContainer joins topViews, and each call appends it again.
     */
    protected void initViews(boolean needToolbar) {
        ButterKnife.inject(this);

        mTitle.setText(getTitle());
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (needToolbar) {
            addTopViews(mContainer);
        }
    }

    public void setTitleRes(@StringRes int titleRes) {
        setTitleAndNavBack(getString(titleRes));
    }

    /**
     * Binds the top bar through initToolbar, so this must run after setContentView. Like
     * initToolbar, it adds mContainer to topViews on each call. Taps on the navigation icon go to
     * BaseActivityFinishClickListener.
     */
    public void setTitleAndNavBack(CharSequence title) {
        initToolbar();
        setTitleText(title);
        mToolbar.setNavigationIcon(R.drawable.ic_ab_navback);
        mToolbar.setNavigationOnClickListener(new BaseActivityFinishClickListener(this));
    }

    /**
     * The null checks let the title and divider calls run before the views are bound. Until then,
     * getTitleText returns an empty string.
     */
    public void setTitleText(CharSequence title) {
        if (mTitle != null) mTitle.setText(title);
    }

    public String getTitleText() {
        return mTitle != null ? mTitle.getText().toString() : "";
    }

    public void setDividerVisibility(int visibility) {
        if (mDivider != null) mDivider.setVisibility(visibility);
    }

    @InjectView(R.id.topbar_container)
    View mContainer;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.tb_title)
    TextView mTitle;
    @InjectView(R.id.divider)
    View mDivider;

    /**
     * Shared by every entrance animation: motion starts fast and slows, and factor 1.2 makes the
     * slowdown a little stronger than the default.
     */
    protected Interpolator interpolator = new DecelerateInterpolator(1.2f);
    /**
     * Views that slide to translationY 0 on startEntranceAnimations. addTopViews and
     * addBottomViews append without removing duplicates.
     */
    protected ArrayList<View> topViews = new ArrayList<>();
    protected ArrayList<View> bottomViews = new ArrayList<>();

    public final void addTopViews(View... views) {
        // A null array, as from addTopViews((View[]) null), is ignored rather than passed to
        // Collections.addAll.
        if (views != null) {
            Collections.addAll(topViews, views);
        }
    }

    public final void addBottomViews(View... views) {
        if (views != null) {
            Collections.addAll(bottomViews, views);
        }
    }

    private void runTopAnimations() {
        animateTopViews();
    }

    private void runBottomAnimations() {
        animateBottomViews();
    }

    int finishedAnimations;

    /**
     * Counts entrance animations started. startEntranceAnimations refuses to start while this is
     * above zero.
     */
    int pendingAnimations = 0;

    protected void animateTopViews() {
        // Counted before any animation starts, and a view already at translationY 0 still counts
        // as one. For example, 1 top view and 2 bottom views raise the count to 3.
        pendingAnimations += topViews.size();
        for (View view : topViews) {
            // Each view gets its own end listener bound to this activity.
            view.animate().translationY(0).setInterpolator(interpolator).setDuration(animDuration)
                    .setListener(new BaseActivityAnimationEndListener(this)).start();
        }

    }

    protected void animateBottomViews() {
        pendingAnimations += bottomViews.size();
        for (View view : bottomViews) {
            view.animate().translationY(0).setInterpolator(interpolator).setDuration(animDuration)
                    .setListener(new BaseActivityAnimationEndListener(this)).start();
        }
    }

    private int animDuration;

    /**
     * Created on the thread that builds the activity. onDestroy clears its queue.
     */
    Handler handler = new Handler();

    // Starts the entrance animations only when none are still running
    public final void startEntranceAnimations() {
        // While animations are still counted, a second call returns at once, so views are not
        // restarted mid-slide. Otherwise top views start before bottom views.
        if (pendingAnimations > 0) return;
        runTopAnimations();
        runBottomAnimations();
    }

    protected PositionNotifier imageScrollHider;


    /**
     * Casts the Application, so the app must run as NqApplication or this throws
     * ClassCastException.
     */
    public final RequestQueue getRequestQueue() {
        return ((NqApplication) getApplication()).getVolleyQueue();
    }

    public final NqApplication getNqApplication() {
        return (NqApplication) getApplication();
    }

    /**
     * The user getters read PreferenceStore on every call, so they reflect the latest stored
     * value. user_type is set to the guest type in onCreate when it reads -1.
     */
    public final int getUserId() {
        return PreferenceStore.getInstance().getInt("user_id");
    }

    public final String getUserIdentify() {
        return PreferenceStore.getInstance().getString("user_identify");
    }

    public final int getUserType() {
        return PreferenceStore.getInstance().getInt("user_type");
    }

    public final int getUserStatus() {
        return PreferenceStore.getInstance().getInt("user_status");
    }

}
