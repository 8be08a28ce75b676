package com.snail.nextqueen.network;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.log.NetworkUtils;

class OfflineCachePolicy implements com.android.volley.CachePolicy {
    @Override
    public boolean canServeExpired(com.android.volley.Cache.Entry entry) {

        // 当网络不能用时, 才使用离线数据
        return !NetworkUtils.isNetworkConnected(NqApplication.getAppContext());

    }
}
