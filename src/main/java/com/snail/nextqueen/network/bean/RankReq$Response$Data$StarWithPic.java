package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.StarUser;

import lombok.Getter;

@Getter
public class RankReq$Response$Data$StarWithPic {
    /**
     * Each entry nests the star under starInfo, with its two picture URLs beside it.
     */
    @JSONField(name = "starInfo")
    public StarUser user;
    /**
     * 详情页面的背景
     */
    @JSONField(name = "c_default_origin")
    public String bgURL;
    /**
     * 缩略图
     */
    @JSONField(name = "c_default_thumb")
    public String thumbURL;
}
