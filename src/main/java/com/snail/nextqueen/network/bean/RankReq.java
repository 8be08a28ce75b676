/*
 * Fetches the vote ranking of one type through vote/ranklist. The reply's Data holds two lists: a
 * plain rankTop of StarUser, and starList, where each StarWithPic wraps a StarUser with two image
 * URLs. Lombok @Getter sits on Data and on StarWithPic separately, since a class-level @Getter
 * does not reach nested classes.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.model.StarUser;
import java.util.List;
import lombok.Getter;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 投票的排行榜
 */
@ToString
public class RankReq extends BasePost {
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

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {

            public List<StarUser> rankTop;

            public List<Response.Data.StarWithPic> starList;

            /**
             * fastjson maps starInfo, c_default_origin and c_default_thumb onto user, bgURL and
             * thumbURL.
             */
            @Getter
            public static class StarWithPic {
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
        }
    }
}
