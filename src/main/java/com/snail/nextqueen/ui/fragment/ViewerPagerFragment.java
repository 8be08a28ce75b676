/*
 * Shows one picture with an optional caption. newInstance stores the picture and caption in the
 * arguments. onCreate reads them and caches the Picasso instance, the display metrics and the
 * context. onCreateView binds the views, lays out the caption and starts the image load. The image
 * size comes from ImageUtils, or is parsed from the URL, and decides whether the image loads at
 * its own size or is resized by computeFitSize to fit the screen.
 */
package com.snail.nextqueen.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ImageUtils;
import com.snail.nextqueen.model.PictureBody;
import com.snail.nextqueen.ui.widget.SolidScrollView;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;

/**
 * Fragment to display image.
 */
public class ViewerPagerFragment extends BaseFragment {

    @InjectView(R.id.gallery_item_photo)
    PhotoView photoView;

    @InjectView(R.id.gallery_item_text)
    TextView photoText;

    @InjectView(R.id.gallery_item_scroll)
    SolidScrollView solidScrollView;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    private PictureBody picture;
    private String caption;
    private DisplayMetrics displayMetrics;
    private Picasso imageLoader;
    private Context context;

    public ViewerPagerFragment() {

    }

    public static ViewerPagerFragment newInstance(final PictureBody picture, final String caption) {
        ViewerPagerFragment viewerFragment = new ViewerPagerFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_uri", picture);
        args.putString("arg_text", caption);
        viewerFragment.setArguments(args);
        return viewerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            picture = getArguments().getParcelable("arg_uri");
            caption = getArguments().getString("arg_text");
        }
        imageLoader = Picasso.with(getActivity());
        displayMetrics = getResources().getDisplayMetrics();
        dividerVisibility = View.GONE;
        // Cached because loadPhoto passes it to ImageUtils.
        context = getActivity();
    }

    private void showCaption(final String caption) {
        // Taps on the photo go to a ViewerPagerTapListener for this fragment, with or without a
        // caption.
        photoView.setOnPhotoTapListener(new ViewerPagerTapListener(this));

        // Without a caption the whole scroll area is hidden.
        if (caption == null) {
            solidScrollView.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)photoText.getLayoutParams();
            int minHeight = getResources().getDimensionPixelSize(R.dimen.gallery_viewer_text_min_height);
            // The top margin is the screen height minus the minimum caption height, so the caption
            // starts minHeight above the bottom. For example, a 1920 px screen and a 200 px
            // minimum give a 1720 px margin, and the scroll view gets the same value as its
            // scrollable top height.
            layoutParams.setMargins(0, displayMetrics.heightPixels-minHeight, 0, 0);
            photoText.setLayoutParams(layoutParams);
            photoText.setText(caption);
            photoText.setMovementMethod(new ScrollingMovementMethod());
            solidScrollView.setScrollableTopHeight(displayMetrics.heightPixels-minHeight);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.gallery_viewer_layout, container, false);
        ButterKnife.inject(this, rootView);

        // Both calls come after injection because both touch bound views.
        showCaption(caption);
        loadPhoto();
        return rootView;
    }

    private void loadPhoto() {

        // Needs picture, which onCreate sets only from the arguments that newInstance provides.
        Uri uri = Uri.parse(picture.getWholeURL());
        int[] imageSize = ImageUtils.loadImageSize(context, uri);
        if (imageSize == null) {
            // fall back to the size given in the url
            imageSize = ImageUtils.parseImageSize(uri.toString());
        }

        ViewerPagerImageCallback imageCallback = new ViewerPagerImageCallback(this);
        // If neither source gives a size with both sides positive, no load is started.
        if (imageSize != null && imageSize[0] > 0 && imageSize[1] > 0) {
            // An image that fits the screen loads at its own size, for example 800x600 on a
            // 1080x1920 screen.
            if (imageSize[0] <= displayMetrics.widthPixels && imageSize[1] <= displayMetrics.heightPixels) {
                imageLoader.load(uri)
                        .placeholder(R.drawable.default_placeholder)
                        .tag(this)
                        .into(photoView, imageCallback);
            } else {
                // Larger images are decoded at the fitted size and centred inside it. The tag
                // groups these Picasso requests under this fragment.
                int[] fitSize = computeFitSize(imageSize, displayMetrics.widthPixels, displayMetrics.heightPixels);
                imageLoader.load(uri)
                        .placeholder(R.drawable.default_placeholder)
                        .resize(fitSize[0], fitSize[1])
                        .centerInside()
                        .tag(this)
                        .into(photoView, imageCallback);
            }

        }
    }

    /**
     * Scales a width-and-height pair so that it meets the container on one side and keeps its
     * aspect ratio, choosing the side by comparing height-to-width ratios. A 3000x2000 image in
     * 1080x1920 has ratio 0.667, below the container's 1.78, so the width is kept: 1080 by
     * 2000*1080/3000, which is 720. A 1000x4000 image has ratio 4, so the height is kept:
     * 1000*1920/4000, which is 480, by 1920. The int casts truncate the results toward zero.
     */
    public static int[] computeFitSize(int[] size, int newContainerWidth, int newContainerHeight) {
        final float width = size[0];
        final float height = size[1];
        final float containerWidth = newContainerWidth;
        final float containerHeight = newContainerHeight;
        // This compares floats exactly, so only exactly proportional sizes take this branch and
        // get the container size back.
        if (containerHeight/containerWidth == height/width) {
            return new int[]{newContainerWidth, newContainerHeight};
        } else if (containerHeight/containerWidth > height/width) {
            return new int[]{(int)containerWidth, (int)(height*containerWidth/width)};
        } else {
            return new int[]{(int)(width*containerHeight/height), (int)containerHeight};
        }
    }
}
