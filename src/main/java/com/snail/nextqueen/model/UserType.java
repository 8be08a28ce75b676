/*
 * Integer codes for account types, plus a key string. UserTypeDef is a source-only IntDef that
 * lets lint flag int values outside these five codes.
 */
package com.snail.nextqueen.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface UserType {
    String USER_TYPE_KEY = "user_type";
    int    USER_UNKNOWN = 0;
    int    USER_STAR    = 1;
    int    USER_AGENT   = 2;
    int    USER_NORMAL  = 3;
    // 该字段用于"通过第三方账号登录时未进行绑定操作的账号"
    int    USER_GUEST   = 16;

    @IntDef(value = {
            USER_UNKNOWN, USER_STAR, USER_AGENT, USER_NORMAL, USER_GUEST
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface UserTypeDef {

    }
}
