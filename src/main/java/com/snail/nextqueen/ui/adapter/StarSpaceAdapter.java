/*
 * Drives the star space list: an optional header row with the star's profile followed by one row
 * per activity message. getCount, getItem, getItemViewType and bindContent all shift message
 * positions by one while starUser is set. getView reuses a convert view only when its tag holds
 * the matching holder type, otherwise inflates that type's layout, then bindTopView or bindContent
 * fills it. bindTopView may request the star's picture count through StarPicsCallback, and
 * toggleLike sends a like or cancel request whose callbacks get the message and icon. setData
 * replaces user and messages and resets the date marks; appendMessages adds a page.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.TimeUtils;
import com.snail.nextqueen.model.ActiveMsg;
import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.CancleLikeReq;
import com.snail.nextqueen.network.bean.GetContestPics;
import com.snail.nextqueen.network.bean.LikeReq;
import com.snail.nextqueen.ui.fragment.StarSpaceAccessFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class StarSpaceAdapter extends BaseAdapter {

	boolean canOperate;
	final String TAG = StarSpaceAdapter.class.getSimpleName();

	public final int VIEW_TYPE_TOP = 0;
	public final int VIEW_TYPE_CONTENT = 1;
	Context context;
	StarUser starUser;
	private ArrayList<ActiveMsg> messages;
	/**
	 * Pixel size the header avatar is resized to before display.
	 */
	private int iconSize;
	private String identify;
	/**
	 * Date labels that already got a date header in the current data set; only the keys matter,
	 * each value repeats its key.
	 */
	private HashMap<String, String> timeMarks;

	public StarSpaceAdapter(Context context, String identify, boolean canOperate) {
		super();
		this.context = context;
		iconSize = context.getResources().getDimensionPixelSize(R.dimen.big_icon_size);
		this.identify = identify;
		this.canOperate = canOperate;
		timeMarks = new HashMap<>();
		messages = new ArrayList<>();
	}

	@Override
	public int getCount() {
		// Example: with starUser set and 3 messages there are 4 rows, row 0 being the header;
		// without starUser there are 3.
		return starUser != null ? messages.size() + 1 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Row 0 returns the StarUser itself; any other row returns the ActiveMsg at the shifted
		// index.
		return position == 0 && starUser != null ? starUser : messages.get(starUser != null ? position - 1 : position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row 0 is the header only once a star user is set; before that, rows are messages only.
	 */
	@Override
	public int getItemViewType(int position) {
        return (position == 0 && starUser != null) ? VIEW_TYPE_TOP : VIEW_TYPE_CONTENT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == VIEW_TYPE_TOP) {
			StarSpaceAdapter$TopViewHolder holder;
			// The instanceof check drops a recycled view of the other row type and inflates a
			// fresh header layout instead.
			if (convertView != null && convertView.getTag() instanceof StarSpaceAdapter$TopViewHolder) {
				holder = (StarSpaceAdapter$TopViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_star_space_info, parent, false);
				holder = new StarSpaceAdapter$TopViewHolder(this, convertView);
				convertView.setTag(holder);
			}
			bindTopView(holder);
		} else {
			StarSpaceAdapter$ContentViewHolder holder;
			if (convertView != null && convertView.getTag() instanceof StarSpaceAdapter$ContentViewHolder) {
				holder = (StarSpaceAdapter$ContentViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_star_space_message, parent, false);
				holder = new StarSpaceAdapter$ContentViewHolder(this, convertView);
				convertView.setTag(holder);
			}
			bindContent(holder, position);
		}
		return convertView;
	}

	private void bindTopView(StarSpaceAdapter$TopViewHolder holder) {
		// The unit strings are concatenated into the pattern so each %s is followed by its unit,
		// which means a % inside a unit string would be read as a format sign.
		String baseInfo = String.format("%s" + context.getResources().getString(R.string.unit_age) + " / %s" +
				context.getResources().getString(R.string.unit_height) + " / %s" + context.getResources().getString(R.string.unit_weight),
				starUser.getAge(), starUser.getHeight(), starUser.getWeight());

		String size = String.format(context.getResources().getString(R.string.bwh) + " %s / %s / %s"
				, starUser.getBwh().getBust(), starUser.getBwh().getWaist(), starUser.getBwh().getHips());
		// Cleared first because the name is built by appending two spans and the header view may
		// be bound again.
		holder.name.setText("");

		Spannable span = new SpannableString(String.valueOf(starUser.getRealName()));
		int textSize = context.getResources().getDimensionPixelSize(R.dimen.name_text_size);
		span.setSpan(new AbsoluteSizeSpan(textSize), 0, span.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_primary_light)), 0, span.length(), SpannableString
				.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.name.append(span);

		Spannable spannable = new SpannableString(" (" + starUser.getNickName() + ")");
		spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_second_primary)), 0, spannable.length(),
				SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.name.append(spannable);

		holder.info.setText(baseInfo);
		holder.bwh.setText(size);

		holder.address.setText(starUser.getClazzName());
		if (!TextUtils.isEmpty(starUser.getBelongAgentName())) {
			holder.belongAgent.setVisibility(View.VISIBLE);
			String text = context.getString(R.string.agent_under, starUser.getBelongAgentName());
			Spannable spannableAgent = new SpannableString(text);
			// The colour spans use fixed character offsets into the formatted agent_under text
			// rather than positions derived from it, so changing that string's wording shifts what
			// gets coloured.
			spannableAgent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_second_primary)), 1, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableAgent.setSpan(new ForegroundColorSpan(Color.WHITE), 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.belongAgent.setText(spannableAgent);
			holder.belongAgent.setOnClickListener(new StarSpaceAgentClickListener(this));
		} else {
			holder.belongAgent.setVisibility(View.GONE);
		}

		// getCount includes the header, so a count of 1 or less means there are no messages and
		// the no-message text is shown.
		if (getCount() <= 1) {

			holder.noMsgText.setVisibility(View.VISIBLE);
		} else {

			holder.noMsgText.setVisibility(View.GONE);
		}
		holder.favouriteNumber.setText("" + starUser.getVoteCount());
		holder.rankNumber.setText(context.getResources().getString(R.string.rank_di) + starUser.getRankNo() + context.getResources()
				.getString(R.string.rank_ming));

		String photoUrl = starUser.getAvatarURL();
		// For an empty avatar URL no load is started and the image view is left as it is.
		if (!TextUtils.isEmpty(photoUrl)) {
			Picasso.with(context).load(photoUrl).resize(iconSize, iconSize).error(R.drawable.ic_default_photo).into(holder.image);
		}

		GetContestPics getContestPics = new GetContestPics();
		getContestPics.setId(starUser.getId());
		// a picture count of -1 means it is not known yet and has to be requested
		if (starUser.getPicCount() == -1) {
			// StarPicsCallback is given this adapter and the holder, so the response can be shown
			// in the same header views.
			RequestHelper.send(context, StarSpaceAccessFragment.TAG, getContestPics, GetContestPics.Response.class, new StarPicsCallback
					(this, holder));
		} else {
			bindPhotoCount(holder, starUser.getPicCount());
		}
	}

	/**
	 * Shows the picture count, hides the progress view and makes the count open the album through
	 * AlbumClickListener; package-private, so other classes in this package can call it.
	 */
	void bindPhotoCount(StarSpaceAdapter$TopViewHolder holder, int picCount) {
		holder.photoCollectionTv.setText("" + picCount);
		holder.photoCollectionTv.setVisibility(View.VISIBLE);

		holder.progress.setVisibility(View.GONE);

		holder.photoCollectionTv.setOnClickListener(new AlbumClickListener(this));
	}

	private void bindContent(StarSpaceAdapter$ContentViewHolder holder, int position) {
		// Message rows are offset by one while position 0 is the header.
		ActiveMsg msg = messages.get(starUser != null ? position - 1 : position);
		if (TextUtils.isEmpty(msg.getDesc())) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(msg.getDesc());
		}
		// A new grid adapter on every bind, so a recycled row never keeps the previous message's
		// pictures.
		StarSpaceGridAdapter adapter = new StarSpaceGridAdapter(context);
		PictureBody[] imagesUrlArray = msg.getImgUrls();
		String date = TimeUtils.formatDateLabel(context, msg.getTimestamp());
		String timeAgo = TimeUtils.formatRelativeTime(context, msg.getTimestamp());
		// The date header decision is made once, on a message's first bind, and stored in the
		// message: the first message bound with a given label shows it, later ones with the same
		// label hide it. Example: two messages from one day bound in order give yes then no, and
		// later rebinds of either reuse that stored state.
		if (msg.getShowImageState() == ActiveMsg.ShowImageState.unknow) {
			String theDate = timeMarks.get(date);
			if (theDate != null) { // 存在 则不显示
				holder.time.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				msg.setShowImageState(ActiveMsg.ShowImageState.no);
			} else {
				holder.time.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.time.setText(date);
				msg.setShowImageState(ActiveMsg.ShowImageState.yes);
			}
			// Recorded in both branches so every later message with this label hides its header.
			timeMarks.put(date, date);
		} else if (msg.getShowImageState() == ActiveMsg.ShowImageState.yes) {
			holder.time.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.time.setText(date);
		} else if (msg.getShowImageState() == ActiveMsg.ShowImageState.no) {
			holder.time.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}
		holder.timeAgo.setText(timeAgo);
		ArrayList<PictureBody> array = new ArrayList<PictureBody>();
		// getImgUrls must give an array here, since Collections.addAll cannot take a null one.
		Collections.addAll(array, imagesUrlArray);
		adapter.setPictures(array);
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new GalleryItemClickListener(this, msg));
		bindLike(msg, holder);
	}

	private void bindLike(ActiveMsg msg, StarSpaceAdapter$ContentViewHolder holder) {
		// showLikeAnim is a one-shot flag set by toggleLike: the next bind plays the animation and
		// clears it, while later binds only set the icon for the praised state.
		if (msg.isHasPraised()) {
			if (msg.isShowLikeAnim()) {
				playLikeAnim(true, holder);
				msg.setShowLikeAnim(false);
			} else {
				holder.likeImageView.setImageResource(R.drawable.favorite_red_icon);
			}
		} else {
			if (msg.isShowLikeAnim()) {
				playLikeAnim(false, holder);
				msg.setShowLikeAnim(false);
			} else {
				holder.likeImageView.setImageResource(R.drawable.favorite_white_icon);
			}
		}
		holder.likeNumberText.setText("" + msg.getLikeNumber());
		holder.likeImageView.setOnClickListener(new LikeClickListener(this, msg, holder));
	}

	private void playLikeAnim(boolean hasFavourite, StarSpaceAdapter$ContentViewHolder holder) {
		com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		animatorSet.playTogether(com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.likeImageView, "scaleX", new float[]{1F, 2F, 1F}),
				com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.likeImageView, "scaleY", new float[]{1F, 2F, 1F}));
		animatorSet.setDuration(500L).start();
		// LikeIconUpdater runs after 500 ms, the same as the animation duration, with the state
		// the icon should show.
		holder.likeImageView.postDelayed(new LikeIconUpdater(this, hasFavourite, holder), 500);
		// Clickable again because toggleLike disabled the icon before sending its request.
		holder.likeImageView.setClickable(true);
	}

	public void toggleLike(ActiveMsg msg, ImageView likeIcon) {
		msg.setShowLikeAnim(true);
		// Disabling the icon keeps further taps from sending more requests until playLikeAnim
		// re-enables it.
		likeIcon.setClickable(false);
		// The current praised state picks the request: praised sends a cancel, otherwise a like,
		// both carrying identify and the message id.
		if (msg.isHasPraised()) {
			CancleLikeReq cancleLike = new CancleLikeReq();
			cancleLike.setCidentify(identify);
			cancleLike.setActivityId(msg.getId());
			RequestHelper.send(context, StarSpaceAccessFragment.TAG, cancleLike, CancleLikeReq.Response.class, new CancelLikeCallback(this,
					msg, likeIcon));
		} else {
			LikeReq like = new LikeReq();
			like.setCidentify(identify);
			like.setActivityId(msg.getId());
			RequestHelper.send(context, StarSpaceAccessFragment.TAG, like, LikeReq.Response.class, new LikeCallback(this, msg, likeIcon));
		}
	}

	public void appendMessages(ArrayList<ActiveMsg> list) {
		// New messages go after the existing ones and timeMarks is kept, so date headers carry on
		// from the earlier page.
		messages.addAll(list);
		notifyDataSetChanged();
	}

	public void setData(StarUser starUser, ArrayList<ActiveMsg> msgs) {
		// Clearing timeMarks lets date headers be worked out again for messages whose state is
		// still unknown.
		timeMarks.clear();
		this.starUser = starUser;
		messages = msgs;
		notifyDataSetChanged();
	}

	public void updateVote(int voteNum, int rankNum) {
		// Requires starUser to have been set through setData.
		starUser.setShowVoteAnim(true);
		starUser.setVoteCount(voteNum);
		starUser.setRankNo(rankNum);
		notifyDataSetChanged();

	}

}
