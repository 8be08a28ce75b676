package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.NewestPost;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 最新的动态
 */
@Setter
public class NewestPostReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "activity/newest";
    }

    public int page;
    public int limit;
    @PostParamDef("cidentify")
    public String identify;

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            public List<Post> list;
            @JSONField(name = "page_count")
            public int count;

            @Getter
            @Setter
            public static class Post {
                public NewestPost info;
                public StarUser user;
                @JSONField(name = "vote_status")
                public boolean voteStatus;
            }
        }
    }
}
