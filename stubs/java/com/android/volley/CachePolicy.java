package com.android.volley;

/**
 * Stand-in for the offline cache policy that the app's fork of Volley adds (the served
 * com.mcxiaoke.volley:library has none): whether an expired cache entry may still be served.
 */
public interface CachePolicy {
    boolean canServeExpired(Cache.Entry entry);
}
