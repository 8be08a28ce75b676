/*
 * Holds three body measurements as strings, bound by fastjson to bust_line, waist_line and
 * hip_line, and formats them as one slash-joined text.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BWH implements Serializable {
  @JSONField(name = "bust_line")
  String bust;
  @JSONField(name = "waist_line")
  String waist;
  @JSONField(name = "hip_line")
  String hips;

  public void setBust(String bust) {
    this.bust = bust;
  }

  public void setHips(String hips) {
    this.hips = hips;
  }

  public void setWaist(String waist) {
    this.waist = waist;
  }

  public String getBust() {
    return bust;
  }

  public String getWaist() {
    return waist;
  }

  public String getHips() {
    return hips;
  }

  public BWH() {
  }

  public BWH(String bust, String waist, String hips) {
    this.bust = bust;
    this.waist = waist;
    this.hips = hips;
  }

  @Override
  public String toString() {
    // Gives bust/waist/hips, so 90B, 70 and 90 give 90B/70/90; if any one of the three is null, it
    // gives an empty string instead of a partial value.
    return bust != null && waist != null && hips != null ? bust + "/" + waist + "/" + hips : "";
  }
}
