/*
 * Holds one advert as fastjson parses it: a display order, a picture URL and a target URL, each
 * bound to its server key by @JSONField and reachable both as a public field and through a getter
 * and setter.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Advert {

  @JSONField(name = "i_displayorder")
  public int displayOrder;
  @JSONField(name = "c_pic_url")
  public String picUrl;
  @JSONField(name = "c_target_url")
  public String targetUrl;

  public void setDisplayOrder(int displayOrder) {
    this.displayOrder = displayOrder;
  }

  public void setPicUrl(String picUrl) {
    this.picUrl = picUrl;
  }

  public void setTargetUrl(String targetUrl) {
    this.targetUrl = targetUrl;
  }

  public int getDisplayOrder() {
    return displayOrder;
  }

  public String getPicUrl() {
    return picUrl;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

}
