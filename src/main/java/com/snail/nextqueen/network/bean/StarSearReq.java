package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;

/**
 * 搜索星光小姐的信息
 */
@ToString
public class StarSearReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "search/results";
    }

    /**
     * page, limit and srchtxt carry no PostParamDef.
     */
    @Setter public int page;
    @Setter public int limit;
    @Setter public String srchtxt;
}
