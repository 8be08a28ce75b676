/*
 * Holds one activity post as fastjson parses it. Each @JSONField name binds a server key, such as
 * i_user_id or pic_all, to the field below it, and plain setters and getters let the parser and
 * the UI read and write every field. Alongside the server data, the class keeps client-side state
 * for display and upload: the like-animation flag, the image-shown state, the upload flag and the
 * local photo paths, none of which carry an @JSONField name.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Arrays;

public class ActiveMsg {

  @JSONField(name = "i_user_id")
  int userId;
  @JSONField(name = "i_status")
  int status;
  @JSONField(name = "d_add_time")
  long timestamp;
  /**
   * Read from request_time, so it is a separate value from timestamp, which comes from d_add_time;
   * both are longs, and no unit is fixed here.
   */
  @JSONField(name = "request_time")
  long localUploadTime;
  @JSONField(name = "c_remark")
  String desc;
  /**
   * Despite the field name, this holds PictureBody entries from pic_all, not plain URL strings.
   */
  @JSONField(name = "pic_all")
  PictureBody[] imgUrls;
  @JSONField(name = "i_liked_num")
  int likeNumber;

  VideoBody videoBody;
  int id;
  Like[] likes;
  Comment[] comments;
  @JSONField(name = "has_like")
  boolean hasPraised;


  // 保存一个标志位，标识该点赞需不需要执行动画
  boolean isShowLikeAnim;
  /**
   * Every new instance starts as unknow, parsed ones included, and stays so until
   * setShowImageState moves it to yes or no.
   */
  ShowImageState showImageState = ShowImageState.unknow;
  // 标示该条活动是否上传完成
  boolean isUploadLocal;
  // 保存本地图片路径
  ArrayList<String> photoFiles;

  public void setComments(Comment[] comments) {
    this.comments = comments;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setHasPraised(boolean hasPraised) {
    this.hasPraised = hasPraised;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImgUrls(PictureBody[] imgUrls) {
    this.imgUrls = imgUrls;
  }

  public void setLikeNumber(int likeNumber) {
    this.likeNumber = likeNumber;
  }

  public void setLikes(Like[] likes) {
    this.likes = likes;
  }

  public void setLocalUploadTime(long localUploadTime) {
    this.localUploadTime = localUploadTime;
  }

  public void setPhotoFiles(ArrayList<String> photoFiles) {
    this.photoFiles = photoFiles;
  }

  public void setShowImageState(ShowImageState showImageState) {
    this.showImageState = showImageState;
  }

  public void setShowLikeAnim(boolean isShowLikeAnim) {
    this.isShowLikeAnim = isShowLikeAnim;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setUploadLocal(boolean isUploadLocal) {
    this.isUploadLocal = isUploadLocal;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public void setVideoBody(VideoBody videoBody) {
    this.videoBody = videoBody;
  }

  @Override
  public String toString() {
    // Arrays.deepToString prints each element through its own toString and prints null for a null
    // array, so a partly filled instance still prints without throwing.
    return "ActiveMsg(id=" + getId() + ", userId=" + getUserId() + ", status=" + getStatus() + ", timestamp="
        + getTimestamp() + ", localUploadTime=" + getLocalUploadTime() + ", desc=" + getDesc()
        + ", imgUrls=" + Arrays.deepToString(getImgUrls()) + ", likeNumber=" + getLikeNumber()
        + ", videoBody=" + getVideoBody() + ", likes=" + Arrays.deepToString(getLikes())
        + ", comments=" + Arrays.deepToString(getComments()) + ", hasPraised=" + isHasPraised()
        + ", isShowLikeAnim=" + isShowLikeAnim() + ", showImageState=" + getShowImageState()
        + ", isUploadLocal=" + isUploadLocal() + ", photoFiles=" + getPhotoFiles() + ")";
  }

  public int getId() {
    return id;
  }

  public int getUserId() {
    return userId;
  }

  public int getStatus() {
    return status;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public long getLocalUploadTime() {
    return localUploadTime;
  }

  public String getDesc() {
    return desc;
  }

  public PictureBody[] getImgUrls() {
    return imgUrls;
  }

  public int getLikeNumber() {
    return likeNumber;
  }

  public VideoBody getVideoBody() {
    return videoBody;
  }

  public Like[] getLikes() {
    return likes;
  }

  public Comment[] getComments() {
    return comments;
  }

  public boolean isHasPraised() {
    return hasPraised;
  }

  public boolean isShowLikeAnim() {
    return isShowLikeAnim;
  }

  public ShowImageState getShowImageState() {
    return showImageState;
  }

  public boolean isUploadLocal() {
    return isUploadLocal;
  }

  public ArrayList<String> getPhotoFiles() {
    return photoFiles;
  }

  /**
   * Three-state value for showImageState, where unknow is the starting state and yes and no are
   * the decided states.
   */
  public enum ShowImageState {
    unknow, yes, no;
  }
}
