/*
 * Name-to-value map shared app-wide through NqApplication.getVarContainer, logging every put and
 * get through Logger.debug.
 */
package com.snail.nextqueen;

import android.support.annotation.Nullable;

import com.snail.nextqueen.log.Logger;

import java.util.HashMap;

public class VarContainer {

    private static final String logTag = Logger.getClassTag(VarContainer.class);

    /**
     * Package-private so NqApplication can clear it directly; the map itself is not synchronized.
     */
    HashMap<String, Object> values = new HashMap<>();

    VarContainer() {}

    void put(String key, Object value) {
        // value.toString() is called for the log line, so put requires a non-null value.
        Logger.debug(logTag, "PUT var to VarContainer:\nK: " + key + " V: " + value.toString());
        values.put(key, value);
    }

    @Nullable
    public Object get(String key) {
        Object value = values.get(key);
        Logger.debug(logTag, "GET var from VarContainer:\nK: " + key + " V: " + ((value == null) ? "null" : value.toString()));
        return value;
    }
}
