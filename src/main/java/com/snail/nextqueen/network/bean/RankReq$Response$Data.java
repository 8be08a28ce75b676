package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.model.StarUser;

import java.util.List;

import lombok.Getter;

@Getter
public class RankReq$Response$Data {

    /**
     * rankTop holds plain StarUser entries; starList entries also carry picture URLs.
     */
    public List<StarUser> rankTop;

    public List<RankReq$Response$Data$StarWithPic> starList;

}
