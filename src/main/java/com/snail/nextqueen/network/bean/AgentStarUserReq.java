package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;

/**
 * 判断某一个User是不是经纪人或者星光小姐
 */
public class AgentStarUserReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "user/getStarStatus";
    }

    @Setter public String cidentify;
    /**
     * Posted under the key star_id given by PostParamDef, not under the field name.
     */
    @PostParamDef("star_id")
    @Setter public int starId;
}
