/*
 * Loads one page of a star's activity feed through activity/list, sending identity, star id, page
 * number and page size. The reply bundles the page's ActiveMsg list with the star's StarUser, the
 * total page count and two flags. A caller can compare that page count with the requested page to
 * tell whether more pages remain.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.ActiveMsg;
import com.snail.nextqueen.model.StarUser;
import java.util.List;
import lombok.Getter;

/**
 * 选秀好友动态
 */
public class StarActiveMsgReq extends BasePost{
    @NonNull
    @Override
    public String getCmd() {
        return "activity/list";
    }

    @Setter public String cidentify;
    @PostParamDef("star_id")
    @Setter public int starId;
    @Setter public int page; //当前页码
    /**
     * Page size; together with page it selects which slice of the feed comes back, for example
     * page 2 with limit 10 covers entries 11 to 20 if pages count from 1.
     */
    @Setter public int limit;

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            @JSONField(name = "list")
            public List<ActiveMsg> activeMsgs;
            public StarUser star;
            @JSONField(name = "page_count")
            public int pageCount;
            /**
             * 用户是否是经纪人
             */
            @JSONField(name = "agent_status")
            public boolean agentStatus;
            /**
             * 用户是否已经投过票
             */
            @JSONField(name = "vote_status")
            public boolean hasVote;

            /**
             * Lombok generates is-form getters for the boolean fields, so hasVote is read as
             * isHasVote() and agentStatus as isAgentStatus().
             */
            @Override
            public String toString() {
                return "StarActiveMsgReq.Response.Data(activeMsgs=" + getActiveMsgs() + ", star=" + getStar() + ", pageCount="
                        + getPageCount() + ", agentStatus=" + isAgentStatus() + ", hasVote=" + isHasVote() + ")";
            }
        }
    }
}
