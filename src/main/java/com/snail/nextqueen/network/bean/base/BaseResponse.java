package com.snail.nextqueen.network.bean.base;

/**
 * 服务器响应的统一结构: {"code":int,"msg":string,"data":D}, code 为 200 时成功
 */
public class BaseResponse<D> {
    public int code;
    public String msg;
    public D data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }
}
