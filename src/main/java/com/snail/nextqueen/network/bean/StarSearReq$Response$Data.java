package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.StarUser;

import java.util.List;

import lombok.Getter;

@Getter
public class StarSearReq$Response$Data {
    /**
     * userLists is filled from the JSON key list, not from its field name.
     */
    @JSONField(name = "list")
    public List<StarUser> userLists;
    @JSONField(name = "page_count")
    public int pageCount;
    @JSONField(name = "page")
    public int page;

    /**
     * Hand-written to match Lombok's format; add any new field here too.
     */
    @Override
    public String toString() {
        return "StarSearReq.Response.Data(userLists=" + getUserLists() + ", pageCount=" + getPageCount() + ", page="
                + getPage() + ")";
    }
}
