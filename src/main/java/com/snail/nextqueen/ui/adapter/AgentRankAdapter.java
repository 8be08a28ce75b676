/*
 * Feeds a ranking list to a RecyclerView: the first three positions use the top card layout with
 * TopHolder, and the rest use the normal row with NormalHolder. The holders read context,
 * itemMargin and formatCount from this adapter while they bind. setUsers copies the incoming list
 * and refreshes every row; a null list is ignored and the old data stays.
 */
package com.snail.nextqueen.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.AgentUser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AgentRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_TOP = 0x0001;
    private final int TYPE_NORMAL = 0x0002;

    private ArrayList<AgentUser> users;
    Activity context;
    /**
     * Side padding in pixels that TopHolder applies to positions 0 and 2.
     */
    int itemMargin;


    public AgentRankAdapter(Activity context) {
        this.context = context;
        users = new ArrayList<>();
        itemMargin = context.getResources().getDimensionPixelSize(R.dimen.agent_rank_item_margin);
    }

    public void setUsers(List<AgentUser> users) {
        if (users != null) {
            this.users = new ArrayList<>(users);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 2 is a top card and position 3 is the first normal row.
        return position < 3 ? TYPE_TOP : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_agent_rank_top, parent, false);
            return new AgentRankAdapter$TopHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_agent_rank_normal, parent, false);
            return new AgentRankAdapter$NormalHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AgentUser user = users.get(position);
        // The cast follows the view type, because each holder class is created for only one type.
        if (holder instanceof AgentRankAdapter$TopHolder) {
            ((AgentRankAdapter$TopHolder) holder).bind(user, position);
        } else {
            ((AgentRankAdapter$NormalHolder) holder).bind(user);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Shortens a vote count: counts up to 9999, negatives included, stay as is, so 9999 gives
     * "9999". 12345 gives "1.23" plus the unit_wan string, and 25000000 gives "2.50" plus the
     * unit_qwan string. The ten-million test comes before the ten-thousand test so that large
     * counts take the bigger unit.
     */
    String formatCount(int count) {
        DecimalFormat format = new DecimalFormat("0.00");
        String text = "";
        if (count <=9999) {
            text = "" + count;
        } else if (count >= 10000000) {
            text = format.format(count / 10000000.0) + context.getString(R.string.unit_qwan);
        } else if (count >= 10000) {
            text = format.format(count / 10000.0) + context.getString(R.string.unit_wan);
        }
        return text;
    }



}
