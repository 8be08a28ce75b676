/*
 * Opens the star space for the tapped search result, using the user's id and real name from the
 * result adapter; if the adapter returns null for that position, nothing happens.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.snail.nextqueen.model.StarUser;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchResultItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StarUser user = fragment.resultAdapter.getStarUser(position);
        if (user != null) {
            fragment.openStarSpace(user.getId(), user.getRealName());
        }
    }
}
