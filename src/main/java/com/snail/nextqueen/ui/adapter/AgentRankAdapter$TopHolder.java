/*
 * Shows one of the top three ranked agents as a card whose alignment depends on its position, with
 * the avatar, "rank. nickname", company and plain vote text. It reads context, itemMargin and
 * formatCount from the owning AgentRankAdapter, which passes the adapter position to bind.
 * Clicking the avatar passes the user to an AgentTopClickListener.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.ui.widget.SquaredImageView;
import com.squareup.picasso.Picasso;

public class AgentRankAdapter$TopHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.root_layout)
    LinearLayout root;
    @InjectView(R.id.avatar_img)
    SquaredImageView avatarImg;
    @InjectView(R.id.rank_name_tv)
    TextView rankNameTv;
    @InjectView(R.id.company_tv)
    TextView companyTv;
    @InjectView(R.id.vote_tv)
    TextView voteTv;

    final AgentRankAdapter adapter;

    public SquaredImageView getAvatarImg() {
        return avatarImg;
    }

    public TextView getRankNameTv() {
        return rankNameTv;
    }

    public TextView getCompanyTv() {
        return companyTv;
    }

    public TextView getVoteTv() {
        return voteTv;
    }

    public AgentRankAdapter$TopHolder(AgentRankAdapter adapter, View view) {
        super(view);
            this.adapter = adapter;

        ButterKnife.inject(this, view);
    }

    /**
     * position is the adapter position; the adapter creates this holder only for positions 0 to 2,
     * so the final branch handles position 1.
     */
    protected void bind(AgentUser user, int position) {
        // Position 0 aligns left with itemMargin as left padding, and 2 aligns right with
        // itemMargin as right padding. Position 1 is centered. The other side is cleared, so a
        // recycled card keeps no padding from its earlier position.
        if (position == 0) {
            root.setGravity(Gravity.LEFT);
            // The layout's own top and bottom padding are kept; only the left and right sides are
            // overwritten.
            root.setPadding(adapter.itemMargin, root.getPaddingTop(), 0, root.getPaddingBottom());
        } else if (position == 2) {
            root.setGravity(Gravity.RIGHT);
            root.setPadding(0, root.getPaddingTop(), adapter.itemMargin, root.getPaddingBottom());
        } else {
            root.setGravity(Gravity.CENTER);
            root.setPadding(0, root.getPaddingTop(), 0, root.getPaddingBottom());
        }
        // With a URL, the avatar is centre-cropped to the square top-avatar size; without one, the
        // default photo is shown.
        if (!TextUtils.isEmpty(user.getAvatarURL())) {
            Picasso.with(adapter.context).load(user.getAvatarURL()).centerCrop()
                    .resizeDimen(R.dimen.agent_rank_top_avatar_size, R.dimen.agent_rank_top_avatar_size)
                    .into(getAvatarImg());
        } else {
            getAvatarImg().setImageResource(R.drawable.ic_default_photo);
        }
        getAvatarImg().setOnClickListener(new AgentTopClickListener(this, user));
        getCompanyTv().setText(user.getCompany());
        getRankNameTv().setText(user.getRankNo() + ". " + user.getNickName());
        // The vote text is a single plain string, e.g. 12000 votes shows "1.20", then the unit_wan
        // string, then vote_unit, without the size spans the normal row uses.
        getVoteTv().setText(adapter.formatCount(user.getVoteCount()) + adapter.context.getResources().getString(R.string.vote_unit));
    }

}
