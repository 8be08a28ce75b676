/*
 * Fills the header row of the space list from the adapter's current user. It sets a top spacer's
 * height, the avatar and the nickname, then either a VIP or normal label for normal users, or the
 * rank number and highlighted company line for agents. It ends with a title and the number of
 * stars the user has. bind reads the adapter's user, activity, icon size and topHeightFixed flag
 * each time it runs. It only runs once a user is set, because the adapter reports no rows while
 * its user is null.
 */
package com.snail.nextqueen.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.NormalUser;
import com.snail.nextqueen.ui.helper.LayoutUtils;
import com.snail.nextqueen.ui.widget.BezelImageView;
import com.squareup.picasso.Picasso;

public class NormalOrAgentSpaceAdapter$TopHolder extends RecyclerView.ViewHolder {
	@InjectView(R.id.empty_view)
	View empty;
	@InjectView(R.id.image)
	BezelImageView iconImg;
	@InjectView(R.id.nick_name)
	TextView nickNameTv;
	@InjectView(R.id.user_type)
	TextView typeTv;
	@InjectView(R.id.title)
	TextView titleTv;
	@InjectView(R.id.count)
	TextView countTv;
	@InjectView(R.id.agent_rank)
	TextView agentRankTv;
	@InjectView(R.id.agent_company)
	TextView agentCompany;
	@InjectView(R.id.agent_rank_title)
	View agentRankTitle;

	/**
	 * Owning adapter, read on each bind; the holder keeps no user of its own.
	 */
	final NormalOrAgentSpaceAdapter adapter;

	public View getEmpty() {
		return empty;
	}

	public BezelImageView getIconImg() {
		return iconImg;
	}

	public TextView getNickNameTv() {
		return nickNameTv;
	}

	public TextView getTypeTv() {
		return typeTv;
	}

	public TextView getTitleTv() {
		return titleTv;
	}

	public TextView getCountTv() {
		return countTv;
	}

	public TextView getAgentRankTv() {
		return agentRankTv;
	}

	public TextView getAgentCompany() {
		return agentCompany;
	}

	public View getAgentRankTitle() {
		return agentRankTitle;
	}

	public NormalOrAgentSpaceAdapter$TopHolder(NormalOrAgentSpaceAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		ButterKnife.inject(this, itemView);
	}

	public void bind() {
		// With topHeightFixed the spacer is made as tall as the action bar; otherwise the height
		// from the layout is kept.
		if (adapter.topHeightFixed) {
			ViewGroup.LayoutParams params = getEmpty().getLayoutParams();
			params.height = LayoutUtils.getActionBarSize(adapter.activity);
			getEmpty().setLayoutParams(params);
		}

		if (!TextUtils.isEmpty(adapter.user.getAvatarURL())) {
			Picasso.with(adapter.activity).load
					(adapter.user.getAvatarURL()).resize(adapter.bigIconSize, adapter.bigIconSize).into(getIconImg());
		} else {
			getIconImg().setImageResource(R.drawable.ic_default_photo);
		}
		getNickNameTv().setText(adapter.user.getNickName());
		// Type 3 casts the user to NormalUser and type 2 to AgentUser, so the type value must
		// match the model class; any other type leaves the type, rank and company views as the
		// layout set them.
		switch (adapter.user.getType()) {
			case 3:
				NormalUser normalUser = (NormalUser) adapter.user;
				if (normalUser.isVIP()) {
					getTypeTv().setText(adapter.activity.getString(R.string.user_vip));
				} else {
					getTypeTv().setText(adapter.activity.getString(R.string.user_normal));
				}
				break;
			case 2:
				// For agents the type label is hidden and the rank title and number are shown in
				// its place; tapping the number goes to AgentRankClickListener.
				getTypeTv().setVisibility(View.GONE);
				getAgentRankTitle().setVisibility(View.VISIBLE);
				getAgentRankTv().setVisibility(View.VISIBLE);
				getAgentRankTv().setText(((AgentUser) adapter.user).getRankNo() + "");
				getAgentRankTv().setOnClickListener(new AgentRankClickListener(this));
				String companyContent = adapter.activity
						.getString(R.string.agent_company_content, ((AgentUser) adapter.user).getCompany());
				SpannableString spStr = new SpannableString(companyContent);
				ForegroundColorSpan secondTextColorSpan =
						new ForegroundColorSpan(adapter.activity.getResources()
								.getColor(R.color.text_second_primary));
				ForegroundColorSpan primaryTextColorSpan =
						new ForegroundColorSpan(Color.WHITE);
				// Characters 0 to 3 get the second text color and characters 5 to the end get
				// white, while index 4 keeps the default; for a 12-character string that is 0–3
				// and 5–11. The formatted string must be at least 5 characters long for the second
				// span.
				spStr.setSpan(secondTextColorSpan, 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				spStr.setSpan(primaryTextColorSpan, 5, companyContent.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
				getAgentCompany().setText(spStr);
				getAgentCompany().setVisibility(View.VISIBLE);
				break;
		}
		// count stays -1 for a user that is neither agent nor normal, and the count text is then
		// left as it was.
		int count = -1;
		if (adapter.user instanceof AgentUser) {
			getTitleTv().setText(adapter.activity.getString(R.string.star_underlying));
			count = ((AgentUser) adapter.user).getStars().size();
		} else if (adapter.user instanceof NormalUser) {
			getTitleTv().setText(adapter.activity.getString(R.string.star_voted));
			count = ((NormalUser) adapter.user).getVoteStars().size();
		}
		if (count != -1) {
			getCountTv().setText(count + "");
		}
	}
}
