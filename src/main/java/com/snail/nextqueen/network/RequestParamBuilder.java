package com.snail.nextqueen.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.BaseUpload;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import thirty.com.alexbbb.uploadservice.UploadRequest;

/**
 * Description: 由请求参数对象的公开字段生成表单参数和上传请求
 */
public class RequestParamBuilder {

    public static <R extends BasePost> Map<String, String> buildPostParams(R postAttr) {

        Map<String, String> params = new HashMap<>();

        Field[] fields = postAttr.getClass().getFields();

        for (Field field : fields) {
            Object value = null;
            try {
                value = field.get(postAttr);
                // An unset field is left out rather than sent as the text "null".
                if (value == null) {
                    continue;
                }

                PostParamDef param = field.getAnnotation(PostParamDef.class);

                String name = param != null && !TextUtils.isEmpty(param.value())
                        ? param.value() : field.getName();
                params.put(name, value instanceof String || value instanceof Boolean || value instanceof Number ? value.toString() : JSON.toJSONString(value));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // 只记录参数名, 参数值可能含登录标识
        Logger.debug(RequestHelper.logTag, params.keySet().toString());

        return params;
    }

    public static <R extends BaseUpload> UploadRequest buildUploadRequest(Context context, String uploadId, R requestAttr) {
        UploadRequest request = new UploadRequest(context, uploadId, "http://api.service.example/" + requestAttr.getCmd());
        request.setBoundary("----WebKitFormBoundaryw9D89B0Kgx6DIPri");
        LinkedHashMap<String, String> files = requestAttr.getUploadFiles();

        for (String key : files.keySet()) {
            File file = new File(files.get(key));
            request.addFileToUpload(file.getAbsolutePath(), key, file.getName(), "application/octet-stream");
        }

        Field[] fields = requestAttr.getClass().getFields();

        for (Field field : fields) {
            Object value = null;
            try {
                value = field.get(requestAttr);
                if (value == null) {
                    continue;
                }

                PostParamDef param = field.getAnnotation(PostParamDef.class);

                String name = param != null && !TextUtils.isEmpty(param.value())
                        ? param.value() : field.getName();
                request.addParameter(name, value instanceof String || value instanceof Boolean || value instanceof Number ? value.toString() : JSON.toJSONString(value));

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Logger.debug(RequestHelper.logTag, request.toString());
        return request;
    }
}
