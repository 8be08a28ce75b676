/*
 * Binds and clears the nine views of the space list's header holder. inject looks up each view by
 * its layout id in source; the spacer and the rank title are stored as plain Views with no cast,
 * and the rest are cast to TextView or BezelImageView. reset sets all nine fields back to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.BezelImageView;

public class NormalOrAgentSpaceAdapter$TopHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NormalOrAgentSpaceAdapter$TopHolder holder, Object source)
    {
        // The spacer is kept as a plain View because bind only changes its layout height.
        holder.empty = finder.findRequiredView(source, R.id.empty_view, "field 'empty'");
        holder.iconImg = ((BezelImageView)finder.findRequiredView(source, R.id.image, "field 'iconImg'"));
        holder.nickNameTv = ((TextView)finder.findRequiredView(source, R.id.nick_name, "field 'nickNameTv'"));
        holder.typeTv = ((TextView)finder.findRequiredView(source, R.id.user_type, "field 'typeTv'"));
        holder.titleTv = ((TextView)finder.findRequiredView(source, R.id.title, "field 'titleTv'"));
        holder.countTv = ((TextView)finder.findRequiredView(source, R.id.count, "field 'countTv'"));
        holder.agentRankTv = ((TextView)finder.findRequiredView(source, R.id.agent_rank, "field 'agentRankTv'"));
        holder.agentCompany = ((TextView)finder.findRequiredView(source, R.id.agent_company, "field 'agentCompany'"));
        holder.agentRankTitle = finder.findRequiredView(source, R.id.agent_rank_title, "field 'agentRankTitle'");
    }

    /**
     * After reset every field is null, so the holder needs a new inject before its getters return
     * views again.
     */
    public static void reset(NormalOrAgentSpaceAdapter$TopHolder holder)
    {
        holder.empty = null;
        holder.iconImg = null;
        holder.nickNameTv = null;
        holder.typeTv = null;
        holder.titleTv = null;
        holder.countTv = null;
        holder.agentRankTv = null;
        holder.agentCompany = null;
        holder.agentRankTitle = null;
    }
}
