/*
 * Handles a tap on a keyword, reading the KeywordTags.Keyword stored as the view's tag; a view
 * without a tag is ignored.
 */
package com.snail.nextqueen.ui.fragment;

import android.view.View;

import com.snail.nextqueen.model.KeywordTags;

/**
 * 关键词点击
 */
class SearchKeywordClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchKeywordClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeywordTags.Keyword keyword = (KeywordTags.Keyword) v.getTag();
        if (keyword != null) {
            // A keyword with a portrait URL is treated as a user: it is passed to
            // recordSearchKeyword and that user's star space opens. A plain keyword only fills the
            // search input.
            if (keyword.getPortraitUrl() != null) {
                fragment.recordSearchKeyword(keyword.getKeyword());
                fragment.openStarSpace(keyword.getUserId(), keyword.getKeyword());
            } else {
                fragment.fillSearchInput(keyword.getKeyword());
            }
        }
    }
}
