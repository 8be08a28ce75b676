package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Getter;

/**
 * Lombok adds only getters here; the two setters below are hand-written, so both fields have both.
 */
@Getter
public class AdvertReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "adv/list";
    }

    /**
     * 广告位
     */
    public int position;
    /**
     * 显示条数
     */
    public int nums;

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
