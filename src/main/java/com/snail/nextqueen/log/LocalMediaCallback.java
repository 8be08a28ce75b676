/*
 * Interface through which LocalMediaQueryHandler gets its base URI and hands back the media it
 * built.
 */
package com.snail.nextqueen.log;

import android.net.Uri;

import com.snail.nextqueen.model.LocalMedia;

import java.util.List;

public interface LocalMediaCallback {
    Uri getBaseUri();
    void onMediaLoaded(List<LocalMedia> medias);
}
