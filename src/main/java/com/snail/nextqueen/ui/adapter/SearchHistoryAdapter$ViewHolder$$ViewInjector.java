/*
 * Finds the plus image and keyword text of a search history row by layout id and stores them in
 * the holder; reset sets both back to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;

public class SearchHistoryAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SearchHistoryAdapter$ViewHolder holder, Object source)
    {
        // Each view is cast to the field's type, so a view of another class under that id fails
        // here.
        holder.searchPlus = ((ImageView)finder.findRequiredView(source, R.id.search_item_plus, "field 'searchPlus'"));
        holder.searchKeyword = ((TextView)finder.findRequiredView(source, R.id.search_item_keyword, "field 'searchKeyword'"));
    }

    public static void reset(SearchHistoryAdapter$ViewHolder holder)
    {
        holder.searchPlus = null;
        holder.searchKeyword = null;
    }
}
