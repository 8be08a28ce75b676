/*
 * Feeds a RecyclerView a list of StarUser items as horizontal rank profiles. setUsers replaces the
 * list and redraws. Each row is inflated as a ProfileHolder and bound by position, and the holder
 * reads activity to load avatars.
 */
package com.snail.nextqueen.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.StarUser;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRankAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so ProfileHolder can hand it to Picasso; it is also used here to inflate
     * rows.
     */
    Activity activity;

    private ArrayList<StarUser> users;

    public HorizontalRankAdapter(Activity activity) {
        this.activity = activity;
        this.users = new ArrayList<>();
    }

    public void setUsers(List<StarUser> users) {
        if (users != null && users.size() > 0) {
            // A copy is kept, so later changes to the caller's list don't alter what is shown.
            this.users = new ArrayList<>(users);
        }else {
            // Null or empty input empties the list, giving zero items.
            this.users.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProfileHolder(parent, viewType);
    }

    public HorizontalRankAdapter$ProfileHolder createProfileHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(activity).inflate(R.layout.item_rank_horizontal_profile, parent, false);
        return new HorizontalRankAdapter$ProfileHolder(this, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindProfileHolder((HorizontalRankAdapter$ProfileHolder)holder, position);
    }

    public void bindProfileHolder(HorizontalRankAdapter$ProfileHolder holder, int position) {
        holder.bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
