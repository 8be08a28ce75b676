/*
 * Binds the agent info edit fragment's views from a source view and unbinds them again. inject
 * looks up each required view by id, fills the three edit-item fields and the avatar image, and
 * attaches AgentAvatarClickListener to the avatar. reset nulls those same four fields, so the
 * fragment drops its view references.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.UserInfoEditItemView;

public class AgentInfoEditFragment$$ViewInjector {
  public static void inject(Finder finder, final AgentInfoEditFragment target, Object source) {
    target.nickView = (UserInfoEditItemView) finder.findRequiredView(source, R.id.item_nick_view, "field 'nickView'");
    target.phoneView = (UserInfoEditItemView) finder.findRequiredView(source, R.id.item_phone_view, "field 'phoneView'");
    target.companyView = (UserInfoEditItemView) finder.findRequiredView(source, R.id.item_company_view, "field 'companyView'");
    View view;
    // The description names both the field and the click method, so a missing avatar view is
    // reported against both.
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'doAvatarSelect'");
    target.avatarImg = (ImageView) view;
    view.setOnClickListener(
      new AgentAvatarClickListener(target)
    );
  }

  public static void reset(AgentInfoEditFragment target) {
    target.nickView = null;
    target.phoneView = null;
    target.companyView = null;
    target.avatarImg = null;
  }
}
