/*
 * Pages through a fixed set of drawable resources, one SingleImageFragment per image, in the order
 * given to the constructor.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.snail.nextqueen.ui.fragment.SingleImageFragment;

import java.util.ArrayList;

public class SingleImagePagerAdapter extends FragmentPagerAdapter {
    ArrayList<Integer> images = new ArrayList<>();

    public SingleImagePagerAdapter(FragmentManager fm, @DrawableRes int[] resId) {
        super(fm);

        // The int array is boxed into a list once, so later changes to the caller's array do not
        // reach the pager.
        for (int id : resId)
            images.add(id);
    }

    @Override
    public Fragment getItem(int position) {
        return SingleImageFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
