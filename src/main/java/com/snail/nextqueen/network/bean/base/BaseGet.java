/*
 * Base for GET-style requests: subclasses must supply a non-null functionURL, and one params
 * string can be attached through setParams.
 */
package com.snail.nextqueen.network.bean.base;

import android.support.annotation.NonNull;

/**
 * GET请求
 */
public abstract class BaseGet implements RequestAttr {

    public String params;

    @NonNull
    public abstract String functionURL();

    public void setParams(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }
}
