/*
 * Holds one like on an activity as fastjson parses it: the activity id from i_act_id, the time,
 * and the liking user's id and name.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Like {

  @JSONField(name = "i_act_id")
  int actId;
  @JSONField(name = "d_add_time")
  long timestamp;
  /**
   * userId is a long here, so it holds any i_user_id value that fits in 64 bits; ActiveMsg and
   * BaseUserModel read the same key into an int.
   */
  @JSONField(name = "i_user_id")
  long userId;
  @JSONField(name = "c_user_name")
  String userName;

  public void setActId(int actId) {
    this.actId = actId;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  @Override
  public String toString() {
    return "Like(actId=" + getActId() + ", timestamp=" + getTimestamp() + ", userId=" + getUserId()
        + ", userName=" + getUserName() + ")";
  }

  public int getActId() {
    return actId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public long getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }
}
