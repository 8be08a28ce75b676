/*
 * Holds two lists of keyword entries parsed by fastjson, one under the key keyword and one under
 * the key user, both of the nested Keyword type. Each Keyword carries a string id, keyword text, a
 * user id, a color string and a portrait URL. Both classes print their contents through toString.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class KeywordTags {
  @JSONField(name = "keyword")
  public List<Keyword> keyword;
  @JSONField(name = "user")
  public List<Keyword> user;

  @Override
  public String toString() {
    return "KeywordTags(keyword=" + getKeyword() + ", user=" + getUser() + ")";
  }

  public List<Keyword> getKeyword() {
    return keyword;
  }

  public List<Keyword> getUser() {
    return user;
  }

  /**
   * Static nested, so a Keyword can be created without an enclosing KeywordTags instance, as a
   * parser needs.
   */
  public static class Keyword {

    /**
     * id is read as a String here, while userId is read as an int.
     */
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "c_keyword")
    public String keyword;
    @JSONField(name = "i_user_id")
    public int userId;
    @JSONField(name = "c_color")
    public String color;
    @JSONField(name = "c_portrait_url")
    public String portraitUrl;

    @Override
    public String toString() {
      return "KeywordTags.Keyword(id=" + getId() + ", keyword=" + getKeyword() + ", userId="
          + getUserId() + ", color=" + getColor() + ", portraitUrl=" + getPortraitUrl() + ")";
    }

    public String getId() {
      return id;
    }

    public String getKeyword() {
      return keyword;
    }

    public int getUserId() {
      return userId;
    }

    public String getColor() {
      return color;
    }

    public String getPortraitUrl() {
      return portraitUrl;
    }
  }

}
