package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.model.PictureBody;

import java.util.List;

import lombok.Getter;

/**
 * No toString override, so printing shows Object's class name and hash.
 */
@Getter
public class GetContestPics$Response$Data {
    public List<PictureBody> list;
}
