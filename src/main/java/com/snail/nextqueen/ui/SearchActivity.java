/*
 * Hosts a single SearchFragment in a container. Both the system back key and the toolbar's
 * navigation button are passed to that fragment.
 */
package com.snail.nextqueen.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.fragment.SearchFragment;

/**
 * 全站搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_layout);
        setTitleAndNavBack("");
        // 让Toolbar的返回按钮走onBackPressed
        mToolbar.setNavigationOnClickListener(this);
        // On restore the fragment manager re-adds the old fragment, so it is looked up rather than
        // added a second time.
        if (savedInstanceState == null) {
            addSearchFragment();
        } else {
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    private void addSearchFragment() {
        searchFragment = new SearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, searchFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so whether the screen closes depends on
        // handleBackPress.
        if (searchFragment != null) {
            searchFragment.handleBackPress();
        }
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
