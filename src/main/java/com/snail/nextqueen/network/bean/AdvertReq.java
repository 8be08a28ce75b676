/*
 * Describes the advert-list request: an ad position and a count are set on the request, and the
 * reply carries a list of Advert objects. Lombok's class-level @Getter adds getPosition and
 * getNums next to the hand-written setters, while Data gets its own @Getter.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Getter;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.model.Advert;
import java.util.List;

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

    /**
     * Data payload is parsed into Response.Data, which holds the advert list.
     */
    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            /**
             * Nothing in this class fills the list, so toString prints it through the Lombok
             * getter and shows list=null when it is unset.
             */
            public List<Advert> list;

            @Override
            public String toString() {
                return "AdvertReq.Response.Data(list=" + getList() + ")";
            }
        }
    }
}
