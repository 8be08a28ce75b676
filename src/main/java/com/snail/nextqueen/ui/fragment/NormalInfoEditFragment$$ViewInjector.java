/*
 * Fills the nickname, phone and avatar fields of a NormalInfoEditFragment from its inflated
 * layout, each looked up by id as a required view through the ButterKnife Finder. The avatar view
 * also gets a NormalAvatarClickListener bound to the fragment. reset nulls the three fields but
 * leaves that listener on the view.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.BezelImageView;
import com.snail.nextqueen.ui.widget.UserInfoEditItemView;

public class NormalInfoEditFragment$$ViewInjector {
  public static void inject(Finder finder, final NormalInfoEditFragment target, Object source) {
    target.nickView = (UserInfoEditItemView) finder.findRequiredView(source, R.id.item_nick_view, "field 'nickView'");
    target.phoneView = (UserInfoEditItemView) finder.findRequiredView(source, R.id.item_phone_view, "field 'phoneView'");
    View view;
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'doSelectAvatar'");
    target.avatarImg = (BezelImageView) view;
    view.setOnClickListener(
      new NormalAvatarClickListener(target));
  }

  public static void reset(NormalInfoEditFragment target) {
    target.nickView = null;
    target.phoneView = null;
    target.avatarImg = null;
  }
}
