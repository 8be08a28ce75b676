/*
 * Shows the fragment container layout and relies on BaseActivity for all lifecycle work.
 */
package com.snail.nextqueen.ui;

import android.os.Bundle;

import com.snail.nextqueen.R;

public class FragmentTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container_layout);
    }
}
