/*
 * Drives a cold start from end to end under Robolectric, with native graphics on a 360 by 640 dp
 * xhdpi screen. The launcher activity starts the splash for a result, and that result leads it to
 * start the guide. Skipping the guide uncovers the main tabs. The test then waits for the newest
 * posts from the API before it prints the visible texts and writes a screenshot.
 */
package com.snail.nextqueen;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.snail.nextqueen.ui.GuideActivity;
import com.snail.nextqueen.ui.MainActivity;
import com.snail.nextqueen.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher as Android does, runs the splash, passes the first
 * use guide and reaches the main tabs with the stand-in's newest posts. It prints the screen and its
 * texts and saves target/start.png. README: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launchReachesTheMainTabsWithNewestPosts() throws Exception {
        // The package manager resolves the manifest's launcher activity, so the cast below also
        // checks that the launcher is MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.snail.nextqueen");
        MainActivity main = Host.launch(launch);

        SplashActivity splash = Host.startNext(main);
        Host.idleUntil("the splash to finish", splash::isFinishing);
        // The splash's result code and intent reach main, and the looper idles so that main's
        // reaction, starting the guide, happens before the next step.
        Host.deliverResult(main, splash);

        Activity guide = Host.startNext(main);
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.skip_btn).performClick();
        assertTrue(guide.isFinishing());

        ListView posts = (ListView) main.findViewById(R.id.lv_newest);
        // The list fills from a network answer on another thread, so this polls for up to 15
        // seconds and ends only once the adapter holds at least three rows.
        Host.idleUntil("the newest posts", () -> posts.getAdapter() != null && posts.getAdapter().getCount() > 2);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        List<String> texts = Host.visibleTexts(main.getWindow().getDecorView());
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Texts: " + texts);
        File png = new File("target/start.png");
        Host.screenshot(main, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
