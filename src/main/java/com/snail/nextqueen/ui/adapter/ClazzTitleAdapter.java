/*
 * Supplies the titles and the fixed count of three for a tabbed pager, reading each title from the
 * Resources kept since construction.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.res.Resources;

import com.snail.nextqueen.R;

public class ClazzTitleAdapter extends thirty.com.astuetz.TabAdapter {

    private Resources resources;

    public ClazzTitleAdapter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0, 1 and 2 map to clazz_1, clazz_2 and clazz_3; any other position gets the
        // literal text UNDEFINE instead of an exception.
        String title;
        switch (position) {
            case 0:
                title = resources.getString(R.string.clazz_1);
                break;
            case 1:
                title = resources.getString(R.string.clazz_2);
                break;
            case 2:
                title = resources.getString(R.string.clazz_3);
                break;
            default:
                title = "UNDEFINE";
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        // Must match the switch above: raising the count without adding a case gives the new tab
        // the title UNDEFINE.
        return 3;
    }
}
