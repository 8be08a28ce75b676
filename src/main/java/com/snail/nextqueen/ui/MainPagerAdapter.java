/*
 * Supplies the main screen's four pages: newest posts, rankings, contest, and a personal space
 * whose fragment depends on the user's type. Each fragment it creates is also recorded by position
 * in a sparse array.
 */
package com.snail.nextqueen.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.ui.fragment.AgentSpaceFragment;
import com.snail.nextqueen.ui.fragment.BaseFragment;
import com.snail.nextqueen.ui.fragment.ContestFragment;
import com.snail.nextqueen.ui.fragment.NewestPostFragment;
import com.snail.nextqueen.ui.fragment.NormalSpaceFragment;
import com.snail.nextqueen.ui.fragment.RankFragment;
import com.snail.nextqueen.ui.fragment.StarSpaceAccessFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity activity;
    /**
     * Holds each fragment created by getItem under its position; an entry is overwritten when
     * getItem runs again for the same position.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * FragmentStatePagerAdapter calls this only when it needs a fresh fragment for a position, so
     * it runs again after a page's saved state was used to drop the old one.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        Logger.error(activity.TAG, "position: " + position);
        switch (position) {
            case 0:
                fragment = new NewestPostFragment();
                break;
            case 1:
                fragment = new RankFragment();
                break;
            case 2:
                fragment = new ContestFragment();
                break;
            // With a count of 4 only position 3 arrives here. The user type is read when the
            // fragment is created, so a later change of type shows only after a new fragment is
            // made.
            default:
                // The last tab depends on the type of the user
                int userType = activity.getUserType();
                Logger.error(activity.TAG, "Adapter userType: " + userType);
                switch (userType) {
                    case UserType.USER_STAR:
                        // Star users get a space built for their own user id; agents and every
                        // other type get fragments made without arguments.
                        fragment = StarSpaceAccessFragment.newSpaceInstance(activity.getUserId());
                        fragments.put(position, fragment);
                        return fragment;
                    case UserType.USER_AGENT:
                        fragment = AgentSpaceFragment.newInstance();
                        fragments.put(position, fragment);
                        return fragment;
                    default:
                        fragment = NormalSpaceFragment.newInstance();
                        fragments.put(position, fragment);
                        return fragment;
                }
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
