/*
 * Refills the city wheel with the cities of the newly selected province whenever the province
 * wheel's item changes outside a scroll.
 */
package com.snail.nextqueen.log;

import com.snail.nextqueen.model.ProvincesModel;

import java.util.List;

import thirty.wheel.OnWheelChangedListener;
import thirty.wheel.WheelView;

class ProvinceWheelChangeListener implements OnWheelChangedListener{
    final WheelPopup popup;
    final WheelView cityWheelView;
    final List provinceList;

    ProvinceWheelChangeListener(WheelPopup popup, WheelView cityWheelView, List provinceList) {
        this.popup = popup;
        this.cityWheelView = cityWheelView;
        this.provinceList = provinceList;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Skipped while scrolling. ProvinceWheelScrollListener rebinds the cities once scrolling
        // stops, so they are not rebuilt for every item passed along the way.
        if (!popup.scrolling) {
            popup.bindCities(cityWheelView, ((ProvincesModel.Province)provinceList.get(newValue)).getCityList());
        }
    }
}
