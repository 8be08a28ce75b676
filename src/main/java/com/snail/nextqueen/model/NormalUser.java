/*
 * Adds the stars this user voted for and a VIP flag, both read from JSON, to the shared user
 * fields.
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
public class NormalUser extends BaseUserModel {
    @JSONField(name = "my_vote")
    List<StarUser> voteStars;
    @JSONField(name = "i_vip")
    boolean isVIP;
}
