package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.KeywordTags;

import lombok.Getter;

@Getter
public class KeywordSearchReq$Response$Data {
    /**
     * The tags object arrives as a single KeywordTags, not as a list.
     */
    @JSONField(name = "tags")
    public KeywordTags keywordTags;

    @Override
    public String toString() {
        return "KeywordSearchReq.Response.Data(keywordTags=" + getKeywordTags() + ")";
    }
}
