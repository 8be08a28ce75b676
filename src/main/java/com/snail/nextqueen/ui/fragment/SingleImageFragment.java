/*
 * Shows one drawable resource full in an ImageView. newInstance stores the resource id under the
 * "id" key in the fragment's arguments, so the id survives the fragment being recreated.
 * onCreateView inflates the layout, injects imageView, and sets the image only when the arguments
 * hold that key. If the key is absent, the ImageView keeps whatever its layout defines.
 */
package com.snail.nextqueen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.Logger;

public class SingleImageFragment extends Fragment {
    private final String logTag = Logger.getClassTag(SingleImageFragment.class);
    @InjectView(R.id.image)
    ImageView imageView;

    public static SingleImageFragment newInstance(@DrawableRes int resId) {
        SingleImageFragment imageFragment = new SingleImageFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("id", resId);

        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_single_image_layout, container, false);
        ButterKnife.inject(this, result);

        if (getArguments() != null) {
            if (getArguments().containsKey("id")) {
                int resId = getArguments().getInt("id");
                imageView.setImageResource(resId);
            }
        }

        return result;
    }


}
