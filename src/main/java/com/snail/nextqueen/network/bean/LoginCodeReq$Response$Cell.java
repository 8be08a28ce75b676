package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LoginCodeReq$Response$Cell {
    public int code;
    /**
     * fastjson maps sms_state onto state; code keeps its field name as key.
     */
    @JSONField(name = "sms_state")
    public boolean state;
}
