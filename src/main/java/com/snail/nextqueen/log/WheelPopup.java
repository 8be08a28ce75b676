/*
 * Shows a bottom-anchored popup with a title, an OK button and one or more wheel pickers, and
 * reports the choice through a WheelPopupCallback. The constructor inflates and shows the popup at
 * once. The caller then fills it with one show method, which adds wheels to the shared container
 * and installs the matching OK listener. That listener reads the wheels, calls onSelected and
 * dismisses the popup. Every dismissal then calls onDismiss.
 */
package com.snail.nextqueen.log;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.model.ProvincesModel;
import com.snail.nextqueen.model.UserInfoConfig;
import com.snail.nextqueen.ui.adapter.NumericWheelAdapter;
import com.snail.nextqueen.ui.adapter.StringWheelAdapter;
import com.snail.nextqueen.ui.fragment.StarInfoEditFragment;

import java.util.List;

import thirty.wheel.WheelView;

public class WheelPopup {


    private Context context;

    private View anchorView;
    private PopupWindow popupWindow;
    private View popupView;
    private TextView titleView;
    private Button okButton;
    /**
     * Package-private so MultiWheelClickListener can read the wheels back by child index. Wheels
     * accumulate across show calls, while the OK listener is whichever one was set last.
     */
    LinearLayout wheelContainer;

    public WheelPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        initView();
    }


    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater)context.
                getSystemService(context.LAYOUT_INFLATER_SERVICE);
        popupView = LayoutInflater.from(NqApplication.getAppContext()).inflate(R.layout.popup_wheel_layout, null);
        // Passing true makes the window focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup gets a transparent background drawable; outside touches are enabled two lines
        // below.
        ColorDrawable color = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(color);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupWindowAnimation);
        // Shown immediately at the bottom of anchorView's window, before any wheels have been
        // added.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new WheelPopupDismissListener(this));
        // Adds a bottom margin equal to the navigation bar's height so the content sits above an
        // on-screen bar. This path casts context to Activity, so it must be one.
        if(hasSoftNavigationBar(context)){
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fl.setMargins(0, 0, 0, getNavigationBarHeight((Activity)context));
            popupView.setLayoutParams(fl);
        }
        titleView = (TextView) popupView.findViewById(R.id.tv_title);
        okButton = (Button)popupView.findViewById(R.id.tv_ok);
        wheelContainer = (LinearLayout)popupView.findViewById(R.id.wheel_container);

    }


    public void showArrayWheel(String title, String[] items){
        WheelView wheelView = new WheelView(context);
        // Zero width with weight 1 makes the wheel take its share of the container's width.
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        wheelView.setVisibleItems(5);
        StringWheelAdapter adapter = new StringWheelAdapter(context, items);
        wheelView.setViewAdapter(adapter);
        wheelContainer.addView(wheelView);

        titleView.setText(title);
        okButton.setOnClickListener(new SingleWheelClickListener(this, adapter, wheelView));

        titleView.setText(title);
    }

    public void showConfigWheels(String title, List<UserInfoConfig> configs){
        for(UserInfoConfig config : configs){
            WheelView wheelView = new WheelView(context);
            wheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, config);
            wheelView.setViewAdapter(numericWheelAdapter);
            // Starts near the middle: (max - min) / step + 1 is the item count, halved by integer
            // division. For example, min 140, max 200 and step 5 give 13 items and index 6.
            wheelView.setCurrentItem((int)((config.getMax() - config.getMin())/config.getStep() + 1)/2);
            wheelView.setVisibleItems(5);
            wheelContainer.addView(wheelView);

        }
        okButton.setOnClickListener(new MultiWheelClickListener(this, configs));
        titleView.setText(title);
    }

    // True while the province wheel is scrolling; the city wheel is refreshed once it stops.
    boolean scrolling = false;
    /**
     * StarInfoEditFragment.provincesModel must be non-null here. If its province list is null, no
     * wheels are added and no title is set.
     */
    public void showProvinceWheels(String title){
        List<ProvincesModel.Province> provinceList = StarInfoEditFragment.provincesModel.getProvinceList();
        if(provinceList != null ){
            String[] provinces = new String[provinceList.size()];
            for(int i=0; i<provinceList.size(); i++){
                provinces[i] = provinceList.get(i).getName();
            }

            // createCityWheel builds the city wheel, seeded with the first province's cities.
            // createProvinceWheel builds the province wheel, wired to refresh that city wheel.
            final WheelView cityWheelView = createCityWheel(provinceList);
            // The city wheel is created first because the province wheel's listeners need a
            // reference to it.
            final WheelView provinceWheelView = createProvinceWheel(provinces, provinceList, cityWheelView);

            wheelContainer.addView(provinceWheelView);
            wheelContainer.addView(cityWheelView);
            okButton.setOnClickListener(new ProvinceCityClickListener(this, provinceWheelView, cityWheelView));
            titleView.setText(title);
        }
    }
    private WheelView createCityWheel(List<ProvincesModel.Province> provinceList) {
        WheelView cityWheelView = new WheelView(context);
        // Weight 1.5 against the province wheel's 1.0 gives the city wheel 60% of the shared
        // width.
        cityWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
        cityWheelView.setVisibleItems(5);
        // Needs at least one province, since it reads index 0, which matches the province wheel's
        // starting item.
        bindCities(cityWheelView, provinceList.get(0).getCityList());
        return cityWheelView;
    }

    private WheelView createProvinceWheel(String[] provinces, List<ProvincesModel.Province> provinceList, final WheelView cityWheelView) {
        WheelView provinceWheelView = new WheelView(context);
        provinceWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        provinceWheelView.setViewAdapter(new StringWheelAdapter(context, provinces));

        provinceWheelView.addChangingListener(new ProvinceWheelChangeListener(this, cityWheelView, provinceList));
        provinceWheelView.addScrollingListener(new ProvinceWheelScrollListener(this, cityWheelView, provinceList, provinceWheelView));

        provinceWheelView.setCurrentItem(0);
        provinceWheelView.setVisibleItems(5);
        return provinceWheelView;
    }

    /**
     * Swaps in an adapter over the given city names and resets the selection to 0, so an index
     * from the previous province cannot point past a shorter list. A null list leaves the wheel
     * showing its old cities.
     */
    void bindCities(WheelView wheelView, List<ProvincesModel.Province.City> cityList) {
        if(cityList != null){
            String[] cities = new String[cityList.size()];
            for(int i=0; i<cityList.size(); i++){
                cities[i] = cityList.get(i).getName();
            }
            wheelView.setViewAdapter(new StringWheelAdapter(context, cities));
            wheelView.setCurrentItem(0);
        }
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name and returns it in pixels.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId= resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Counts the navigation bar as on-screen only when the device has neither a permanent menu key
     * nor a hardware back key.
     */
    public static boolean hasSoftNavigationBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }


    /**
     * Does nothing if the popup is already closed. A real dismiss fires WheelPopupDismissListener,
     * so onDismiss follows onSelected after every selection.
     */
    final void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Package-private so the click and dismiss listeners can read it. While it is null, OK clicks
     * do nothing.
     */
    WheelPopupCallback callback;

    public void setCallback(WheelPopupCallback callback) {
        this.callback = callback;
    }



}
