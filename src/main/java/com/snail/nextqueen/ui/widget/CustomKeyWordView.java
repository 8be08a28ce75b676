/*
 * Builds one padded, clickable TextView for each keyword and adds it to the FlowLayout parent,
 * which does the wrapping. Listener handling is shared by both setKeywords forms: the
 * three-argument form stores the listener, then the two-argument form rebuilds every view with it.
 */
package com.snail.nextqueen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.snail.nextqueen.model.KeywordTags;

import java.util.List;

/**
 * Shows hot keywords as wrapping rows of text views. Each view's tag is its
 * KeywordTags.Keyword, and a click goes to the listener last given to setKeywords.
 */
public class CustomKeyWordView extends FlowLayout {

    /**
     * Stays null until the three-argument setKeywords is called. Until then, new keyword views get
     * a null click listener.
     */
    private View.OnClickListener keywordClickListener;

    public CustomKeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomKeyWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeywords(Context context, List<KeywordTags.Keyword> keywords, View.OnClickListener listener) {
        // The listener must be stored before the rebuild, because each new view reads
        // keywordClickListener when it is created.
        this.keywordClickListener = listener;
        setKeywords(context, keywords);
    }

    /**
     * Replaces the shown keywords; a null list clears them.
     */
    public void setKeywords(Context context, List<KeywordTags.Keyword> keywords) {
        removeAllViews();
        if (keywords == null) {
            return;
        }
        // 8dp converted to pixels for this screen and truncated to an int. For example, at density
        // 2.0 this is 16 px, giving 8 px vertical padding and 8 px margins.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (KeywordTags.Keyword keyword : keywords) {
            TextView keywordView = new TextView(context);
            keywordView.setText(keyword.getKeyword());
            keywordView.setPadding(padding, padding / 2, padding, padding / 2);
            keywordView.setTag(keyword);
            keywordView.setOnClickListener(keywordClickListener);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Half-padding margins on every side leave a full padding's gap between neighbouring
            // keywords.
            lp.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            addView(keywordView, lp);
        }
    }
}
