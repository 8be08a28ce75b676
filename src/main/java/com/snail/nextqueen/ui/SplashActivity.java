/*
 * Shows the welcome layout and schedules SplashFinishRunnable 2.5 seconds later, while doing
 * startup work in onCreate. It writes the default shared preferences file and its .bak copy to the
 * debug log, loads system config, sets the image compressor's size limit from the stored
 * config_upload_file_limit, and records a first launch. Back presses are ignored, and page
 * tracking starts and ends with resume and pause.
 */
package com.snail.nextqueen.ui;

import android.os.Bundle;
import android.os.Handler;

import com.analytics.agent.PageTracker;
import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ImageCompressor;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.SystemConfigLoader;
import com.snail.nextqueen.trace.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SplashActivity extends BaseActivity {

    private final String tag = Logger.getClassTag(SplashActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // The Handler is created on the main thread in onCreate, so it binds to the main looper
        // and the runnable runs on the UI thread.
        new Handler().postDelayed(new SplashFinishRunnable(this), 2500L);

        Logger.debug(tag, "Print sp file:\n");

        File file = new File("/data/data/" + getPackageName() + "/shared_prefs/" + getPackageName() + "_preferences.xml");
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(fis);
                char[] cs = new char[1024];
                StringBuilder sb = new StringBuilder();
                int count;
                // Reads in 1024-char chunks and appends only count chars, so a short final read
                // adds no leftover characters from the previous chunk.
                while ((count = isr.read(cs)) != -1) {
                    sb.append(cs, 0, count);
                }
                isr.close();
                Logger.debug(tag, sb.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Logger.debug(tag, "Print sp bak file:\n");

        File bakFile = new File("/data/data/" + getPackageName() + "/shared_prefs/" + getPackageName() + "_preferences.xml.bak");
        if (bakFile.exists()) {
            try {
                FileInputStream fis = new FileInputStream(bakFile);
                InputStreamReader isr = new InputStreamReader(fis);
                char[] cs = new char[1024];
                StringBuilder sb = new StringBuilder();
                int count;
                while ((count = isr.read(cs)) != -1) {
                    sb.append(cs, 0, count);
                }
                isr.close();
                Logger.debug(tag, sb.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        SystemConfigLoader.loadSystemConfig();
        ImageCompressor.getInstance().setMaxSize(PreferenceStore.getInstance().
                getInt("config_upload_file_limit"));

        int firstUse = PreferenceStore.getInstance().getInt("first_use");
        Logger.debug(tag, "FIRST_USE value " + firstUse);
        // A stored value of -1 is taken as a first launch; writing 1 keeps later launches out of
        // this branch.
        if (firstUse == -1) {
            Logger.debug(tag, "First use : " + firstUse);
            PreferenceStore.getInstance().putInt("first_use", 1);
        }
    }

    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, both keyed by the same tag.
        PageTracker.onPageStart(tag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(tag);
    }
}
