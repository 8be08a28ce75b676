/*
 * Wires ClassGuideActivity's four buttons to its handler methods and collects the three class
 * images into imgs. Each listener calls the method on the target captured at inject time. imgs
 * keeps id order, so imgs[0] is clz_1 and imgs[2] is clz_3. Views clz_1 to clz_3 both carry a
 * click handler and fill the array.
 */
package com.snail.nextqueen.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.RippleImageView;

public class ClassGuideActivity$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.ClassGuideActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // member that needed it.
    view = finder.findRequiredView(source, R.id.whatever_btn, "method 'doWhatever'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.doWhatever();
        }
      });
    view = finder.findRequiredView(source, R.id.clz_1, "method 'doClass1'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.doClass1();
        }
      });
    view = finder.findRequiredView(source, R.id.clz_2, "method 'doClass2'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.doClass2();
        }
      });
    view = finder.findRequiredView(source, R.id.clz_3, "method 'doClass3'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.doClass3();
        }
      });
    target.imgs = Finder.arrayOf(new RippleImageView[]{
      (RippleImageView) finder.findRequiredView(source, R.id.clz_1, "imgs"),
      (RippleImageView) finder.findRequiredView(source, R.id.clz_2, "imgs"),
      (RippleImageView) finder.findRequiredView(source, R.id.clz_3, "imgs")
    });
  }

  /**
   * Only the array is cleared; the click listeners stay on their views.
   */
  public static void reset(com.snail.nextqueen.ui.ClassGuideActivity target) {
    target.imgs = null;
  }
}
