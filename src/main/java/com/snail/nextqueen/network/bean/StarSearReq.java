/*
 * Searches stars by text through search/results, paging with page and limit. The reply's Data
 * returns the matched StarUser list along with the page it belongs to and the total page count.
 * Lombok @ToString on the request prints page, limit and srchtxt.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;

import lombok.Setter;
import lombok.ToString;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.StarUser;
import java.util.List;
import lombok.Getter;

/**
 * 搜索星光小姐的信息
 */
@ToString
public class StarSearReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "search/results";
    }

    @Setter public int page;
    @Setter public int limit;
    @Setter public String srchtxt;

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            /**
             * fastjson maps list, page_count and page onto these fields; for example page 2 with
             * page_count 5 means three more pages can be requested.
             */
            @JSONField(name = "list")
            public List<StarUser> userLists;
            @JSONField(name = "page_count")
            public int pageCount;
            @JSONField(name = "page")
            public int page;

            @Override
            public String toString() {
                return "StarSearReq.Response.Data(userLists=" + getUserLists() + ", pageCount=" + getPageCount() + ", page="
                        + getPage() + ")";
            }
        }
    }
}
