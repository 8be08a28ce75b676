/*
 * Shows the star users found by a search. Each row gets a portrait that Picasso loads at a fixed
 * square size, the real name, the class name, a combined age, height and weight line, and the bwh
 * text. Rows are reused through a holder kept in the view tag. The results list is the one passed
 * in, so its contents at each call decide the count.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.StarUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 搜索结果
 */
public class SearchResultAdapter extends BaseAdapter {
	/**
	 * Must be non-null: getCount calls size on it without a check.
	 */
	private ArrayList<StarUser> results;
	private LayoutInflater inflater;
	private Context context;
	private int portraitSize;
	private String unitLabel;

	public SearchResultAdapter(Context context, final ArrayList<StarUser> results) {
		this.inflater = LayoutInflater.from(context);
		this.results = results;
		this.context = context;
		// getDimension returns pixels as a float, and the cast truncates it, so 72.6 becomes 72.
		portraitSize = (int) this.context.getResources().getDimension(R.dimen.start_portrait_size);
		unitLabel = context.getResources().getString(R.string.sw);
	}

	@Override
	public int getCount() {
		return results.size();
	}

	public StarUser getStarUser(int i) {
		// An index at or past the count gives null, and getView then leaves that row's views as
		// they were.
		return i < getCount() ? results.get(i) : null;
	}

	@Override
	public Object getItem(int i) {
		return getStarUser(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			// Inflated with no parent, so the layout root's own layout params are not applied.
			convertView = this.inflater.inflate(R.layout.search_result_item, null);
			SearchResultAdapter$ViewHolder vh = new SearchResultAdapter$ViewHolder(this, convertView);
			convertView.setTag(vh);
		}
		SearchResultAdapter$ViewHolder vh = (SearchResultAdapter$ViewHolder) convertView.getTag();
		final StarUser star = getStarUser(i);

		if (star != null) {
			final String url = star.getAvatarURL();
			// With no avatar URL the default photo is shown, so a recycled row keeps no old image.
			if (url != null && !TextUtils.isEmpty(url)) {
				Picasso.with(context).load(url).resize(portraitSize, portraitSize).into(vh.starPortrait);
			} else {
				// Cancelling the pending load keeps a late image for the row's earlier star from
				// replacing the default photo.
				Picasso.with(context).cancelRequest(vh.starPortrait);
				vh.starPortrait.setImageResource(R.drawable.ic_default_photo);
			}
			vh.starUserName.setText(star.getRealName());
			vh.starScreenName.setText(star.getClazzName());

			// The three formatted strings are joined in order (age, then height, then weight), and
			// each format takes one value from the star.
			String info = context.getString(R.string.newest_usr_age_suffix, star.getAge());
			info += context.getString(R.string.newest_usr_height_suffix, star.getHeight());
			info += context.getString(R.string.newest_usr_weight_suffix, star.getWeight());
			vh.starInfo.setText(info);

			// A null bwh clears the bwh text of a recycled row.
			if (star.getBwh() != null) {
				vh.starBwh.setText(context.getString(R.string.newest_usr_bwh) + star.getBwh().toString());
			} else {
				vh.starBwh.setText("");
			}
		}
		return convertView;
	}

}
