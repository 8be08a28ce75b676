/*
 * Pairs a local media file path with an Android Uri; the two are set separately, and nothing here
 * keeps them pointing at the same file.
 */
package com.snail.nextqueen.model;

import android.net.Uri;

public class LocalMedia {

  String mediaPath;
  Uri mediaUri;

  public void setMediaPath(String mediaPath) {
    this.mediaPath = mediaPath;
  }

  public void setMediaUri(Uri mediaUri) {
    this.mediaUri = mediaUri;
  }

  public Uri getMediaUri() {
    return mediaUri;
  }

  public String getMediaPath() {
    return mediaPath;
  }

}
