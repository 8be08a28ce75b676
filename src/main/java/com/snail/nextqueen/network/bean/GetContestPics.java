package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;

public class GetContestPics extends BasePost{
    /**
     * Field is named id but posted as star_id, like starId in other requests.
     */
    @PostParamDef("star_id")
    @Setter
    public int id;

    @NonNull
    @Override
    public String getCmd() {
        return "user/getContestPics";
    }
}
