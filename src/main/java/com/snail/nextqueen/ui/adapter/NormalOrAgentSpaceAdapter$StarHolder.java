/*
 * Shows one star row of the space list. bind reads the star for its adapter position from the
 * adapter's current user: from the agent's star list, or from the normal user's voted star list.
 * It then fills in the avatar, real name, class name and a status line, and attaches a click
 * listener for that star. The adapter's user, activity, log tag and icon size are shared state
 * that bind reads again on every call.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.NormalUser;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.ui.widget.BezelImageView;
import com.squareup.picasso.Picasso;

public class NormalOrAgentSpaceAdapter$StarHolder extends RecyclerView.ViewHolder {
	@InjectView(R.id.icon)
	BezelImageView iconImg;
	@InjectView(R.id.name)
	TextView nameTv;
	@InjectView(R.id.clazz_name)
	TextView clazzNameTv;
	@InjectView(R.id.rank)
	TextView rankTv;
	/**
	 * Owning adapter; because bind reads its fields on each call, a rebound row always shows the
	 * user most recently set on the adapter.
	 */
	final NormalOrAgentSpaceAdapter adapter;

	public BezelImageView getIconImg() {
		return iconImg;
	}

	public TextView getNameTv() {
		return nameTv;
	}

	public TextView getClazzNameTv() {
		return clazzNameTv;
	}

	public TextView getRankTv() {
		return rankTv;
	}

	public NormalOrAgentSpaceAdapter$StarHolder(NormalOrAgentSpaceAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		// Fills the @InjectView fields from itemView; the getters return null until this has run.
		ButterKnife.inject(this, itemView);
	}

	public void bind(int position) {
		// The adapter puts its header at position 0, so star rows are shifted by one: adapter
		// position 1 reads star index 0.
		int starPosition = position - 1;
		if (position >= 0) {
			StarUser starUser = null;
			if (adapter.user instanceof AgentUser) {
				starUser = ((AgentUser) adapter.user).getStars().get(starPosition);
			} else if (adapter.user instanceof NormalUser) {
				starUser = ((NormalUser) adapter.user).getVoteStars().get(starPosition);
			}
			// When the user is neither an agent nor a normal user, starUser stays null and the row
			// is left unchanged.
			if (starUser != null) {
				Logger.debug(adapter.tag, starUser.toString());
				// An empty avatar URL falls back to the default photo instead of a Picasso load.
				if (!TextUtils.isEmpty(starUser.getAvatarURL())) {
					Picasso.with(adapter.activity).load
							(starUser.getAvatarURL()).resize(adapter.normalIconSize, adapter.normalIconSize).into(getIconImg());
				} else {
					getIconImg().setImageResource(R.drawable.ic_default_photo);
				}
				// A new listener is set on every bind, so a recycled row reports its current star,
				// not the one it showed before.
				itemView.setOnClickListener(new StarClickListener(this, starUser));
				getNameTv().setText(starUser.getRealName());
				getClazzNameTv().setText(starUser.getClazzName());
				// Status 5 shows the rank, so rank 3 gives "No.3"; status 3 shows the checking
				// text; status 1 or 2 asks for complete info; any other status shows the
				// not-passed text.
				if (starUser.getStatus() == 5) {
					getRankTv().setText("No." + starUser.getRankNo());
				} else if (starUser.getStatus() == 3) {
					//正在审核
					getRankTv().setText(R.string.checking);
				} else if (starUser.getStatus() == 1 || starUser.getStatus() == 2) {
					getRankTv().setText(R.string.complete_info);
				} else {
					getRankTv().setText(R.string.check_unpass);
				}
			}
		}
	}
}
