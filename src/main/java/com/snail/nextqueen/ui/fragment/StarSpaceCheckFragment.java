/*
 * Shows a star user's review status and profile, and offers the next step for that status. The
 * detail comes either from the fragment arguments set by newInstance or, when there are none, from
 * the application's user-info fetch. In the fetch case onCreateView shows the spinner and starts
 * the fetch, onResume registers this fragment as a listener, and onUserInfoSuccess reads the
 * detail JSON from the application's shared variable container. renderDetail maps the status to a
 * title, a hint, a reason list and a button label. The confirm button opens photo upload or info
 * editing under request code 1, and an OK result for that code marks the detail as under review
 * (status 3) and renders it again.
 */
package com.snail.nextqueen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.analytics.agent.PageTracker;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.UserInfoListener;
import com.snail.nextqueen.model.StarUserDetail;
import com.snail.nextqueen.network.bean.GetUserInfoReq;
import com.snail.nextqueen.ui.ContentPanel;
import com.snail.nextqueen.ui.PhotoUploadActivity;
import com.snail.nextqueen.ui.UserInfoEditActivity;
import com.snail.nextqueen.ui.helper.ToastHelper;
import com.squareup.picasso.Picasso;

public class StarSpaceCheckFragment extends BaseFragment implements UserInfoListener, ContentPanel {

	/**
	 * Page name passed to PageTracker in onResume and onPause.
	 */
	private final String logTag = StarSpaceCheckFragment.class.getSimpleName();

	/**
	 * Null until it is taken from the arguments or parsed in onUserInfoSuccess. confirmButtonClick
	 * ignores clicks while it is null.
	 */
	private StarUserDetail detail;

	@InjectView(R.id.name)
	TextView nameTV;

	@InjectView(R.id.address)
	TextView addressTV;

	@InjectView(R.id.age)
	TextView ageTV;

	@InjectView(R.id.height)
	TextView heightTV;

	@InjectView(R.id.weight)
	TextView weightTV;

	@InjectView(R.id.bwh)
	TextView bwhTV;

	@InjectView(R.id.image)
	ImageView headImage;

	@InjectView(R.id.confirm_btn)
	Button confirmButton;

	@InjectView(R.id.review_fail_title)
	TextView reviewFailTitle;

	@InjectView(R.id.more_reason_layout)
	LinearLayout moreReasonLayout;

	@InjectView(R.id.toast_tv)
	TextView toastTv;

	private int bigTextSize;
	/**
	 * smallTextSize sizes the modify prompt on the button, and bigIconSize is the square size the
	 * avatar is resized to. Both are read in onCreateView.
	 */
	private int smallTextSize;
	private int bigIconSize;


	@InjectView(R.id.content_layout)
	LinearLayout container;

	@InjectView(R.id.progress_container)
	View progress;

	@InjectView(R.id.no_network_hint_container)
	View mNoNetworkContainer;

	/**
	 * True when the detail came from the arguments. In that case no listener is registered and no
	 * refetch happens after an activity result; only the local copy is updated.
	 */
	private boolean hasArgDetail;

	public StarSpaceCheckFragment() {
	}

	/**
	 * The detail is stored as a Serializable under key_star_user, the key onCreateView reads back.
	 */
	public static StarSpaceCheckFragment newInstance(StarUserDetail detail) {
		StarSpaceCheckFragment fragment = new StarSpaceCheckFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_star_user", detail);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(
			LayoutInflater layoutInflater,
			ViewGroup container,
			Bundle savedInstanceState) {

		View contentView = layoutInflater.inflate(
				R.layout.fragment_star_space_check_layout,
				container,
				false);

		// Views are bound first because requestUserInfo and renderDetail below write to them.
		ButterKnife.inject(this, contentView);
		// Clear the title before the status is known. renderDetail only sets it for statuses 2, 3,
		// 4, 6 and 7; any other status leaves it empty.
		setTitleText("");

		// Read before renderDetail, which uses smallTextSize and bigIconSize.
		bigTextSize = getActivity().getResources().getDimensionPixelSize(R.dimen.big_text_size);
		smallTextSize = getActivity().getResources().getDimensionPixelSize(R.dimen.small_text_size);
		bigIconSize = getActivity().getResources().getDimensionPixelSize(R.dimen.big_icon_size);

		// Missing arguments and a missing key both lead to a fetch. When a detail is present it is
		// rendered at once and the spinner is hidden.
		if (getArguments() == null || getArguments().getSerializable("key_star_user") == null) {
			requestUserInfo();
		} else {
			hasArgDetail = true;
			detail = (StarUserDetail) getArguments().getSerializable("key_star_user");
			renderDetail();
			progress.setVisibility(View.GONE);
		}

		return contentView;
	}

	/**
	 * Shows the spinner and asks the application for user info; the answer comes back through the
	 * listener callbacks. Without an application nothing is fetched and the spinner stays visible.
	 */
	final void requestUserInfo() {
		progress.setVisibility(View.VISIBLE);

		if (getNqApplication() != null) {
			getNqApplication().fetchUserInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		PageTracker.onPageStart(logTag);

		// Removed again in onPause and in both result callbacks.
		if (!hasArgDetail && getNqApplication() != null) {
			getNqApplication().addUserInfoListener(this);
		}
	}

	@OnClick(R.id.confirm_btn)
	void confirmButtonClick() {
		// There is nothing to act on before the detail is loaded.
		if (detail == null) {
			return;
		}

		// statuses 2 and 7 need new photos, 4 and 6 need edited info
		switch (detail.getStatus()) {
			case 2:
			case 7:
				// Both branches use request code 1, which onActivityResult treats as a completed
				// change.
				startActivityForResult(
						PhotoUploadActivity.createIntent(getActivity(), false, detail.getId()),
						1);
				break;
			case 4:
			case 6:
				startActivityForResult(
						UserInfoEditActivity.createStarEditIntent(getActivity(), detail),
						1);
				break;
			// Status 3 (under review) and every unlisted status make the button do nothing.
			default:
				break;
		}
	}

	/**
	 * Needs a non-null detail and bound views. Only statuses 2, 3, 4, 6 and 7 change the status
	 * area; the avatar and profile lines below are filled for every status.
	 */
	private void renderDetail() {
		switch (detail.getStatus()) {
			// photos have to be uploaded
			case 2:
				setTitleText(getString(R.string.upload_pic));
				toastTv.setText(getString(R.string.review_fail_reason_pic));
				reviewFailTitle.setVisibility(View.GONE);
				moreReasonLayout.setVisibility(View.GONE);
				toastTv.setVisibility(View.VISIBLE);
				confirmButton.setText(getString(R.string.upload_pic));
				break;
			// review not passed, list the reasons
			case 4:
			case 6:
			case 7:
				setTitleText(getString(R.string.check_unpass));
				reviewFailTitle.setVisibility(View.VISIBLE);
				moreReasonLayout.setVisibility(View.VISIBLE);
				toastTv.setVisibility(View.GONE);
				// The button text is cleared and rebuilt from the fail label, two spaces and this
				// prompt, and only the prompt is drawn at smallTextSize.
				Spannable modifyText = new SpannableString(getString(R.string.click_modify));
				modifyText.setSpan(new AbsoluteSizeSpan(smallTextSize), 0, modifyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				confirmButton.setText("");
				confirmButton.append(getString(R.string.check_unpass));
				confirmButton.append("  ");
				confirmButton.append(modifyText);
				// Cleared so that a second render does not add the reasons twice.
				moreReasonLayout.removeAllViews();

				// Each chiness_semicolon string is replaced with the english_semicolon string, so
				// splitting on the latter cuts at either one. Both strings are used as regular
				// expressions by replaceAll and split.
				String replacedText = detail.getNotPassReason().trim()
						.replaceAll(getString(R.string.chiness_semicolon), getString(R.string.english_semicolon));
				String[] results = replacedText.split(getString(R.string.english_semicolon));
				int skipCount = 0;
				for (int i = 0; i < results.length; i++) {
					// With separator S, the text aSSb splits into a, an empty piece and b; the
					// empty piece is skipped here, and split already drops trailing empty pieces.
					if (TextUtils.isEmpty(results[i])) {
						skipCount++;
						continue;
					}

					// Each reason gets its own TextView at 14sp in the secondary text colour,
					// stacked in order.
					TextView reasonTV = new TextView(getActivity());
					reasonTV.setTextColor(getResources().getColor(R.color.text_second_primary));
					reasonTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					reasonTV.setText(results[i]);
					moreReasonLayout.addView(reasonTV);
				}
				break;
			// under review
			case 3:
				setTitleText(getString(R.string.checking));
				// Background and text colour are changed only in this branch; the other branches
				// leave them as they are.
				confirmButton.setBackgroundResource(R.drawable.default_btn_bg_grey);
				confirmButton.setText(getString(R.string.checking));
				confirmButton.setTextColor(getResources().getColor(R.color.theme_pink_color));
				reviewFailTitle.setVisibility(View.GONE);
				moreReasonLayout.setVisibility(View.GONE);
				toastTv.setVisibility(View.VISIBLE);
				toastTv.setText(getString(R.string.after_check));
				break;
			default:
				break;
		}

		// The avatar is loaded only for a non-empty URL, resized to a bigIconSize square with a
		// placeholder while it loads. Otherwise headImage keeps what it already shows.
		String headImageUrl = detail.getAvatarURL();
		if (headImageUrl != null && !headImageUrl.isEmpty()) {
			Picasso.with(getActivity())
					.load(headImageUrl)
					.resize(bigIconSize, bigIconSize)
					.placeholder(R.drawable.ic_default_photo)
					.into(headImage);
		}

		// Each line is cleared and then rebuilt with append, so each span covers only its own
		// part. For example, real name Ann and nickname A give "Ann (A)", with Ann at
		// name_text_size.
		nameTV.setText("");
		Spannable realNameSpan = new SpannableString(String.valueOf(detail.getRealName()));
		int nameTextSize = getResources().getDimensionPixelSize(R.dimen.name_text_size);
		realNameSpan.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, realNameSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		realNameSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_primary_light)), 0, realNameSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		nameTV.append(realNameSpan);

		Spannable nicknameSpan = new SpannableString(" " + "(" + detail.getNickName() + ")");
		nicknameSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_second_primary)), 0, nicknameSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		nameTV.append(nicknameSpan);


		addressTV.setText(detail.getClazzName());

		ageTV.setText("");
		// Age, height and weight follow one pattern: a label, two spaces, the value at
		// name_text_size, then a unit string.
		Spannable ageSpan = new SpannableString(String.valueOf(detail.getAge()));
		ageSpan.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, ageSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ageTV.append(getString(R.string.age));
		ageTV.append("  ");
		ageTV.append(ageSpan);
		ageTV.append(getString(R.string.unit_age));

		heightTV.setText("");
		Spannable heightSpan = new SpannableString(String.valueOf(detail.getHeight()));
		heightSpan.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, heightSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		heightTV.append(getString(R.string.height));
		heightTV.append("  ");
		heightTV.append(heightSpan);
		heightTV.append(getString(R.string.unit_height_upper_case));

		weightTV.setText("");
		Spannable weightSpan = new SpannableString(String.valueOf(detail.getWeight()));
		weightSpan.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, weightSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		weightTV.append(getString(R.string.weight));
		weightTV.append("  ");
		weightTV.append(weightSpan);
		weightTV.append(getString(R.string.unit_weight_upper_case));

		bwhTV.setText("");
		// bwh gets no unit suffix; its text comes from the toString of the object getBwh returns.
		String bwh = detail.getBwh().toString();
		Spannable bwhSpan = new SpannableString(bwh);
		bwhSpan.setSpan(new AbsoluteSizeSpan(nameTextSize), 0, bwhSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		bwhTV.append(getString(R.string.bwh));
		bwhTV.append("  ");
		bwhTV.append(bwhSpan);
	}

	@Override
	public void onPause() {
		// Unregistering here stops a result that arrives while the fragment is paused from being
		// delivered to it.
		if (!hasArgDetail && getNqApplication() != null) {
			getNqApplication().removeUserInfoListener(this);
		}
		super.onPause();
		PageTracker.onPageEnd(logTag);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with request code 1 acts; a cancel leaves the shown status unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					// Refetches only when the data came from the application; a detail passed in
					// arguments is just updated locally.
					if (!hasArgDetail && getNqApplication() != null) {
						getNqApplication().fetchUserInfo();
					}

					// the changes are now under review
					detail.setStatus(3);
					renderDetail();
					break;
				default:
					break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View getNoNetworkView() {
		return mNoNetworkContainer;
	}

	/**
	 * reset shows the no-network hint and hides the spinner; onConfirm hides the hint again.
	 */
	@Override
	public void reset() {
		mNoNetworkContainer.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}

	@Override
	public void onConfirm() {
		mNoNetworkContainer.setVisibility(View.GONE);
	}

	@Override
	public void onUserInfoSuccess(GetUserInfoReq.Response response) {
		if (getNqApplication() != null) {
			getNqApplication().removeUserInfoListener(this);
		}

		// The response itself is not read; the detail JSON comes from the application's variable
		// container, and the cast requires a String stored under that key.
		detail = JSON.parseObject(
				(String) NqApplication.getVarContainer().get("NextQueen_user_info_extra_detail"),
				StarUserDetail.class);
		// On a null detail the spinner stays visible and a load-failure toast is shown.
		if (detail == null) {
			showToast(getString(R.string.loading_fail));
			return;
		}

		progress.setVisibility(View.GONE);
		renderDetail();
	}

	@Override
	public void onUserInfoFailure(@Nullable GetUserInfoReq.Response response) {
		if (getNqApplication() != null) {
			getNqApplication().removeUserInfoListener(this);
		}

		// A null response leads to a retry hint from the base activity, backed by a
		// StarSpaceCheckRunnable for this fragment, and the spinner is left as it is. A non-null
		// response hides the spinner and shows a toast.
		if (response == null) {
			if (getBaseActivity() != null) {
				getBaseActivity().showHintWithRetry(this, new StarSpaceCheckRunnable(this));
			}
		} else {
			progress.setVisibility(View.GONE);
			ToastHelper.show(R.string.hint_refresh_failed);
		}
	}
}
