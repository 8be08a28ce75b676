/*
 * Shows local media as a selectable image grid and tracks the chosen items by media path. getView
 * binds each cell and records the media on its image view and the holder on the cell, so onClick
 * can find both from the tapped view alone. Each tap toggles the path in selectedPaths, redraws
 * that cell's gray tint and check box at once, and passes the updated list to the listener. A tap
 * that would go past maxSelectCount is refused with a toast.
 */
package com.snail.nextqueen.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.snail.nextqueen.R;
import com.snail.nextqueen.model.LocalMedia;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery Adapter
 *
 * @see com.snail.nextqueen.ui.adapter.GalleryAdapter$ViewHolder
 */
public class GalleryAdapter extends BaseAdapter implements View.OnClickListener {

    public List<LocalMedia> medias = new ArrayList<>();

    /**
     * Selection is keyed by media path, so two items with the same path are selected together;
     * getSelectedPaths returns this live list, not a copy.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    private Picasso picasso;

    private ResultListener selectionListener;

    private boolean hideCheckBox;

    private int maxSelectCount;

    /**
     * Every Picasso load in this grid carries this tag, so its requests can be paused or cancelled
     * as a group.
     */
    private Object requestTag;

    private Context context;

    public GalleryAdapter(Context context, boolean hideCheckbox, Object requestTag, ResultListener selectionListener, int maxSelectedCount) {
        this.context = context;
        this.hideCheckBox = hideCheckbox;
        this.requestTag = requestTag;
        this.selectionListener = selectionListener;
        this.maxSelectCount = maxSelectedCount;

        picasso = Picasso.with(this.context);
    }

    @Override
    public int getCount() {
        return medias.size();
    }

    public List<LocalMedia> getMedias() {
        return medias;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public LocalMedia getMedia(int position) {
        return medias.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMedia(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GalleryAdapter$ViewHolder viewHolder;

        LocalMedia media = getMedia(position);

        // A recycled cell already carries its holder as a tag, so only new cells are inflated and
        // injected.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gallery_item_layout, viewGroup, false);
            viewHolder = new GalleryAdapter$ViewHolder(this, view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (GalleryAdapter$ViewHolder)view.getTag();
        }

        // Tint and box are set in both branches because a recycled cell may still show another
        // item's state.
        boolean selected = selectedPaths.contains(media.getMediaPath());
        view.setOnClickListener(this);
        viewHolder.imageView.setTag(media);

        if (selected) {
            viewHolder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }else {
            viewHolder.imageView.clearColorFilter();
        }

        if (hideCheckBox) {
            viewHolder.checkBox.setVisibility(View.GONE);
        }else {
            viewHolder.checkBox.setButtonDrawable(selected ? R.drawable.gallery_item_selected : R.drawable.gallery_item_unselected);
        }

        picasso.load(media.getMediaUri()).placeholder(R.drawable.default_placeholder).error(R.drawable.default_placeholder).fit().centerCrop().tag(requestTag).into(viewHolder.imageView);
        return view;
    }

    @Override
    public void onClick(View view) {
        GalleryAdapter$ViewHolder viewHolder = (GalleryAdapter$ViewHolder)view.getTag();
        LocalMedia media = (LocalMedia)viewHolder.imageView.getTag();
        if (selectedPaths.contains(media.getMediaPath())) {
            selectedPaths.remove(media.getMediaPath());
            viewHolder.imageView.clearColorFilter();
            viewHolder.checkBox.setButtonDrawable(R.drawable.gallery_item_unselected);
        }else {
            // 必须小于maxSelectCount
            if (selectedPaths.size() == maxSelectCount) {
                // With maxSelectCount 9 and nine paths already chosen, a tenth tap shows the toast
                // with 9 filled in and returns before the listener runs.
                ToastHelper.show(String.format(context.getString(R.string.gallery_cannot_select_any_more), maxSelectCount));
                return;
            }
            selectedPaths.add(media.getMediaPath());
            viewHolder.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            viewHolder.checkBox.setButtonDrawable(R.drawable.gallery_item_selected);
        }

        // Reached after both an add and a remove; the listener gets the same list object each
        // time.
        selectionListener.onResult(selectedPaths);
    }

    /**
     * Empties the selection without notifying, so cells show the change only when getView next
     * binds them.
     */
    public void clearSelection() {
        selectedPaths.clear();
    }
}
