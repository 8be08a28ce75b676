package com.snail.nextqueen.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.snail.nextqueen.R;
import com.snail.nextqueen.trace.PreferenceStore;
import com.snail.nextqueen.ui.adapter.SingleImagePagerAdapter;

/**
 * 首次使用的引导页。进入或跳过后不再显示，并回到主界面。
 */
public class GuideActivity extends BaseActivity {

    ViewPager pager;
    View enterBtn;

    private final int[] guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        pager = (ViewPager) findViewById(R.id.pager);
        enterBtn = findViewById(R.id.enter_btn);

        pager.setAdapter(new SingleImagePagerAdapter(getSupportFragmentManager(), guideImages));
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
        enterBtn.setOnClickListener(new GuideEnterClickListener(this));
        findViewById(R.id.skip_btn).setOnClickListener(new GuideSkipClickListener(this));
    }

    final void doEnterOrSkip() {
        // SplashActivity stores 1 on first use and MainActivity shows the guide while it is 1.
        PreferenceStore.getInstance().putInt("first_use", 0);
        finish();
    }
}
