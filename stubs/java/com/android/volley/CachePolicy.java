package com.android.volley;

/**
 * Stand-in for the offline cache policy that the app's fork of Volley adds (the served
 * com.mcxiaoke.volley:library has none), under the short letter the app uses.
 * a(entry): whether an expired cache entry may still be served.
 */
public interface f {
    boolean a(Cache.Entry entry);
}
