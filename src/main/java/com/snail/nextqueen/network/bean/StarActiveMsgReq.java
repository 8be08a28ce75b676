package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;

/**
 * 选秀好友动态
 */
public class StarActiveMsgReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "activity/list";
    }

    @Setter public String cidentify;
    /**
     * Posted as star_id; page, limit and cidentify carry no PostParamDef.
     */
    @PostParamDef("star_id")
    @Setter public int starId;
    @Setter public int page; //当前页码
    @Setter public int limit;
}
