package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.snail.nextqueen.model.MediaBucket;
import com.snail.nextqueen.ui.adapter.BucketAdapter;

import java.util.List;

/**
 * Lists the image buckets. A tap on one dismisses the popup and reports it to
 * bucketSelectedListener; a touch outside dismisses it. The host shows it and may set an
 * OnDismissListener.
 */
public class BucketListPopupWindow extends PopupWindow {

    OnBucketSelectedListener bucketSelectedListener;
    List<MediaBucket> buckets;

    public BucketListPopupWindow(Context context, List<MediaBucket> buckets, OnBucketSelectedListener listener) {
        super(context);
        this.buckets = buckets;
        this.bucketSelectedListener = listener;

        ListView listView = new ListView(context);
        listView.setAdapter(new BucketAdapter(context, buckets));
        listView.setOnItemClickListener(new BucketListItemClickListener(this));
        setContentView(listView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for outside touches to reach the window on older platforms.
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new BucketListTouchListener(this));
    }
}
