/*
 * Lists newest posts from a NewestPostReq response, binding each row's picture, vote control and
 * star details. The post list comes from the constructor and can later be swapped by replaceData,
 * extended by appendData or updated in place by markVoted, each followed by a redraw. getView
 * reuses a row's holder and runs the three bind steps. userType, read once at construction from
 * preferences, decides whether the vote control appears.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.log.UserTypeUtils;
import com.snail.nextqueen.model.BWH;
import com.snail.nextqueen.model.NewestPost;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.network.bean.NewestPostReq;
import com.snail.nextqueen.trace.PreferenceStore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewestPostAdapter extends BaseAdapter {

    private final String logTag = Logger.getClassTag(NewestPostAdapter.class);

    /**
     * Null until a response with data arrives; until then getCount reports zero rows.
     */
    private List<NewestPostReq.Response.Data.Post> posts;

    private int userType;

    Context context;

    public NewestPostAdapter(Context context, NewestPostReq.Response response) {
        this.context = context;
        if (response != null && response.getData() != null) {
            posts = response.getData().getList();
        }

        // Read only once here, so a later change to the stored user type takes effect only in a
        // new adapter.
        this.userType = PreferenceStore.getInstance().getInt("user_type");
    }

    @Override
    public int getCount() {
        if (posts != null) {
            // Special users see at most 15 rows: 40 posts give 15 rows, 6 posts give 6.
            if (UserTypeUtils.isSpecialUser()) {
                return Math.min(posts.size(), 15);
            }

            return posts.size();
        }

        return 0;
    }

    public NewestPostReq.Response.Data.Post getPost(int position) {
        // Positions index the full list, even when getCount caps the rows at 15.
        return posts.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getPost(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewestPostAdapter$ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newest_post, parent, false);
            viewHolder = new NewestPostAdapter$ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (NewestPostAdapter$ViewHolder)convertView.getTag();
        }

        NewestPostReq.Response.Data.Post post = getPost(position);
        // A null post gets no binding, so the row is returned as it came in.
        if (post == null) {
            return convertView;
        }else {
            // bindPostInfo and bindStarInfo return early when their part of the post is missing,
            // leaving that part of the row untouched while the other steps still bind.
            bindPostInfo(viewHolder, post);
            bindVoteView(viewHolder, post);
            bindStarInfo(viewHolder, post);
        }

        return convertView;
    }

    /**
     * Bind postInfo to UI
     *
     * @param holder container
     * @param post data
     */
    private void bindPostInfo(NewestPostAdapter$ViewHolder holder, NewestPostReq.Response.Data.Post post) {
        NewestPost info = post.getInfo();
        if (info == null) {
            return;
        }

        if (!TextUtils.isEmpty(info.getThumbPicURL())) {
            Picasso.with(context).load(info.getThumbPicURL()).placeholder(R.drawable.hot_placeholder)
                    .error(R.drawable.hot_placeholder).fit().centerCrop().into(holder.itemBG);
        } else {
            // Cancelling first stops a pending load from a recycled row from replacing the
            // placeholder later.
            Picasso.with(context).cancelRequest(holder.itemBG);
            holder.itemBG.setImageResource(R.drawable.hot_placeholder);
        }

        // Badge and click handler are shown only when pictures exist; 3 pictures show "3". A
        // recycled row without pictures hides them.
        if (info.getAllPics() != null && info.getAllPics().size() > 0) {
            holder.tvPhotosVideos.setVisibility(View.VISIBLE);
            holder.tvPhotosVideos.setBackgroundResource(R.drawable.last_photo_icon);
            holder.tvPhotosVideos.setText(String.valueOf(info.getAllPics() == null ? 0 : info.getAllPics().size()));
            holder.itemBGContainer.setOnClickListener(new PostImageClickListener(this, post));
        } else {
            holder.tvPhotosVideos.setVisibility(View.GONE);
            holder.itemBGContainer.setOnClickListener(null);
        }
    }

    /**
     * Bind StarInfo to UI
     *
     * @param holder container
     * @param post data
     */
    private void bindStarInfo(NewestPostAdapter$ViewHolder holder, NewestPostReq.Response.Data.Post post) {

        StarUser usr = post.getUser();
        if (usr == null) {
            return;
        }

        if (! TextUtils.isEmpty(usr.getAvatarURL())) {
            Picasso.with(context).load(usr.getAvatarURL()).fit().into(holder.starIcon);
        } else {
            // As with the background, a pending avatar load from a recycled row is cancelled
            // before the default photo is shown.
            Picasso.with(context).cancelRequest(holder.starIcon);
            holder.starIcon.setImageResource(R.drawable.ic_default_photo);
        }

        holder.tvStarName.setText(usr.getRealName());
        holder.tvClazzName.setText(usr.getClazzName());

        // Age, height and weight are each formatted by their own string resource and joined into
        // one line.
        holder.tvStarInfo.setText(context.getString(R.string.newest_usr_age_suffix, usr.getAge()) +
                context.getString(R.string.newest_usr_height_suffix, usr.getHeight()) +
                context.getString(R.string.newest_usr_weight_suffix, usr.getWeight()));

        // 240dpi 的屏幕不显示此信息
        BWH bwh = usr.getBwh();
        // Other densities fill the line when bwh is non-null and clear it otherwise.
        if (context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH) {
            holder.tvStarBWH.setVisibility(View.GONE);
        }else if (null != bwh ){
            holder.tvStarBWH.setText(context.getString(R.string.newest_usr_bwh) + bwh.toString());
        } else {
            holder.tvStarBWH.setText("");
        }

        // Set on every bind, so a recycled icon opens the current post's user.
        holder.starIcon.setOnClickListener(new PostUserClickListener(this, post));
    }

    /**
     * Bind VoteView to UI
     *
     * @param holder container
     * @param post data
     */
    private void bindVoteView(NewestPostAdapter$ViewHolder holder, NewestPostReq.Response.Data.Post post) {
        boolean voteStatus = post.isVoteStatus();
        // Only user type 3 sees the vote control; for any other type it is hidden and its listener
        // is left unchanged.
        boolean shouldShowVoteView = userType == 3;

        holder.tvVoteView.setVisibility(shouldShowVoteView ? View.VISIBLE : View.GONE);

        if (shouldShowVoteView) {
            holder.tvVoteView.setCompoundDrawables(loadDrawable(voteStatus ? R.drawable.ic_vote_success : R.drawable.favorite_icon), null, null, null);
            holder.tvVoteView.setText(voteStatus ? R.string.has_vote : R.string.vote);

            if (voteStatus) {
                // Voted posts get no listener and are made unclickable; the other branch sets a
                // listener, which makes the view clickable again on a recycled row.
                holder.tvVoteView.setOnClickListener(null);
                holder.tvVoteView.setClickable(false);
            }else {
                holder.tvVoteView.setOnClickListener(new VoteClickListener(this, post, holder));
            }
        }
    }

    @Nullable
    final Drawable loadDrawable(int drawableId) {
        // Bounds are set because setCompoundDrawables draws a drawable at its own bounds, which
        // start empty.
        Drawable drawable = context.getResources().getDrawable(drawableId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        return drawable;
    }

    public void replaceData(NewestPostReq.Response response) {
        if (response != null && response.getData() != null) {
            // A null response, or one without data, keeps the current list and skips the redraw.
            posts = response.getData().getList();
            notifyDataSetChanged();
        }
    }

    /**
     * Every post whose user has this id is marked, so all of that user's rows show as voted after
     * the redraw. Posts without a user are skipped.
     */
    public void markVoted(int userId) {
        for (NewestPostReq.Response.Data.Post post : posts) {
            if (post.getUser() != null && post.getUser().getId() == userId)
                post.setVoteStatus(true);
        }

        notifyDataSetChanged();
    }

    public void appendData(NewestPostReq.Response response) {
        if (response != null && response.getData() != null) {
            // Creates the list when none was loaded, so appending also works on an adapter built
            // from a null response.
            if (posts == null) {
                posts = new ArrayList<>();
            }
            posts.addAll(response.getData().getList());
            notifyDataSetChanged();
        }
    }
}
