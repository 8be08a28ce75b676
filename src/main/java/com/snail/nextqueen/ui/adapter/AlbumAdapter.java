/*
 * Shows pictures in a grid, one thumbnail per cell, loaded through a single Picasso instance and
 * tagged with the caller's tag. The constructor copies the picture list, so later changes to the
 * caller's list are not seen. Each cell hides its checkbox and sends clicks to an
 * AlbumItemClickListener that holds this adapter and the position.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.PictureBody;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
    Context context;
    ArrayList<PictureBody> pictures;

    /**
     * Picasso request tag shared by every thumbnail load; Picasso can pause, resume or cancel
     * requests with the same tag as a group.
     */
    private Object tag;

    private Picasso imageLoader;


    public AlbumAdapter(Context context, Object tag, List<PictureBody> picList) {
        this.context = context;
        this.tag = tag;
        pictures = new ArrayList<PictureBody>(picList);
        imageLoader = Picasso.with(this.context);
    }


    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return getPicture(position);
    }

    public PictureBody getPicture(int position) {
        return pictures == null ? null : pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PictureBody item = getPicture(position);

        AlbumAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item_layout, parent, false);
            holder = new AlbumAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlbumAdapter$ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, so a recycled cell never shows the checkbox.
        holder.checkBox.setVisibility(View.GONE);

        // The placeholder shows while loading and also on failure; fit() waits until the image
        // view has been measured before loading.
        imageLoader.load(item.getThumbURL())
                .placeholder(R.drawable.album_placeholder)
                .error(R.drawable.album_placeholder)
                .fit()
                .centerInside()
                .tag(tag)
                .into(holder.imageView);

        // The listener is rebuilt on every bind, so a recycled cell reports its current position.
        convertView.setOnClickListener(new AlbumItemClickListener(this, position));

        return convertView;
    }

}
