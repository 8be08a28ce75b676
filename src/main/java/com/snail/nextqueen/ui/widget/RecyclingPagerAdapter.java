/*
 * PagerAdapter that reuses page views. Destroyed pages go into a ScrapViewRecycler keyed by
 * position and view type, and instantiateItem hands a scrapped view to getView as convertView. The
 * page view itself is the key object that the pager tracks.
 */
package com.snail.nextqueen.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ScrapViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ScrapViewRecycler());
    }

    /**
     * 使用指定的Recycler创建Adapter
     */
    RecyclingPagerAdapter(ScrapViewRecycler recycler) {
        this.recycler = recycler;
        // Runs during construction, so an overriding getPageViewTypeCount must not rely on
        // subclass fields that are not yet assigned.
        recycler.setViewTypeCount(getPageViewTypeCount());
    }

    public int getPageViewTypeCount() { return 1; }

    public int getPageViewType(int position) { return 0; }

    public int getPageCount() { return 0;}

    @Override
    public void notifyDataSetChanged() {
        recycler.moveActiveToScrap();
        super.notifyDataSetChanged();
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getPageViewType(position);
        // A view type of -1 opts a page out of recycling: getView receives a null convertView, and
        // destroyItem does not scrap the view.
        View scrapView = (viewType == -1) ? null : recycler.getScrapView(position, viewType);
        View view = getView(position, scrapView, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getPageViewType(position);

        if (viewType != -1) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
