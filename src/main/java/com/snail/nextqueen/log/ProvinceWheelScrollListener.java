/*
 * Sets the popup's shared scrolling flag while the province wheel is dragged. When scrolling ends,
 * it clears the flag and refills the city wheel from the province then selected.
 */
package com.snail.nextqueen.log;

import com.snail.nextqueen.model.ProvincesModel;

import java.util.List;

import thirty.wheel.OnWheelScrollListener;
import thirty.wheel.WheelView;

class ProvinceWheelScrollListener implements OnWheelScrollListener{
    final WheelPopup popup;
    final WheelView cityWheelView;
    final List provinceList;
    final WheelView provinceWheelView;

    ProvinceWheelScrollListener(WheelPopup popup, WheelView cityWheelView, List provinceList, WheelView provinceWheelView) {
        this.popup = popup;
        this.cityWheelView = cityWheelView;
        this.provinceList = provinceList;
        this.provinceWheelView = provinceWheelView;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // While this flag is true, ProvinceWheelChangeListener ignores intermediate changes.
        popup.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        popup.scrolling = false;
        // The index comes from the province wheel itself and indexes provinceList, so the list
        // must be in the same order as the wheel's items.
        ProvincesModel.Province province = (ProvincesModel.Province) provinceList.get(provinceWheelView.getCurrentItem());
        popup.bindCities(cityWheelView, province.getCityList());
    }
}
