/*
 * Reads the province and city data from the province_data.json asset on a background thread and
 * parses it with fastjson into a ProvincesModel. The result goes into the static
 * StarInfoEditFragment.provincesModel, so it is shared by every instance of that fragment. A
 * loading dialog is put on the fragment before the work starts and dismissed when it ends.
 */
package com.snail.nextqueen.ui.fragment;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.ProvincesModel;
import com.snail.nextqueen.ui.dialog.LoadingController;
import com.snail.nextqueen.ui.helper.BackgroundTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 省市数据加载
 */
class ProvinceLoadTask extends BackgroundTask<Void, Integer, ProvincesModel> {
    final StarInfoEditFragment fragment;

    ProvinceLoadTask(StarInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        // When the fragment is detached no dialog is created, which is why onPostExecute checks
        // for null.
        if (fragment.getActivity() != null) {
            fragment.progressDialog = new LoadingController(fragment.getActivity());
            fragment.progressDialog.setShowProgress(true);
            fragment.progressDialog.setMessage(fragment.getString(R.string.loading));
            fragment.progressDialog.show();
        }
    }

    @Override
    protected ProvincesModel doInBackground(Void... params) {
        StringBuilder sb = new StringBuilder();
        AssetManager assetManager = NqApplication.getAppContext().getAssets();
        BufferedReader bf;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open("province_data.json")));
            String line;
            // readLine strips line breaks, so lines are joined with no separator; outside strings
            // these are only JSON whitespace.
            while((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            return JSON.parseObject(sb.toString(), ProvincesModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is only printed, and null is then returned and stored as the model.
        return null;
    }

    @Override
    protected void onPostExecute(ProvincesModel result) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        StarInfoEditFragment.provincesModel = result;
    }
}
