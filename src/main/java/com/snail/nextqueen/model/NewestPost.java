/*
 * Holds one post read by fastjson, where each annotation maps a JSON key to the default picture,
 * thumbnail, add time and picture list.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class NewestPost {
    @JSONField(name = "c_default_pic")
    String defaultPicURL;
    @JSONField(name = "c_default_thumb")
    String thumbPicURL;
    @JSONField(name = "d_add_time")
    long timestamp;
    @JSONField(name = "pic_all")
    List<PictureBody> allPics;
}
