/*
 * About screen: after the layout is inflated and views bound, it shows the installed version name
 * and a two-colour site text, and reports page start and end to PageTracker on resume and pause.
 */
package com.snail.nextqueen.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;

/**
 * 关于页
 */
public class AboutActivity extends BaseActivity {

    private final String TAG = Logger.getClassTag(AboutActivity.class);

    @InjectView(R.id.version_tv)
    TextView versionTv;

    @InjectView(R.id.about_site)
    TextView aboutSite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_layout);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.inject(this);
        setTitleRes(R.string.menu_about);

        try {
            // Looks up this app's own package; if that fails the trace is printed and versionTv
            // keeps its layout text.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionTv.setText(getString(R.string.app_version, info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SpannableString s = new SpannableString(getString(R.string.about_text2));

        String aboutText = getString(R.string.about_text2);
        // Fixed offsets: characters 0 to 3 take the secondary colour and 5 to the end turn white,
        // leaving character 4 uncoloured; about_text2 must be at least five characters long or
        // setSpan throws.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_second_primary)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 5, aboutText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        aboutSite.setText(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(TAG);
    }
}
