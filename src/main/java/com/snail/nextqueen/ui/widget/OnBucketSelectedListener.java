package com.snail.nextqueen.ui.widget;

import com.snail.nextqueen.model.MediaBucket;

/**
 * 用来监听用户进行的图片目录选择
 */
public interface OnBucketSelectedListener {
    /**
     * 用来提供一个用户选择的Bucket
     */
    public void onBucketSelected(MediaBucket bucket);

}
