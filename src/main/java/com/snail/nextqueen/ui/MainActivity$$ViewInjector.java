/*
 * Binds MainActivity's pager, tab group and login button from the source and makes a click on the
 * button reach the activity through MainLoginClickListener. reset clears the same fields. In both
 * methods the BaseActivity binding runs first, so base fields are handled together with these.
 */
package com.snail.nextqueen.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.RadioLayout;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all three views.
    target.mPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mTabGroup = (RadioLayout) finder.findRequiredView(source, R.id.radio_group, "field 'mTabGroup'");
    View view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'doLogin'");
    target.mLoginBtn = (TextView) view;
    view.setOnClickListener(new MainLoginClickListener(target));
  }

  public static void reset(MainActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mPager = null;
    target.mTabGroup = null;
    target.mLoginBtn = null;
  }
}
