/*
 * Lets the user pick one of three classes, or none, and returns the choice to the caller. Each
 * button finishes with RESULT_OK and an int extra "data": 0 for whatever_btn, and 1 to 3 for clz_1
 * to clz_3. Back and Menu are swallowed, so the screen closes only through a choice.
 */
package com.snail.nextqueen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.RippleImageView;

public class ClassGuideActivity extends ActionBarActivity {

    @InjectViews({R.id.clz_1, R.id.clz_2, R.id.clz_3})
    RippleImageView[] imgs;

    /**
     * Must match imgs in length and order, because onCreate sets imgs[i] from classImageIds[i];
     * class_1 goes to clz_1.
     */
    int[] classImageIds = new int[]{R.drawable.class_1, R.drawable.class_2, R.drawable.class_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_guide);

        // Passing zero for both resources turns the opening transition off, and finishWithResult
        // does the same on exit.
        overridePendingTransition(0, 0);

        ButterKnife.inject(this);

        for (int i = 0; i < classImageIds.length; i++) {
            imgs[i].getImgView().setImageResource(classImageIds[i]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                // Returning true consumes the key, so Back never finishes this screen.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.whatever_btn)
    void doWhatever() {
        finishWithResult(0);
    }

    @OnClick(R.id.clz_1)
    void doClass1() {
        finishWithResult(1);
    }

    @OnClick(R.id.clz_2)
    void doClass2() {
        finishWithResult(2);
    }

    @OnClick(R.id.clz_3)
    void doClass3() {
        finishWithResult(3);
    }

    private void finishWithResult(int res) {
        Intent intent = new Intent();
        intent.putExtra("data", res);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
