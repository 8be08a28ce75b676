/*
 * Finds the five views of a search result row by layout id: the portrait image and four text views
 * for name, class name, info and bwh. Each is cast to its field's type and stored in the holder,
 * and reset sets all five back to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;

public class SearchResultAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SearchResultAdapter$ViewHolder holder, Object source)
    {
        holder.starPortrait = ((ImageView)finder.findRequiredView(source, R.id.starPortrait, "field 'starPortrait'"));
        holder.starUserName = ((TextView)finder.findRequiredView(source, R.id.starUserName, "field 'starUserName'"));
        holder.starScreenName = ((TextView)finder.findRequiredView(source, R.id.starScreenName, "field 'starScreenName'"));
        holder.starInfo = ((TextView)finder.findRequiredView(source, R.id.starInfo, "field 'starInfo'"));
        holder.starBwh = ((TextView)finder.findRequiredView(source, R.id.starBwh, "field 'starBwh'"));
    }

    /**
     * After reset every field is null, so the holder needs a new inject before use.
     */
    public static void reset(SearchResultAdapter$ViewHolder holder)
    {
        holder.starPortrait = null;
        holder.starUserName = null;
        holder.starScreenName = null;
        holder.starInfo = null;
        holder.starBwh = null;
    }
}
