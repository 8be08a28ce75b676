package com.android.volley;

/**
 * Stand-in for the request queue of the app's fork of Volley: a {@link RequestQueue} built from
 * (cache, network, offline cache policy). An expired entry that the policy accepts is handed to
 * the cache dispatcher as fresh, so it is served without a network request; everything else is
 * the served Volley.
 */
public class OfflineRequestQueue extends RequestQueue {

    public OfflineRequestQueue(Cache cache, Network network, CachePolicy policy) {
        super(new OfflineCache(cache, policy), network);
    }

    private static class OfflineCache implements Cache {
        private final Cache cache;
        private final CachePolicy policy;

        OfflineCache(Cache cache, CachePolicy policy) {
            this.cache = cache;
            this.policy = policy;
        }

        @Override
        public Entry get(String key) {
            Entry entry = cache.get(key);
            if (entry == null || !entry.isExpired() || !policy.canServeExpired(entry)) {
                return entry;
            }
            Entry offline = new Entry();
            offline.data = entry.data;
            offline.etag = entry.etag;
            offline.serverDate = entry.serverDate;
            offline.lastModified = entry.lastModified;
            offline.ttl = Long.MAX_VALUE;
            offline.softTtl = Long.MAX_VALUE;
            offline.responseHeaders = entry.responseHeaders;
            return offline;
        }

        @Override
        public void put(String key, Entry entry) {
            cache.put(key, entry);
        }

        @Override
        public void initialize() {
            cache.initialize();
        }

        @Override
        public void invalidate(String key, boolean fullExpire) {
            cache.invalidate(key, fullExpire);
        }

        @Override
        public void remove(String key) {
            cache.remove(key);
        }

        @Override
        public void clear() {
            cache.clear();
        }
    }
}
