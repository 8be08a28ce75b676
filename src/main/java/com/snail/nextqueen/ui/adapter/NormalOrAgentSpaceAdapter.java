/*
 * Feeds a RecyclerView with one header row for a user, followed by one row for each of that user's
 * stars. Position 0 always gets a TopHolder, and every later position gets a StarHolder that reads
 * star index position − 1. The holders read user, activity, the flag and the icon sizes straight
 * from this adapter's package fields. Calling setUser therefore swaps the data, and its
 * notifyDataSetChanged rebinds every row.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.model.BaseUserModel;
import com.snail.nextqueen.model.NormalUser;
import com.snail.nextqueen.ui.BaseActivity;

public class NormalOrAgentSpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final String tag = Logger.getClassTag(NormalOrAgentSpaceAdapter.class);
	/**
	 * Null until setUser receives an agent or normal user; both holder types read it directly.
	 */
	BaseUserModel user;
	boolean topHeightFixed;
	BaseActivity activity;
	Fragment fragment;
	private LayoutInflater inflater;
	int normalIconSize;
	int bigIconSize;

	public NormalOrAgentSpaceAdapter(final BaseActivity activity, Fragment fragment, boolean topHeightFixed) {
		this.activity = activity;
		this.fragment = fragment;
		this.topHeightFixed = topHeightFixed;
		inflater = LayoutInflater.from(activity);

		// Pixel sizes are read once here and passed by the holders to Picasso's resize.
		bigIconSize = activity.getResources().getDimensionPixelSize(R.dimen.big_icon_size);
		normalIconSize = activity.getResources().getDimensionPixelSize(R.dimen.normal_icon_size);
	}

	@Override
	public int getItemViewType(int position) {
		// View type 1 marks the header and type 2 every star row; onCreateViewHolder and
		// onBindViewHolder switch on these same two values.
		if (position == 0)
			return 1;
		else
			return 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if (viewType == 1) {
			View view = inflater.inflate(R.layout.item_normal_space_top, parent, false);
			viewHolder = new NormalOrAgentSpaceAdapter$TopHolder(this, view);
		} else if (viewType == 2) {
			View view = inflater.inflate(R.layout.item_star_summary, parent, false);
			viewHolder = new NormalOrAgentSpaceAdapter$StarHolder(this, view);
		}
		// Returns null for any view type other than 1 or 2, which getItemViewType never produces.
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int type = getItemViewType(position);
		if (type == 1) {
			NormalOrAgentSpaceAdapter$TopHolder topHolder = (NormalOrAgentSpaceAdapter$TopHolder) holder;
			topHolder.bind();
		} else if (type == 2) {
			NormalOrAgentSpaceAdapter$StarHolder starHolder = (NormalOrAgentSpaceAdapter$StarHolder) holder;
			starHolder.bind(position);
		}
	}

	@Override
	public int getItemCount() {
		// The row count is the number of stars plus one for the header: an agent with 3 stars
		// gives 4 rows. A null user or a null star list gives 0, so not even the header is shown.
		if (user != null) {
			int count = -1;
			if (user instanceof AgentUser) {
				if (((AgentUser) user).getStars() != null) {
					count = ((AgentUser) user).getStars().size();
				}
			} else if (user instanceof NormalUser) {
				if (((NormalUser) user).getVoteStars() != null) {
					count = ((NormalUser) user).getVoteStars().size();
				}
			}
			if (count != -1) {
				return count + 1;
			}
		}
		return 0;
	}

	public void setUser(BaseUserModel user) {
		// Any other user type is ignored and the previous user kept, so the holders only ever see
		// an agent or a normal user.
		if ((user instanceof AgentUser) || (user instanceof NormalUser)) {
			this.user = user;
			notifyDataSetChanged();
		}
	}
}
