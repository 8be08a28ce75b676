package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;

/**
 * 投票的排行榜
 */
@ToString
public class RankReq extends BasePost {
    /**
     * userType carries no PostParamDef, unlike fields renamed in other requests.
     */
    @NonNull
    @Override
    public String getCmd() {
        return "vote/ranklist";
    }

    /**
     * 排行榜类型
     */
    @Setter
    public int userType;
}
