/*
 * Holds the views of one star rank card and fills them from a ranking entry. The constructor has
 * ButterKnife inject the annotated fields from the row view; bind then sizes the cover to the
 * adapter's column width, loads cover and avatar through Picasso, sets the age, name and vote
 * texts, and attaches a click listener carrying the entry. The holder reads the adapter's
 * coverWidth and activity, so it depends on a constructed StarRankAdapter.
 */
package com.snail.nextqueen.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.snail.nextqueen.R;
import com.snail.nextqueen.log.ImageUtils;
import com.snail.nextqueen.network.bean.RankReq;
import com.snail.nextqueen.ui.widget.BezelImageView;
import com.squareup.picasso.Picasso;

class StarRankAdapter$ItemHolder {
    @InjectView(R.id.item_card_view)
    View cardContainer;
    @InjectView(R.id.profile_cover)
    ImageView coverImg;
    @InjectView(R.id.age)
    TextView ageTv;
    @InjectView(R.id.avatar)
    BezelImageView avatarImg;
    @InjectView(R.id.name)
    TextView nameTv;
    @InjectView(R.id.vote_count)
    TextView voteCountTv;
    final StarRankAdapter adapter;


    public View getCardContainer() {
        return cardContainer;
    }

    public ImageView getCoverImg() {
        return coverImg;
    }

    public TextView getAgeTv() {
        return ageTv;
    }

    public BezelImageView getAvatarImg() {
        return avatarImg;
    }

    public TextView getNameTv() {
        return nameTv;
    }

    public TextView getVoteCountTv() {
        return voteCountTv;
    }

    public StarRankAdapter$ItemHolder(StarRankAdapter adapter, View view) {
        this.adapter = adapter;
        // Injection has to happen here, before any bind, because bind dereferences every view
        // field.
        ButterKnife.inject(this, view);
    }

    public void bind(RankReq.Response.Data.StarWithPic starWithPic) {

        String url = starWithPic.getThumbURL();
        String avatarUrl = starWithPic.getUser().getAvatarURL();

        int[] wh = ImageUtils.parseImageSize(url);
        ViewGroup.LayoutParams imgLayoutParams = coverImg.getLayoutParams();
        // When wh is null, the cover's layout size is left as it is and the placeholder is shown
        // in place of a cover.
        if (wh != null) {
            // scale the cover to the column width, keeping the image's aspect ratio
            imgLayoutParams.width = adapter.coverWidth;
            // Example: wh {600, 900} with coverWidth 300 gives scaleRatio 2.0 and height 450; the
            // int cast below drops any fraction.
            float scaleRatio = wh[0] / (float) imgLayoutParams.width;
            float height = wh[1] / scaleRatio;
            imgLayoutParams.height = (int) height;
            coverImg.setLayoutParams(imgLayoutParams);
        }
        if (!TextUtils.isEmpty(url) && wh != null) {
            // Resizing to the computed layout size with centerCrop decodes the image at the size
            // it is shown, and the same placeholder doubles as the error image.
            Picasso.with(adapter.activity).load(url).placeholder(R.drawable.rank_placeholder).error(R.drawable.rank_placeholder).resize(imgLayoutParams.width,
                    imgLayoutParams.height).centerCrop().into(getCoverImg());
        } else {
            // Cancelling first stops a load started for an earlier entry on this recycled
            // ImageView from arriving later and replacing the placeholder.
            Picasso.with(adapter.activity).cancelRequest(getCoverImg());
            getCoverImg().setImageResource(R.drawable.rank_placeholder);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(adapter.activity).load(starWithPic.getUser().getAvatarURL()).fit().into(getAvatarImg());
        } else {
            getAvatarImg().setImageResource(R.drawable.ic_default_photo);
        }
        // rank_age is a format pattern that receives the age as its argument.
        getAgeTv().setText(String.format(adapter.activity.getString(R.string.rank_age), starWithPic.getUser().getAge()));
        getNameTv().setText(starWithPic.getUser().getRealName());
        getVoteCountTv().setText(starWithPic.getUser().getVoteCount() + "");

        // A fresh listener on every bind, so a recycled card reports the entry it currently shows
        // rather than an earlier one.
        getCardContainer().setOnClickListener(new StarRankClickListener(this, starWithPic));

    }
}
