/*
 * Binds PhotoUploadActivity's grid layout and text box from the source after the BaseActivity
 * binding, and reset nulls them after the base reset. Both are required views, so a missing id
 * fails the binding.
 */
package com.snail.nextqueen.ui;

import android.widget.EditText;
import android.widget.GridLayout;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;

public class PhotoUploadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoUploadActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    target.gridLayout = (GridLayout) finder.findRequiredView(source, R.id.upload_gridlayout, "field 'gridLayout'");
    target.uploadText = (EditText) finder.findRequiredView(source, R.id.upload_text, "field 'uploadText'");
  }

  public static void reset(PhotoUploadActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.gridLayout = null;
    target.uploadText = null;
  }
}
