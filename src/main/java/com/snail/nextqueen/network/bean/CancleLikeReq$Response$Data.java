package com.snail.nextqueen.network.bean;

/**
 * Has no fields, so toString always returns the same fixed text.
 */
public class CancleLikeReq$Response$Data {
    @Override
    public String toString() {
        return "CancleLikeReq.Response.Data()";
    }
}
