package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.model.ActiveMsg;
import com.snail.nextqueen.model.StarUser;

import java.util.List;

import lombok.Getter;

@Getter
public class StarActiveMsgReq$Response$Data {
    @JSONField(name = "list")
    public List<ActiveMsg> activeMsgs;
    /**
     * star has no JSONField, so fastjson reads it from the key star.
     */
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
     * Lombok names boolean getters isX, so the flags are read through isAgentStatus() and
     * isHasVote().
     */
    @Override
    public String toString() {
        return "StarActiveMsgReq.Response.Data(activeMsgs=" + getActiveMsgs() + ", star=" + getStar() + ", pageCount="
                + getPageCount() + ", agentStatus=" + isAgentStatus() + ", hasVote=" + isHasVote() + ")";
    }
}
