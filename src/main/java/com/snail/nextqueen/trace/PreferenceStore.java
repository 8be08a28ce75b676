/*
 * Lazily created singleton around the default SharedPreferences. init must be called with a
 * context before any get or put, otherwise prefs is null and each call throws
 * NullPointerException. Writes use commit, which saves synchronously before returning. Missing
 * keys read back as -1, an empty string or false.
 */
package com.snail.nextqueen.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    private SharedPreferences prefs = null;

    private PreferenceStore() {

    }

    public void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    private static volatile PreferenceStore instance;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }

        return instance;
    }

    public void putInt(String k, int v) {
        prefs.edit().putInt(k, v).commit();
    }

    public void putString(String k, String v) {
        prefs.edit().putString(k, v).commit();
    }

    public void putBoolean(String k, boolean v) {
        prefs.edit().putBoolean(k, v).commit();
    }

    public int getInt(String k) {
        return prefs.getInt(k, -1);
    }

    public String getString(String k) {
        return prefs.getString(k, "");
    }

    public boolean getBoolean(String k) {
        return prefs.getBoolean(k, false);
    }
}
