package com.snail.nextqueen.network.bean;

import com.snail.nextqueen.network.bean.base.BaseResponse;

public class ShareReq$Response extends BaseResponse<ShareReq$Response$Data> {
    /**
     * Fixed text only; neither the data nor any other field value appears in it.
     */
    @Override
    public String toString() {
        return "ShareReq.Response()";
    }
}
