/*
 * Lists media buckets, with each row showing the bucket name, a thumbnail and a formatted item
 * count. Rows are reused through the holder stored in the view tag, and thumbnails are loaded by
 * one Picasso instance with this adapter as the request tag. The list is kept by reference, so it
 * must be non-null, and changes to it appear after a refresh.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.MediaBucket;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BucketAdapter extends BaseAdapter {

    private Context context;
    private List<MediaBucket> buckets;

    private Picasso imageLoader;

    public BucketAdapter(Context context, List<MediaBucket> bucketList) {
        this.context = context;
        buckets = bucketList;
        imageLoader = Picasso.with(this.context);
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return getBucket(position);
    }

    public MediaBucket getBucket(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketAdapter$ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params in the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_bucket_item, null);
            holder = new BucketAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BucketAdapter$ViewHolder) convertView.getTag();
        }

        MediaBucket bucket = getBucket(position);

        holder.bucketNameView.setText(bucket.getBucketName());
        // A failed load shows the platform's report-image icon; the image is centre-cropped to the
        // square bucket size.
        imageLoader.load(bucket.getBucketThumb())
                .error(android.R.drawable.ic_menu_report_image)
                .resizeDimen(R.dimen.gallery_bucket_size, R.dimen.gallery_bucket_size)
                .centerCrop()
                .tag(this)
                .into(holder.bucketImageView);

        // The format string from resources receives the bucket count as its only argument.
        holder.bucketCountView.setText(String.format(context.getString(R.string.gallery_bucket_count), bucket.getBucketCount()));

        return convertView;
    }


}
