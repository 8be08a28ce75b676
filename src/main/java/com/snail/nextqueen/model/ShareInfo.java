/*
 * Sharing data read from JSON: a detail page URL, an image URL and a summary, with generated
 * getters but no setters.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class ShareInfo {
    @JSONField(name = "detail_url")
    public String descURL;
    @JSONField(name = "image_url")
    public String imgURL;
    @JSONField(name = "summary")
    public String descText;
}
