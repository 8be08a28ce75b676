package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.BaseResponse;

import lombok.Getter;

/**
 * 赛事新闻与赛程页面的地址
 */
public class NewsScheduleReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "news/schedule";
    }

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            @JSONField(name = "news_url")
            public String newsUrl;
            @JSONField(name = "schedule_url")
            public String scheduleUrl;
        }
    }
}
