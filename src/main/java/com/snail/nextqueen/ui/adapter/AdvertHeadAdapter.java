/*
 * Supplies banner pages for a pager from a list of adverts and reuses page views through
 * RecyclingPagerAdapter. For each page, getView takes the holder from the view tag or inflates a
 * new layout, then loads the advert picture with Picasso or falls back to the default banner. It
 * also attaches an AdvertClickListener that carries the advert. setAdverts swaps in a new list and
 * triggers a refresh.
 */
package com.snail.nextqueen.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.Advert;
import com.snail.nextqueen.ui.widget.RecyclingPagerAdapter;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class AdvertHeadAdapter extends RecyclingPagerAdapter implements IconPagerAdapter {

    Activity context;
    private List<Advert> adverts;

    public AdvertHeadAdapter(Activity activity, List<Advert> adverts) {
        this.context = activity;
        this.adverts = adverts;
    }

    @Override
    public int getIconResId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return adverts != null ? adverts.size() : 0;
    }

    /**
     * Wraps a position into the list range, e.g. position 7 with 5 adverts maps to 2; the list
     * must be non-empty.
     */
    private int toRealPosition(int position) {
        return position % adverts.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        final int realPosition = toRealPosition(position);
        final AdvertHeadAdapter$ViewHolder holder;
        // The holder is stored as the view's tag, so a recycled view reuses the views it already
        // looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.newest_advert_head_view, container, false);
            holder = new AdvertHeadAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AdvertHeadAdapter$ViewHolder) convertView.getTag();
        }

        Advert advert = adverts.size() == 0 ? null : adverts.get(realPosition);
        if (advert != null) {
            if (!TextUtils.isEmpty(advert.getPicUrl())) {
                Picasso.with(context).load(advert.getPicUrl()).placeholder(R.drawable.default_banner).fit().centerCrop().into(holder.imageView);
            } else {
                // Cancels any pending load for this recycled image view, so an earlier advert's
                // picture cannot arrive after the default banner is set.
                Picasso.with(context).cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.default_banner);
            }
            // A new listener is made on every bind, so a recycled page opens the advert it now
            // shows.
            holder.rootView.setOnClickListener(new AdvertClickListener(this, advert));
        }
        return convertView;
    }

    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;
        notifyDataSetChanged();
    }
}
