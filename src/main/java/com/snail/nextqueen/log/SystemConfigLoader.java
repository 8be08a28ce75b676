/*
 * Sends the system configuration request with the application context. The response goes to
 * SystemConfigCallback, which saves its values into PreferenceStore.
 */
package com.snail.nextqueen.log;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.network.RequestHelper;
import com.snail.nextqueen.network.bean.SystemConfigReq;

/**
 * 加载系统配置数据
 */
public class SystemConfigLoader {

    /**
     * The request tag is the simple class name, "SystemConfigLoader".
     */
    private static final String tag = SystemConfigLoader.class.getSimpleName();

    /**
     * 加载系统配置信息
     */
    public static void loadSystemConfig() {

        SystemConfigReq request = new SystemConfigReq();
        RequestHelper.send(NqApplication.getAppContext(), tag, request, SystemConfigReq.Response.class,
                new SystemConfigCallback());
    }
}
