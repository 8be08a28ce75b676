/*
 * Supplies full-screen picture pages, one ViewerPagerFragment per picture, each with an optional
 * title taken from the same index; setData must run before the pager reads the count.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.ui.fragment.ViewerPagerFragment;

import java.util.List;

public class ViewerPagerAdapter extends FragmentStatePagerAdapter {
    private List<PictureBody> pictures;
    private List<String> titles;

    public ViewerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<PictureBody> pictures, List<String> titles) {
        this.pictures = pictures;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        String title = titles == null ? null : titles.get(mapPosition(position));

        return ViewerPagerFragment.newInstance(pictures.get(mapPosition(position)), title);
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    /**
     * This mapping returns the position unchanged; getItem sends both the picture lookup and the
     * title lookup through it, so a subclass can remap pager positions in one place.
     */
    public int mapPosition(int position) {
        return position;
    }
}
