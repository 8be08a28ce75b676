package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.model.Advert;

import java.util.List;

import lombok.Getter;

@Getter
public class AdvertReq$Response$Data {
    public List<Advert> list;

    /**
     * Prints the nested name with dots, e.g. AdvertReq.Response.Data(list=[...]).
     */
    @Override
    public String toString() {
        return "AdvertReq.Response.Data(list=" + getList() + ")";
    }
}
