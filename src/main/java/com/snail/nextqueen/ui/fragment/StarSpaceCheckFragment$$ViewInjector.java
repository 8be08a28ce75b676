/*
 * Binds StarSpaceCheckFragment's view fields to the views in an inflated layout, and clears them
 * again. inject looks up each id in the source through the ButterKnife Finder, casts the view to
 * the field's type and stores it. findRequiredView gets a description that ButterKnife reports
 * when a view is missing. reset nulls the same fourteen fields that inject assigns, so the
 * fragment holds no views once they are torn down.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;

public class StarSpaceCheckFragment$$ViewInjector {
  public static void inject(Finder finder, final com.snail.nextqueen.ui.fragment.StarSpaceCheckFragment target, Object source) {
    target.nameTV = (TextView) finder.findRequiredView(source, R.id.name, "field 'nameTV'");
    target.addressTV = (TextView) finder.findRequiredView(source, R.id.address, "field 'addressTV'");
    target.ageTV = (TextView) finder.findRequiredView(source, R.id.age, "field 'ageTV'");
    target.heightTV = (TextView) finder.findRequiredView(source, R.id.height, "field 'heightTV'");
    target.weightTV = (TextView) finder.findRequiredView(source, R.id.weight, "field 'weightTV'");
    target.bwhTV = (TextView) finder.findRequiredView(source, R.id.bwh, "field 'bwhTV'");
    target.headImage = (ImageView) finder.findRequiredView(source, R.id.image, "field 'headImage'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    View view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmButton' and method 'confirmButtonClick'");
    target.confirmButton = (Button) view;
    // The listener stays on the view itself, so nulling confirmButton in reset does not detach it.
    view.setOnClickListener(
      new StarSpaceConfirmClickListener(target));
    target.reviewFailTitle = (TextView) finder.findRequiredView(source, R.id.review_fail_title, "field 'reviewFailTitle'");
    target.moreReasonLayout = (LinearLayout) finder.findRequiredView(source, R.id.more_reason_layout, "field 'moreReasonLayout'");
    target.toastTv = (TextView) finder.findRequiredView(source, R.id.toast_tv, "field 'toastTv'");
    target.container = (LinearLayout) finder.findRequiredView(source, R.id.content_layout, "field 'container'");
    // progress and mNoNetworkContainer are declared as plain View, so no cast is needed.
    target.progress = finder.findRequiredView(source, R.id.progress_container, "field 'progress'");
    target.mNoNetworkContainer = finder.findRequiredView(source, R.id.no_network_hint_container, "field 'mNoNetworkContainer'");
  }

  public static void reset(com.snail.nextqueen.ui.fragment.StarSpaceCheckFragment target) {
    target.nameTV = null;
    target.addressTV = null;
    target.ageTV = null;
    target.heightTV = null;
    target.weightTV = null;
    target.bwhTV = null;
    target.headImage = null;
    target.confirmButton = null;
    target.reviewFailTitle = null;
    target.moreReasonLayout = null;
    target.toastTv = null;
    target.container = null;
    target.progress = null;
    target.mNoNetworkContainer = null;
  }
}
