package com.snail.nextqueen.network.bean;

/**
 * No fields; toString always returns the fixed text LikeReq.Response.Data().
 */
public class LikeReq$Response$Data {
    @Override
    public String toString() {
        return "LikeReq.Response.Data()";
    }
}
