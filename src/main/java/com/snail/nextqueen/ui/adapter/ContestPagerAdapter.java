/*
 * Backs a two-tab contest pager: the titles come from string resources, and each tab is a
 * ContestWebFragment, created with true for the news tab and with false for the schedule tab.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.fragment.ContestWebFragment;

public class ContestPagerAdapter extends FragmentPagerAdapter {
    private final static String TAG = ContestPagerAdapter.class.getSimpleName();
    private String[] titles;


    public ContestPagerAdapter(FragmentManager fm, Resources resources) {
        super(fm);
        // The length of the titles array sets the page count, so getItem has to handle every index
        // below it.
        titles = new String[2];
        titles[0] = resources.getString(R.string.contest_news);
        titles[1] = resources.getString(R.string.contest_schedule);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment result = null;
        switch (position) {
            case 0:
                result = ContestWebFragment.newInstance(true);
                break;
            case 1:
                result = ContestWebFragment.newInstance(false);
                break;
            // Positions past 1 only log an error, and the method returns null.
            default:
                Log.e(TAG, "in default");
                break;
        }
        return result;
    }

}
