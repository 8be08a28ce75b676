/*
 * Holds one contest news item parsed by fastjson: title, content URL, picture URL and news time
 * from their server keys, plus an id and a read flag. Every field is private, so both callers and
 * the parser go through the setters and getters.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ContestNews {

  private int id;
  @JSONField(name = "c_title")
  private String title;
  @JSONField(name = "c_url")
  private String contentUrl;
  @JSONField(name = "c_pic_url")
  private String imageUrl;
  /**
   * newsTime is a long read from d_news_time, and no unit is fixed here.
   */
  @JSONField(name = "d_news_time")
  private long newsTime;
  private boolean hasRead;

  public void setContentUrl(String contentUrl) {
    this.contentUrl = contentUrl;
  }

  public void setHasRead(boolean hasRead) {
    this.hasRead = hasRead;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setNewsTime(long newsTime) {
    this.newsTime = newsTime;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    return "ContestNews(id=" + getId() + ", title=" + getTitle() + ", contentUrl="
        + getContentUrl() + ", imageUrl=" + getImageUrl() + ", newsTime=" + getNewsTime()
        + ", hasRead=" + isHasRead() + ")";
  }

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getContentUrl() {
    return contentUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public long getNewsTime() {
    return newsTime;
  }

  public boolean isHasRead() {
    return hasRead;
  }
}
