/*
 * Watches the search input. Blank text hides the result list, and text that grew starts a keyword
 * search. beforeTextChanged stores the old length that afterTextChanged compares against, which
 * depends on TextWatcher calling them in that order.
 */
package com.snail.nextqueen.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入监听
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A set ignoreTextChange skips exactly one change, neither hiding nor searching, and is
        // then reset.
        if (fragment.ignoreTextChange) {
            fragment.ignoreTextChange = false;
        } else {
            // Text of only whitespace counts as empty.
            if (s == null || s.toString().trim().length() == 0) {
                if (fragment.searchResultListView.getVisibility() == View.VISIBLE) {
                    fragment.searchResultListView.setVisibility(View.GONE);
                }
            } else {
                // previousTextLength holds the length before this edit, so searches run only when the
                // text grows: 'ab' to 'abc' searches, but deleting does not.
                if (s.toString().length() > fragment.previousTextLength) {
                    fragment.searchKeyword(s.toString());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s != null) {
            fragment.previousTextLength = s.toString().length();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
