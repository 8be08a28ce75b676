/*
 * Supplies a single camera tile for a media-picker grid. Tapping the tile starts the camera
 * through ImagePicker unless the shared MediaSelectionChecker says no more can be chosen; in that
 * case a toast states the maximum count. The tile is sized to itemSize by itemSize and is inflated
 * only once, because a recycled view is returned unchanged.
 */
package com.snail.nextqueen.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ImagePicker;
import com.snail.nextqueen.model.LocalMedia;
import com.snail.nextqueen.ui.helper.ToastHelper;

public class CameraAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private final LayoutInflater inflater;
    private int itemSize;
    private int maxCount;

    // for checking if we can continue choose more pictures
    private MediaSelectionChecker selector;

    public CameraAdapter(Activity activity, int itemSize, int maxCount, MediaSelectionChecker selector) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.itemSize = itemSize;

        this.maxCount = maxCount;
        this.selector = selector;
    }

    @Override
    public int getCount() {
        // The grid shows exactly one tile, so 0 is the only position passed in.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return getMedia(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LocalMedia getMedia(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has its size and click listener set, so it goes back as is.
        if (convertView != null) {
            return convertView;
        }

        convertView = inflater.inflate(R.layout.gallery_camera, parent, false);

        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        convertView.setLayoutParams(params);

        convertView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (selector.canSelectMore()) {
            // Request code 1 lets the activity recognise the camera result in onActivityResult.
            activity.startActivityForResult(ImagePicker.createCameraIntent(activity), 1);
        } else {
            ToastHelper.show(String.format(activity.getString(R.string.gallery_cannot_select_any_more), maxCount));
        }
    }

}
