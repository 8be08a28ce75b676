/*
 * Request bean for the "user/baseForm" command. Annotated fields give their posting names through
 * @PostParamDef, BaseUpload adds an ordered map of files, and the reply is read as a BaseResponse
 * holding a BaseUserModel.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.model.BaseUserModel;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.network.bean.base.BaseUpload;
import com.snail.nextqueen.network.bean.base.PostParamDef;

public class UserInfoEditReq extends BaseUpload {

    public static final String VALUE_PORTRAIT_IMAGE = "c_portrait_img";

    /**
     * Reply type whose data payload is a single BaseUserModel.
     */
    public static class Response extends BaseResponse<BaseUserModel> {

    }


    /**
     * Posted under the name "user_info"; starId below likewise maps to "star_id".
     */
    @PostParamDef("user_info")
    public String userInfo;

    @PostParamDef("star_id")
    public int starId;



    public String cidentify;

    public void setCidentify(String cidentify) {
        this.cidentify = cidentify;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @NonNull
    @Override
    public String getCmd() {
        return "user/baseForm";
    }

    public String getCidentify() {
        return cidentify;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public int getStarId() {
        return starId;
    }
}
