/*
 * Finds the avatar image and name text of a star chooser row by layout id and stores them in the
 * holder; reset sets both back to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;

public class StarChooserAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final StarChooserAdapter$ViewHolder holder, Object source)
    {
        holder.starAvatar = ((ImageView)finder.findRequiredView(source, R.id.star_avatar, "field 'starAvatar'"));
        holder.starName = ((TextView)finder.findRequiredView(source, R.id.star_name, "field 'starName'"));
    }

    public static void reset(StarChooserAdapter$ViewHolder holder)
    {
        holder.starAvatar = null;
        holder.starName = null;
    }
}
