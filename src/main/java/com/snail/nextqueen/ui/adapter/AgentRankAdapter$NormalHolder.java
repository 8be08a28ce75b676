/*
 * Shows one ranked agent below the top three: the avatar, "rank. nickname", the company and a vote
 * count whose number is drawn larger than its unit. It takes the context and count formatting from
 * its AgentRankAdapter, so the adapter must be non-null before bind runs. Clicking the avatar
 * passes the user to an AgentClickListener.
 */
package com.snail.nextqueen.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.AgentUser;
import com.snail.nextqueen.ui.widget.SquaredImageView;
import com.squareup.picasso.Picasso;

public class AgentRankAdapter$NormalHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.avatar_img)
    SquaredImageView avatarImg;
    @InjectView(R.id.rank_name_tv)
    TextView rankNameTv;
    @InjectView(R.id.company_tv)
    TextView companyTv;
    @InjectView(R.id.vote_count_tv)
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

    public AgentRankAdapter$NormalHolder(AgentRankAdapter adapter, View view) {
        super(view);
            this.adapter = adapter;

        ButterKnife.inject(this, view);
    }

    /**
     * Called by the adapter for positions 3 and up, with the user at that position.
     */
    public void bind(AgentUser user) {
        // With an avatar URL, the image is centre-cropped to the square top-avatar size; without
        // one, the default photo is shown.
        if (!TextUtils.isEmpty(user.getAvatarURL())) {
            Picasso.with(adapter.context).load(user.getAvatarURL()).centerCrop()
                    .resizeDimen(R.dimen.agent_rank_top_avatar_size, R.dimen.agent_rank_top_avatar_size)
                    .into(getAvatarImg());
        } else {
            getAvatarImg().setImageResource(R.drawable.ic_default_photo);
        }
        getAvatarImg().setOnClickListener(new AgentClickListener(this, user));
        getCompanyTv().setText(user.getCompany());
        // For example, rank 4 gives "4. " followed by the nickname.
        getRankNameTv().setText(user.getRankNo() + ". " + user.getNickName());
        // The injector requires this view, so it is non-null unless reset has cleared it.
        if (getVoteTv() != null) {
            String text = adapter.formatCount(user.getVoteCount());
            // text is the formatted count, e.g. 12000 votes gives "1.20" followed by the unit_wan
            // string; vote_unit is appended after it.
            SpannableStringBuilder builder = new SpannableStringBuilder(text + adapter.context.getString(R.string.vote_unit));
            // The count text, from 0 to text.length(), gets 20sp converted to pixels for this
            // display.
            builder.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, adapter.context.getResources().getDisplayMetrics())),
                    0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The 12sp span covers exactly one character, the first character of vote_unit.
            builder.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, adapter.context.getResources().getDisplayMetrics())),
                    text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getVoteTv().setText(builder);
        }
    }

}
