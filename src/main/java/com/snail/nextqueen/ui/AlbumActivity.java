/*
 * Contest photo album for one star. createIntent passes the star's id and name, and onCreate
 * titles the page and requests the pictures. The DataCallback methods show exactly one of three
 * views: progress bar, photo grid or retry panel. Tapping the retry panel sends the request again,
 * and without a valid id the activity toasts and finishes.
 */
package com.snail.nextqueen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.GetContestPics;
import com.snail.nextqueen.ui.adapter.AlbumAdapter;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.snail.nextqueen.ui.scroll.ImageScrollListener;

public class AlbumActivity extends BaseActivity implements DataCallback {

    private final String TAG = Logger.getClassTag(AlbumActivity.class);

    @InjectView(R.id.grid_view)
    GridView gridView;

    @InjectView(R.id.progress_bar)
    View progressBar;

    @InjectView(R.id.failed_and_retry)
    View failedAndRetry;
    /**
     * Read once from the "id" extra; -1 means absent.
     */
    private int starId;

    @Override
    public void onSuccess(Object result) {
        showPics((GetContestPics.Response) result);
    }

    @Override
    public void onFailure(Object result) {
        showError((GetContestPics.Response) result);
    }

    public static Intent createIntent(Context context, String name, int id) {
        Intent i = new Intent(context, AlbumActivity.class);
        i.putExtra("id", id);
        i.putExtra("name", name);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.inject(this);
        String name = getIntent().getStringExtra("name");

        // An empty or missing name falls back to the generic album title.
        if (!TextUtils.isEmpty(name)) {
            setTitleAndNavBack(String.format(getString(R.string.whos_album_title), name));
        } else {
            setTitleRes(R.string.album_title);
        }

        starId = getIntent().getIntExtra("id", -1);
        // finish() does not stop onCreate, so the return is needed to skip requestPics when the id
        // is missing.
        if (starId == -1) {
            ToastHelper.show(getString(R.string.toast_get_pics_failed));
            finish();
            return;
        }

        requestPics();
    }

    @OnClick(R.id.failed_and_retry)
    void doRetry() {
        requestPics();
    }

    /**
     * Each call builds a fresh request for the current starId.
     */
    final void requestPics() {
        GetContestPics pics = new GetContestPics();
        pics.setId(starId);
        RequestHelper.sendForView(this, TAG, pics, GetContestPics.Response.class);
    }

    @Override
    public void showLoading() {
        gridView.setVisibility(View.GONE);
        failedAndRetry.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showPics(GetContestPics.Response result) {
        failedAndRetry.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        // A new adapter is built on each success, replacing any earlier one; result.getData() must
        // be non-null here.
        AlbumAdapter adapter = new AlbumAdapter(this, this, result.getData().getList());
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new ImageScrollListener(this));
    }

    public void showError(@Nullable GetContestPics.Response result) {
        // result may be null and is not read; only view visibility changes.
        progressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        failedAndRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkError() {
        // AlbumLoadRunnable receives this activity as the no-network retry action.
        showNoNetworkHint(new AlbumLoadRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TAG doubles as the page name reported to PageTracker.
        PageTracker.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
    }
}
