/*
 * Feeds a grid of picture thumbnails. setPictures swaps in the list and redraws the grid. getView
 * reuses each row's tagged holder and loads the thumbnail with Picasso, from the network or from a
 * local file, and falls back to a placeholder.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.PictureBody;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 明星个人空间GridView的Adapter。
 */
public class StarSpaceGridAdapter extends BaseAdapter {
    /**
     * This field stays null until setPictures runs, and getCount reads it directly, so setPictures
     * must be called before the grid queries the adapter.
     */
    private ArrayList<PictureBody> pictures;
    private Context context;

    public StarSpaceGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarSpaceGridAdapter$ViewHolder holder;

        if (convertView != null) {
            // The holder was stored as the view's tag when the row was first inflated, so reusing
            // the row skips the view lookups.
            holder = (StarSpaceGridAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_star_space_grid, parent, false);
            holder = new StarSpaceGridAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        }

        // URLs that URLUtil.isHttpUrl accepts load over the network; any other non-empty value is
        // read as a local file path.
        String imgUrl = pictures.get(position).getThumbURL();
        // A null or empty thumbnail URL starts no image load for this row and shows the
        // placeholder.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            (URLUtil.isHttpUrl(imgUrl)
                    ? Picasso.with(context).load(imgUrl)
                    : Picasso.with(context).load(new File(imgUrl)))
                    .placeholder(R.drawable.star_placeholder)
                    .fit().centerInside()
                    .error(R.drawable.star_placeholder)
                    .into(holder.image);
        } else {
            // Cancelling matters for recycled rows: a load started for an earlier position could
            // otherwise finish later and replace the placeholder.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.star_placeholder);
        }

        return convertView;
    }

    public void setPictures(ArrayList<PictureBody> pictures) {
        this.pictures = pictures;

        notifyDataSetChanged();
    }
}
