/*
 * Holds the user fields shared by the types that extend it, such as AgentUser: id, phone, status,
 * nickname, avatar URL, type and join phone, each bound to a server key by @JSONField. Most of
 * these fields are public and also have getters and setters. status and joinPhone are
 * package-private, so code outside this package reaches them only through the accessors.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseUserModel implements Serializable {

  @JSONField(name = "i_user_id")
  public int id;
  /**
   * mobile is kept as a String even though its key is i_phone, so the value is stored as text, not
   * parsed as a number.
   */
  @JSONField(name = "i_phone")
  public String mobile;
  @JSONField(name = "i_status")
  int status;
  @JSONField(name = "c_user_name")
  public String nickName;
  @JSONField(name = "c_portrait_url")
  public String avatarURL;
  /**
   * type holds a user type code; FakeData fills it from UserType constants such as USER_STAR,
   * USER_AGENT and USER_NORMAL.
   */
  @JSONField(name = "i_type_id")
  public int type;
  @JSONField(name = "i_join_phone")
  String joinPhone;

  public void setAvatarURL(String avatarURL) {
    this.avatarURL = avatarURL;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setJoinPhone(String joinPhone) {
    this.joinPhone = joinPhone;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "BaseUserModel(id=" + getId() + ", mobile=" + getMobile() + ", status=" + getStatus()
        + ", nickName=" + getNickName() + ", avatarURL=" + getAvatarURL() + ", type=" + getType()
        + ", joinPhone=" + getJoinPhone() + ")";
  }

  public int getId() {
    return id;
  }

  public String getMobile() {
    return mobile;
  }

  public int getStatus() {
    return status;
  }

  public String getNickName() {
    return nickName;
  }

  public String getAvatarURL() {
    return avatarURL;
  }

  public int getType() {
    return type;
  }

  public String getJoinPhone() {
    return joinPhone;
  }
}
