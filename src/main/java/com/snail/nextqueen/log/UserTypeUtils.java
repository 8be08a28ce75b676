/*
 * Reads the stored user type from PreferenceStore and treats guests and the value -1 as special
 * users.
 */
package com.snail.nextqueen.log;

import com.snail.nextqueen.model.UserType;
import com.snail.nextqueen.trace.PreferenceStore;

/**
 * 用户类型工具
 */
public class UserTypeUtils {

    /**
     * 根据用户类型，判断是否为特殊类型用户
     * @return
     */
    public static boolean isSpecialUser() {
        int userType = PreferenceStore.getInstance().getInt("user_type");
        PreferenceStore.getInstance().getInt("user_status");

        return userType == UserType.USER_GUEST || userType == -1;
    }
}
