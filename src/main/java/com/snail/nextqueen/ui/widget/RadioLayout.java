/*
 * Bottom tab bar that keeps four RadioButtons mutually exclusive by setting each one's checked
 * state itself. A click on an unselected tab checks it, clears the other three and reports the tab
 * id, while a click on the selected tab does nothing. selectTab goes through the same click path,
 * and checkTab changes the checked state without notifying the listener.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.snail.nextqueen.R;

public class RadioLayout extends LinearLayout implements View.OnClickListener {
    private OnTabChangedListener checkedChangeListener;
    private RadioButton tabNewPost;
    private RadioButton tabRank;
    private RadioButton tabRace;
    private RadioButton tabMine;

    /**
     * Record of which tab is selected. onClick reads these flags rather than isChecked because
     * RadioButton checks itself on click before the click listener runs, so isChecked would
     * already be true for a newly clicked tab. checkTab and onClick both keep them in step with
     * the buttons.
     */
    private boolean newPostChecked;
    private boolean rankChecked;
    private boolean raceChecked;
    private boolean mineChecked;

    public RadioLayout(Context context) {
        super(context);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnTabChangedListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        // Children are looked up after inflation. The inflated layout must contain RadioButtons
        // with all four ids, or the casts or listener calls below fail.
        super.onFinishInflate();
        tabNewPost = (RadioButton) findViewById(R.id.tab_new_post);
        tabRank = (RadioButton) findViewById(R.id.tab_rank);
        tabRace = (RadioButton) findViewById(R.id.tab_race);
        tabMine = (RadioButton) findViewById(R.id.tab_mine);

        tabNewPost.setOnClickListener(this);
        tabRank.setOnClickListener(this);
        tabRace.setOnClickListener(this);
        tabMine.setOnClickListener(this);
    }

    /**
     * Simulates a tap, so the listener fires only if the tab was not already selected. Ids other
     * than the four tabs are ignored.
     */
    public void selectTab(int id) {
        switch (id) {
            case R.id.tab_new_post:
                tabNewPost.performClick();
                break;
            case R.id.tab_rank:
                tabRank.performClick();
                break;
            case R.id.tab_race:
                tabRace.performClick();
                break;
            case R.id.tab_mine:
                tabMine.performClick();
                break;

        }
    }

    /**
     * Sets the same state a click would but never calls the listener. Unknown ids change nothing.
     */
    public void checkTab(int id) {
        switch (id) {
            case R.id.tab_new_post:
                tabNewPost.setChecked(true);
                newPostChecked = true;
                tabRank.setChecked(false);
                rankChecked = false;
                tabRace.setChecked(false);
                raceChecked = false;
                tabMine.setChecked(false);
                mineChecked = false;
                break;
            case R.id.tab_rank:
                tabNewPost.setChecked(false);
                newPostChecked = false;
                tabRank.setChecked(true);
                rankChecked = true;
                tabRace.setChecked(false);
                raceChecked = false;
                tabMine.setChecked(false);
                mineChecked = false;
                break;
            case R.id.tab_race:
                tabNewPost.setChecked(false);
                newPostChecked = false;
                tabRank.setChecked(false);
                rankChecked = false;
                tabRace.setChecked(true);
                raceChecked = true;
                tabMine.setChecked(false);
                mineChecked = false;
                break;
            case R.id.tab_mine:
                tabNewPost.setChecked(false);
                newPostChecked = false;
                tabRank.setChecked(false);
                rankChecked = false;
                tabRace.setChecked(false);
                raceChecked = false;
                tabMine.setChecked(true);
                mineChecked = true;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case runs only for a tab not yet selected: it checks that button, unchecks the
        // rest, updates all four flags, then notifies the listener if one is set. A second click
        // on the selected tab changes nothing, and that button stays checked.
        switch (v.getId()) {
            case R.id.tab_new_post:
                if (!newPostChecked) {
                    tabNewPost.setChecked(true);
                    newPostChecked = true;
                    tabRank.setChecked(false);
                    rankChecked = false;
                    tabRace.setChecked(false);
                    raceChecked = false;
                    tabMine.setChecked(false);
                    mineChecked = false;

                    if (checkedChangeListener != null) {
                        checkedChangeListener.onTabChanged(R.id.tab_new_post);
                    }
                }
                break;
            case R.id.tab_rank:
                if (!rankChecked) {
                    tabNewPost.setChecked(false);
                    newPostChecked = false;
                    tabRank.setChecked(true);
                    rankChecked = true;
                    tabRace.setChecked(false);
                    raceChecked = false;
                    tabMine.setChecked(false);
                    mineChecked = false;

                    if (checkedChangeListener != null) {
                        checkedChangeListener.onTabChanged(R.id.tab_rank);
                    }
                }
                break;
            case R.id.tab_race:
                if (!raceChecked) {
                    tabNewPost.setChecked(false);
                    newPostChecked = false;
                    tabRank.setChecked(false);
                    rankChecked = false;
                    tabRace.setChecked(true);
                    raceChecked = true;
                    tabMine.setChecked(false);
                    mineChecked = false;

                    if (checkedChangeListener != null) {
                        checkedChangeListener.onTabChanged(R.id.tab_race);
                    }
                }
                break;
            case R.id.tab_mine:
                if (!mineChecked) {
                    tabNewPost.setChecked(false);
                    newPostChecked = false;
                    tabRank.setChecked(false);
                    rankChecked = false;
                    tabRace.setChecked(false);
                    raceChecked = false;
                    tabMine.setChecked(true);
                    mineChecked = true;

                    if (checkedChangeListener != null) {
                        checkedChangeListener.onTabChanged(R.id.tab_mine);
                    }
                }
                break;
        }
    }
}
