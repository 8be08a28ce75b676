package com.snail.nextqueen.log;

import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.network.EmptyRequestCallback;
import com.snail.nextqueen.network.bean.SystemConfigReq;

/**
 * Saves the system configuration from a successful response into PreferenceStore under four fixed
 * keys: three strings, plus the single upload limit as an int. Only the success path is overridden
 * here.
 */
final class SystemConfigCallback extends EmptyRequestCallback<SystemConfigReq.Response> {

    @Override
    public void onSuccess(SystemConfigReq.Response data) {
        PreferenceStore.getInstance().putString("config_weight", data.getData().getWeight());
        PreferenceStore.getInstance().putString("config_height", data.getData().getHeight());
        PreferenceStore.getInstance().putString("config_bwh", data.getData().getBwh());
        PreferenceStore.getInstance().putInt("config_upload_file_limit", data.getData().getSingle_upload_limit());
    }
}
