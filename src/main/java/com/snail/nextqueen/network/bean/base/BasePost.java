/*
 * Base for POST requests; each subclass names its command by returning a non-null string from
 * getCmd.
 */
package com.snail.nextqueen.network.bean.base;

import android.support.annotation.NonNull;

/**
 * POST请求的基础类
 */
public abstract class BasePost implements RequestAttr{
    @NonNull
    public abstract String getCmd();
}
