/*
 * Application subclass that, on startup, initializes preferences, device info, toasts, a Volley
 * queue and a Picasso image cache, then fetches the signed-in user's info unless offline mode is
 * on. It is also the DataCallback for that request. showLoading sets the state to REQUESTING, and
 * the success, failure and network-error callbacks set SUCCESS or FAILED and notify the registered
 * UserInfoListeners. On success or failure the callbacks also broadcast an update intent and store
 * user fields in PreferenceStore and the shared VarContainer. logout and clearUserData reset the
 * state, listeners and cached vars; only logout also wipes the stored identity.
 */
package com.snail.nextqueen;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.analytics.agent.PageTracker;
import com.android.volley.RequestQueue;
import com.snail.nextqueen.log.ComponentUtils;
import com.snail.nextqueen.log.ExternalStorageUtil;
import com.snail.nextqueen.log.DeviceInfo;
import com.snail.nextqueen.log.ImageCompressor;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.SystemConfigLoader;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.ShareProxyActivity;
import com.snail.nextqueen.ui.helper.AnalyticsHelper;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.testin.agent.TestinAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NqApplication extends Application implements DataCallback {
    /**
     * Also used as the Volley tag on user-info requests, so cancelAll(logTag) drops exactly that
     * group.
     */
    private final String logTag = Logger.getClassTag(NqApplication.class);
    public final boolean debugMode = false;

    /**
     * When true, the startup user fetch and the Picasso singleton install are both skipped.
     */
    protected static boolean offlineMode = false;
    /**
     * Set in onCreate; getAppContext returns null before then.
     */
    private static Context appContext;
    private static VarContainer varContainer;
    private String channelId;
    private RequestQueue volleyQueue = null;

    private final Object stateLock = new Object();
    /**
     * Progress of the user-info request; starts IDLE and moves to REQUESTING, SUCCESS or FAILED
     * through the DataCallback methods.
     */
    private RequestState state = RequestState.IDLE;
    /**
     * The notify methods iterate over a copy of this list, so a listener may add or remove
     * listeners from inside its callback.
     */
    private List<UserInfoListener> listeners =
            Collections.synchronizedList(new ArrayList<UserInfoListener>());

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Lazily creates the shared container with double-checked locking; logout nulls it, so the
     * next call hands out a fresh, empty one.
     */
    public static VarContainer getVarContainer() {
        if (varContainer == null) {
            synchronized (NqApplication.class) {
                if (varContainer == null) {
                    varContainer = new VarContainer();
                }
            }
        }
        return varContainer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the initializers called below can already reach the context through
        // getAppContext.
        appContext = this;

        Log.d(logTag, "DebugMode: " + Logger.debugEnabled);
        initTestin();
        // Must run before fetchUserInfo and the upload-limit read below, since both read from the
        // store.
        PreferenceStore.getInstance().init(this);
        DeviceInfo.init(this);
        ToastHelper.init(this);
        // The queue must exist before fetchUserInfo, which calls getVolleyQueue().cancelAll.
        initVolley();
        initImageCache();

        if (!offlineMode) {
            fetchUserInfo();
        }

        SystemConfigLoader.loadSystemConfig();
        // getInt yields -1 when the config key was never stored.
        ImageCompressor.getInstance().setMaxSize(
                PreferenceStore.getInstance().getInt("config_upload_file_limit"));
    }

    private void initTestin() {
        PageTracker.openActivityDurationTrack(false);
        AnalyticsHelper.initTracker(this);
        TestinAgent.init(this, "YOUR_TESTIN_APP_KEY",
                getChannelId());
        // Builds a string such as "D:<model>:V<os version>:I<imei>" from the device info
        // initialized earlier in onCreate.
        TestinAgent.setUserInfo("D:" + DeviceInfo.getModel() + ":V" +
                DeviceInfo.getOsVersion() + ":I" + DeviceInfo.getImei());
    }

    /**
     * Reads channel_id from the manifest meta-data and caches it; while it is still empty each
     * call retries, and a NameNotFoundException leaves it null.
     */
    public String getChannelId() {
        if (TextUtils.isEmpty(channelId)) {
            try {
                ApplicationInfo appInfo = getPackageManager()
                        .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                channelId = appInfo.metaData.getString("channel_id");

            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return channelId;
    }

    private void initVolley() {
        if (volleyQueue == null) {
            volleyQueue = RequestHelper.createRequestQueue(this);
        }
    }

    private void initImageCache() {
        File cacheDir;
        // The external cache is used only when it is available and not removable; otherwise images
        // go to the internal cache dir.
        if (ExternalStorageUtil.isExternalStorageAvailable() && !ExternalStorageUtil.isExternalStorageRemovable()) {
            cacheDir = new File(getExternalCacheDir(), "bitmap");
        } else {
            cacheDir = new File(getCacheDir(), "bitmap");
        }
        OkHttpDownloader diskCache =
                new OkHttpDownloader(cacheDir, 200L * 1024 * 1024);

        Picasso.Builder builder = new Picasso.Builder(this);
        builder.loggingEnabled(Logger.debugEnabled).downloader(diskCache);

        if (!offlineMode) {
            // Picasso's singleton can be set only once, and a second set throws; in offline mode
            // this builder is simply discarded.
            Picasso.setSingletonInstance(builder.build());
        }
    }

    @Override
    public void onFailure(Object resp) { // err
        // The object is cast to GetUserInfoReq.Response, so a response of any other type throws
        // ClassCastException.
        notifyFailure((GetUserInfoReq.Response) resp);
    }

    @Override
    public void onSuccess(Object resp) { // ok
        notifySuccess((GetUserInfoReq.Response) resp);
    }

    public RequestQueue getVolleyQueue() {
        return volleyQueue;
    }

    /**
     * Sends only when a non-empty identity is stored, e.g. nothing after logout has reset it to
     * "". It first cancels earlier requests with the same tag, so only the newest response reaches
     * the callbacks.
     */
    public synchronized void fetchUserInfo() {
        Logger.printStackTrace();
        String identify =
                PreferenceStore.getInstance().getString("user_identify");
        if (!identify.equals("")) {

            getVolleyQueue().cancelAll(logTag);

            GetUserInfoReq req = new GetUserInfoReq();
            req.setCidentify(identify);

            RequestHelper.sendForView(this, logTag, req, GetUserInfoReq.Response.class);
        }
    }

    public synchronized void cancelUserInfoRequests() {
        getVolleyQueue().cancelAll(logTag);
    }

    /**
     * Cancels every request in the shared queue, not only user-info ones, because the filter
     * accepts all.
     */
    public void cancelAllRequests() {
        getVolleyQueue().cancelAll(new AllRequestsFilter(this));
    }

    /**
     * Wipes the stored identity, listeners, state and cached vars, then disables
     * ShareProxyActivity; getVarContainer will build a new container afterwards.
     */
    public synchronized void logout() {
        clearUserIdentity();
        listeners.clear();
        state = RequestState.IDLE;

        if (varContainer != null && varContainer.values != null) {
            varContainer.values.clear();
        }
        varContainer = null;
        ComponentUtils.disableComponents(this, ShareProxyActivity.class);
    }

    /**
     * Drops the running user-info request, listeners, state and cached vars, but keeps the stored
     * identity, so the next fetchUserInfo starts afresh for the same user.
     */
    public synchronized void clearUserData() {
        cancelUserInfoRequests();
        listeners.clear();
        state = RequestState.IDLE;

        if (varContainer != null && varContainer.values != null) {
            varContainer.values.clear();
        }
    }

    public synchronized void addUserInfoListener(@NonNull UserInfoListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeUserInfoListener(@NonNull UserInfoListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public RequestState getState() {
        return state;
    }

    public void resetState() {
        state = RequestState.IDLE;
    }

    @Override
    public void showLoading() { // start
        synchronized (stateLock) {
            state = RequestState.REQUESTING;
        }
    }

    public void notifySuccess(GetUserInfoReq.Response response) {
        synchronized (stateLock) {
            state = RequestState.SUCCESS;
            // Preferences and vars are updated before listeners run, so listeners already see the
            // new values.
            updateUserInfo(response);

            for (UserInfoListener listener : new ArrayList<>(listeners)) {
                listener.onUserInfoSuccess(response);
            }
        }
    }

    public void notifyFailure(@Nullable GetUserInfoReq.Response response) {
        synchronized (stateLock) {
            state = RequestState.FAILED;
            // response may be null here; updateUserInfo still broadcasts but then stores nothing.
            updateUserInfo(response);

            for (UserInfoListener listener : new ArrayList<>(listeners)) {
                listener.onUserInfoFailure(response);
            }
        }
    }

    @Override
    public void onNetworkError() {
        synchronized (stateLock) {
            // Unlike notifyFailure, this sends no broadcast and writes no preferences; listeners
            // receive null.
            state = RequestState.FAILED;

            for (UserInfoListener listener : new ArrayList<>(listeners)) {
                listener.onUserInfoFailure(null);
            }
        }
    }

    private void updateUserInfo(GetUserInfoReq.Response response) {
        final String ACTION = "NextQueen_user_info_updated";

        // Sent before the null checks, so receivers get the intent even when the response carries
        // no user.
        sendBroadcast(new Intent(ACTION));// Notify all other components.

        // Fields are stored only when the whole response-data-user chain is non-null; otherwise
        // the previous stored values stay.
        if (response != null && response.getData() != null
                && response.getData().getUser() != null) {
            PreferenceStore.getInstance().putInt("user_type",
                    response.getData().getUser().getType());
            PreferenceStore.getInstance().putInt("user_id",
                    response.getData().getUser().getId());
            PreferenceStore.getInstance().putInt("user_status",
                    response.getData().getUser().getStatus());
            getVarContainer().put("NextQueen_user_info_extra_detail", response.getData().getInfo());
        }
    }

    private void clearUserIdentity() {
        PreferenceStore prefs = PreferenceStore.getInstance();
        // Resets to the same defaults the getters return for missing keys ("" and -1), so
        // fetchUserInfo afterwards sends nothing.
        prefs.putString("user_identify", "");
        prefs.putString("user_phone", "");
        prefs.putInt("user_type", -1);
        prefs.putInt("user_id", -1);
        prefs.putInt("user_status", -1);
    }
}
