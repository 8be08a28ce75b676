/*
 * Receives the keyword search result for the search fragment, merges user tags into the keyword
 * list and fills the keyword view; failures hide the progress indicator and show a toast. Each
 * handler first checks that the fragment still has an activity, because the response can arrive
 * after it has been detached, and does nothing otherwise.
 */
package com.snail.nextqueen.ui.fragment;

import android.support.annotation.Nullable;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.KeywordTags;
import com.snail.nextqueen.network.RequestCallback;
import com.snail.nextqueen.network.bean.KeywordSearchReq;
import com.snail.nextqueen.ui.helper.ToastHelper;

import java.util.List;

/**
 * 关键词搜索回调
 */
class KeywordSearchCallback implements RequestCallback<KeywordSearchReq.Response> {
    final SearchFragment fragment;
    final boolean refresh;

    KeywordSearchCallback(SearchFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(KeywordSearchReq.Response response) {
        if (fragment.getActivity() != null) {
            fragment.hideSearchProgress();
            // A null response, data or tag set leaves the keyword view as it was, though the
            // progress indicator is already hidden.
            if (response != null && response.getData() != null) {
                KeywordTags keywordTags = response.getData().getKeywordTags();
                if (keywordTags != null) {
                    List userKeywords = keywordTags.getUser();
                    List keywords = keywordTags.getKeyword();
                    // Splices the first two user tags into the keyword list, so [k0,k1,k2,k3]
                    // becomes [k0,k1,u0,k2,k3,u1]. With fewer than four keywords a tag that has no
                    // such index goes to the end.
                    if (keywords != null && userKeywords != null
                            && userKeywords.size() >= 2) {
                        keywords.add(Math.min(2, keywords.size()), userKeywords.get(0));
                        // Index 5 is counted after the first insert has made the list one longer.
                        keywords.add(Math.min(5, keywords.size()), userKeywords.get(1));
                    }
                    // refresh picks the setKeywords overload; only the non-refresh path
                    // attaches the click listener.
                    if (!refresh) {
                        fragment.keywordView.setKeywords(fragment.getActivity(), keywords,
                                fragment.keywordClickListener);
                    } else {
                        fragment.keywordView.setKeywords(fragment.getActivity(), keywords);
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkError() {
        if (fragment.getActivity() != null) {
            // A network error only hides the progress indicator, with no message, and the keyword
            // view keeps its old content.
            fragment.hideSearchProgress();
        }
    }

    @Override
    public void onFailure(@Nullable KeywordSearchReq.Response response) {
        if (fragment.getActivity() != null) {
            fragment.hideSearchProgress();
            // The server's own message is shown when a response exists; otherwise a fixed string
            // resource is used.
            if (response != null) {
                ToastHelper.show(response.msg);
            } else {
                ToastHelper.show(R.string.load_keywords_fail);
            }
        }
    }
}
