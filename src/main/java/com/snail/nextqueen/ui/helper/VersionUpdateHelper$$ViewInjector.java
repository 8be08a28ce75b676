/*
 * Binds the update dialog's title and description views by id into VersionUpdateHelper's fields,
 * and reset clears them. findRequiredView fails when either view is missing from the source, and
 * its message names the field.
 */
package com.snail.nextqueen.ui.helper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class VersionUpdateHelper$$ViewInjector {

  public static void inject(Finder finder, final VersionUpdateHelper target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.update_title, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.update_desc, "field 'descTv'");
    target.descTv = (TextView) view;
  }

  public static void reset(VersionUpdateHelper target) {
    target.titleTv = null;
    target.descTv = null;
  }
}
