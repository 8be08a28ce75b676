/*
 * Requests hot search tags under search/hotTags, with two counts that size the two tag groups; the
 * reply maps the JSON key tags onto a single KeywordTags object.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.KeywordTags;
import lombok.Getter;

/**
 * 热门搜索标签
 */
@ToString
public class KeywordSearchReq extends BasePost{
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

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            /**
             * fastjson binds the JSON key tags to keywordTags through this name attribute, so the
             * field can be renamed freely but changing the attribute breaks the mapping.
             */
            @JSONField(name = "tags")
            public KeywordTags keywordTags;

            @Override
            public String toString() {
                return "KeywordSearchReq.Response.Data(keywordTags=" + getKeywordTags() + ")";
            }
        }
    }
}
