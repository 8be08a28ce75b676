package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;

/**
 * 热门搜索标签
 */
@ToString
public class KeywordSearchReq extends BasePost{
    /**
     * Neither count field below has PostParamDef, unlike requests that rename their keys.
     */
    @NonNull
    @Override
    public String getCmd() {
        return "search/hotTags";
    }

    /**
     * 热门标签-》标签个数
     */
    @Setter public int keywordsNum;

    /**
     * 用户标签-》标签个数
     */
    @Setter public int usersNum;
}
