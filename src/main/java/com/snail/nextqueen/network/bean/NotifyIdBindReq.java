/*
 * Binds the push client id to the server with push/bindclient; it declares no Response class of
 * its own.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;

/**
 * 绑定推送ID到服务器
 */
public class NotifyIdBindReq extends BasePost {
    @NonNull
    @Override
    public String getCmd() {
        return "push/bindclient";
    }

    /**
     * Both fields carry explicit keys, cidentify and client_id, because the Java names ident and
     * cid differ from them.
     */
    @PostParamDef("cidentify")
    @Setter
    public String ident;

    @PostParamDef("client_id")
    @Setter
    public String cid;

}
