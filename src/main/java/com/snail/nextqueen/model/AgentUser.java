/*
 * Adds agent data to the shared user fields of BaseUserModel: the agent's company, vote rank and
 * vote count, and the list of stars read from my_stars.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AgentUser extends BaseUserModel {

  // 经纪人拥有多个明星
  @JSONField(name = "my_stars")
  List<StarUser> stars;
  @JSONField(name = "c_agent_company")
  String company;
  @JSONField(name = "vote_rank")
  int rankNo;
  @JSONField(name = "vote_num")
  int voteCount;

  public void setCompany(String company) {
    this.company = company;
  }

  public void setRankNo(int rankNo) {
    this.rankNo = rankNo;
  }

  public void setStars(List<StarUser> stars) {
    this.stars = stars;
  }

  public void setVoteCount(int voteCount) {
    this.voteCount = voteCount;
  }

  @Override
  public String toString() {
    // Prints only the fields declared here and does not call super.toString(), so the inherited
    // id, nickname and avatar never appear in the output.
    return "AgentUser(stars=" + getStars() + ", company=" + getCompany() + ", rankNo=" + getRankNo()
        + ", voteCount=" + getVoteCount() + ")";
  }

  public List<StarUser> getStars() {
    return stars;
  }

  public String getCompany() {
    return company;
  }

  public int getRankNo() {
    return rankNo;
  }

  public int getVoteCount() {
    return voteCount;
  }
}
