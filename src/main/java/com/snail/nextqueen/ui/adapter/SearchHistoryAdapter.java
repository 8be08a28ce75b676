/*
 * Lists search history keywords in a BaseAdapter-backed list. Each row shows a keyword, and its
 * plus image passes that keyword to SearchHistoryClickListener. The keyword list is the caller's
 * own list object, so its contents at the time of each call decide the count and the rows.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<String> keywords; //keywords history list

	OnHistorySelectedListener listener;

	public SearchHistoryAdapter(Context context, OnHistorySelectedListener listener, List<String> history) {
		this.context = context;
		this.listener = listener;
		// A null history becomes an empty list, so getCount returns 0 instead of failing.
		this.keywords = history == null ? new ArrayList<String>() : history;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	public String getKeyword(int pos) {
		// Positions at or past the size give null instead of an exception.
		return pos < keywords.size() ? keywords.get(pos) : null;
	}

	@Override
	public Object getItem(int i) {
		return getKeyword(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		if (view == null) {
			// Inflated with the application context rather than the context given to the
			// constructor.
			view = LayoutInflater.from(NqApplication.getAppContext()).inflate(R.layout.search_history_item, parent, false);
			SearchHistoryAdapter$ViewHolder vh = new SearchHistoryAdapter$ViewHolder(this, view);
			view.setTag(vh);
		}
		SearchHistoryAdapter$ViewHolder vh = (SearchHistoryAdapter$ViewHolder) view.getTag();
		final String skw = getKeyword(i);
		// Only a non-empty keyword is written to the row.
		if (skw != null && !skw.isEmpty()) {
			if (vh.searchKeyword != null) {
				vh.searchKeyword.setText(skw);
			}
		}

		// The listener is replaced on each call so the plus image passes this row's keyword, which
		// is null for a position past the end.
		vh.searchPlus.setOnClickListener(new SearchHistoryClickListener(this, skw));

		return view;
	}
}
