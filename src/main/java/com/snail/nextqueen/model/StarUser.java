/*
 * Profile of a star user parsed from JSON, adding name, audit status, agent, body measurements,
 * vote count and rank to the shared user fields. It is Serializable, so the whole object can be
 * passed along.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class StarUser extends BaseUserModel implements Serializable {
    @JSONField(name = "c_name")
    String realName;
    @JSONField(name = "i_status")
    int    status;
    @JSONField(name = "i_agent_user")
    int    belongAgentId;
    @JSONField(name = "c_agent_name")
    String belongAgentName;
    @JSONField(name = "s_audit_remark")
    String notPassReason;
    @JSONField(name = "user_type")
    String clazzName;

    /**
     * Has no JSON annotation, so fastjson matches it by its own field name.
     */
    int     age;

    @JSONField(name = "i_height")
    String height;
    @JSONField(name = "i_weight")
    String weight;

    @JSONField(name = "sw")
    BWH        bwh;

    @JSONField(name = "i_vote_num")
    long   voteCount;

    @JSONField(name = "vote_rank")
    int    rankNo;

    // 代表是否点击了对应的投票按钮执行投票操作,以便在停留在列表中时能够展示动画
    boolean isShowVoteAnim;

    /**
     * Starts at -1 until a count is set.
     */
    int picCount = -1;
}
