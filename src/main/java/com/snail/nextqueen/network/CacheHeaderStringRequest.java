package com.snail.nextqueen.network;

import com.android.volley.toolbox.h;
import com.android.volley.toolbox.x;
import com.android.volley.w;
import com.android.volley.y;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Description: 字符串请求, 缓存键附加请求参数的 hash, 并按响应头生成缓存条目
 */
public class CacheHeaderStringRequest extends x {

    public CacheHeaderStringRequest(int method, String url, y<String> listener, com.android.volley.x errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public String e() {

        Map<String, String> params = null;
        try {
            params = n();
        } catch (com.android.volley.a_2 authFailureError) {
        }
        return super.e() + (params != null ? "-" + params.hashCode() : "");
    }

    @Override
    protected w<String> a(com.android.volley.n response) {
        String parsed;
        try {
            parsed = new String(response.b, h.a(response.c));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }
        return w.a(parsed, buildCacheEntry(response));
    }

    private com.android.volley.c buildCacheEntry(com.android.volley.n response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.c;

        long serverDate = 0;
        long serverExpires = 0;
        long finalExpire = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;

        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = h.a(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;

            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // 忽略 no-cache 与 no-store, 仍按 max-age 缓存
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = h.a(headerValue);
        }

        serverEtag = headers.get("ETag");

        if (hasCacheControl) {
            finalExpire = now + maxAge * 1000L;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            finalExpire = now + (serverExpires - serverDate);
        }

        com.android.volley.c entry = new com.android.volley.c();
        entry.b = response.b;
        entry.c = serverEtag;
        entry.f = finalExpire;
        entry.e = entry.f;
        entry.d = serverDate;
        entry.g = headers;
        return entry;
    }
}
