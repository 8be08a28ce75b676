/*
 * Feeds a ranking list view: setItems copies the supplied entries and notifies the view, getCount
 * reports their number, and getView inflates or recycles a row, keeps its
 * StarRankAdapter$ItemHolder in the view tag, and binds the entry at that position. The activity
 * and the precomputed cover width are package fields that the holder reads while binding.
 */
package com.snail.nextqueen.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.bean.RankReq;

import java.util.ArrayList;
import java.util.List;

public class StarRankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<RankReq.Response.Data.StarWithPic> items;
    Activity activity;
    int coverWidth;

    public StarRankAdapter(Activity context) {
        activity = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // Half the screen width minus the padding dimension; for example a 1080 px screen with 24
        // px padding gives 516.
        coverWidth = context.getResources().getDisplayMetrics().widthPixels / 2 - context.getResources().getDimensionPixelSize(R.dimen
                .rank_clazz_vertical_padding);
    }

    public void setItems(List<RankReq.Response.Data.StarWithPic> starWithPics) {
        if (starWithPics != null) {
            // Copying means later changes to the caller's list do not reach the adapter; a null
            // argument empties the current list instead.
            items = new ArrayList<>(starWithPics);
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StarRankAdapter$ItemHolder itemHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rank_vertical_profile, parent, false);
            itemHolder = new StarRankAdapter$ItemHolder(this, convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (StarRankAdapter$ItemHolder) convertView.getTag();
        }
        Logger.debug("StarRankAdapter","Position: "+position);
        itemHolder.bind(items.get(position));
        return convertView;
    }

}
