package com.snail.nextqueen.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * assets/province_data.json 中的省份与城市
 */
@Getter
@Setter
public class ProvincesModel {
    List<Province> provinceList;

    @Getter
    @Setter
    public static class Province {
        String name;
        List<City> cityList;

        @Getter
        @Setter
        public static class City {
            String name;
        }
    }
}
