/*
 * Copies the fragment's views out of an inflated layout into its fields, wires the avatar click,
 * and clears those fields again on reset. inject looks up each id through the finder, casts the
 * view to the field's widget type and stores it on the target. The avatar image also gets a click
 * listener that forwards to doAvatarSelect. reset should run once the views are gone, so the
 * fragment stops holding them.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;

public class StarInfoEditFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.snail.nextqueen.ui.fragment.StarInfoEditFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout passed to inject.
    view = finder.findRequiredView(source, R.id.item_name_view, "field 'nameView'");
    target.nameView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_nick_view, "field 'nickView'");
    target.nickView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_nation_view, "field 'nationView'");
    target.nationView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_address_view, "field 'addressView'");
    target.addressView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_height_view, "field 'heightView'");
    target.heightView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_weight_view, "field 'weightView'");
    target.weightView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_bwh_view, "field 'bwhView'");
    target.bwhView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_phone_view, "field 'phoneView'");
    target.phoneView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.item_card_view, "field 'cardView'");
    target.cardView = (com.snail.nextqueen.ui.widget.UserInfoEditItemView) view;
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'doAvatarSelect'");
    target.avatarImg = (android.widget.ImageView) view;
    // DebouncingOnClickListener drops further clicks that arrive right after one it has just
    // handled, so a quick double tap on the avatar opens the picker once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doAvatarSelect();
        }
      });
  }

  /**
   * Only the ten fields go back to null; the click listener stays set on the avatar view itself.
   */
  public static void reset(com.snail.nextqueen.ui.fragment.StarInfoEditFragment target) {
    target.nameView = null;
    target.nickView = null;
    target.nationView = null;
    target.addressView = null;
    target.heightView = null;
    target.weightView = null;
    target.bwhView = null;
    target.phoneView = null;
    target.cardView = null;
    target.avatarImg = null;
  }
}
