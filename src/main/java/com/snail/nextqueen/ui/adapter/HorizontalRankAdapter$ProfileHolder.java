/*
 * Holds the views of one horizontal rank item and fills them from a StarUser. The constructor
 * binds the views through ButterKnife. bind then loads the avatar, writes the name and rank, and
 * attaches a click listener for that user to the container.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.StarUser;
import com.squareup.picasso.Picasso;

public class HorizontalRankAdapter$ProfileHolder extends RecyclerView.ViewHolder {

   @InjectView(R.id.avatar_container) View container;
   @InjectView(R.id.profile_image) ImageView image;
   @InjectView(R.id.name) TextView nameTv;
   @InjectView(R.id.rank_number) TextView rankNoTv;

   final HorizontalRankAdapter adapter;

   public View getContainer()
   {
      return container;
   }

   public ImageView getImage()
   {
      return image;
   }

   public TextView getNameView()
   {
      return nameTv;
   }

   public TextView getRankNoView()
   {
      return rankNoTv;
   }

   public HorizontalRankAdapter$ProfileHolder(HorizontalRankAdapter adapter, View itemView)
   {
      super(itemView);
      this.adapter = adapter;
      ButterKnife.inject(this, itemView);
   }

   public void bind(StarUser user)
   {
      // A null or empty avatar URL shows the default photo without starting a load; otherwise the
      // avatar is resized to the rank avatar dimension in both width and height.
      if(!TextUtils.isEmpty(user.getAvatarURL()))
      {
         Picasso.with(adapter.activity).load(user.getAvatarURL()).resizeDimen(R.dimen.rank_clazz_horizontal_avatar_size, R.dimen.rank_clazz_horizontal_avatar_size).into(getImage());
      } else
      {
         getImage().setImageResource(R.drawable.ic_default_photo);
      }
      getNameView().setText(user.getRealName());
      // Rank 3 is shown as No.3.
      getRankNoView().setText("No." + user.getRankNo());
      getContainer().setOnClickListener(new StarProfileClickListener(this, user));
   }
}
