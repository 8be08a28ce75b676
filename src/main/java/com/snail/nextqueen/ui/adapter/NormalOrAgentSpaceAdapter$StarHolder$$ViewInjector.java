/*
 * Binds and clears the four views of a star row holder: inject looks up each view by its layout id
 * in source and casts it to the field's type, and reset sets the same four fields back to null.
 */
package com.snail.nextqueen.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.snail.nextqueen.R;
import com.snail.nextqueen.ui.widget.BezelImageView;

public class NormalOrAgentSpaceAdapter$StarHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NormalOrAgentSpaceAdapter$StarHolder holder, Object source)
    {
        // The last argument names the field in the error ButterKnife raises when source has no
        // view with that id.
        holder.iconImg = ((BezelImageView)finder.findRequiredView(source, R.id.icon, "field 'iconImg'"));
        holder.nameTv = ((TextView)finder.findRequiredView(source, R.id.name, "field 'nameTv'"));
        holder.clazzNameTv = ((TextView)finder.findRequiredView(source, R.id.clazz_name, "field 'clazzNameTv'"));
        holder.rankTv = ((TextView)finder.findRequiredView(source, R.id.rank, "field 'rankTv'"));
    }

    public static void reset(NormalOrAgentSpaceAdapter$StarHolder holder)
    {
        holder.iconImg = null;
        holder.nameTv = null;
        holder.clazzNameTv = null;
        holder.rankTv = null;
    }
}
