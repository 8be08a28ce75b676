package com.snail.nextqueen.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.OfflineRequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.log.Logger;
import com.snail.nextqueen.network.bean.base.BaseGet;
import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.network.bean.base.BaseUpload;
import com.snail.nextqueen.network.bean.base.RequestAttr;
import com.snail.nextqueen.ui.BaseActivity;
import com.snail.nextqueen.ui.DataCallback;
import com.snail.nextqueen.ui.fragment.BaseFragment;
import com.snail.nextqueen.ui.helper.ToastHelper;

import java.io.File;
import java.net.MalformedURLException;
import java.util.UUID;

import thirty.com.alexbbb.uploadservice.UploadCallback;
import thirty.com.alexbbb.uploadservice.UploadRequest;
import thirty.com.alexbbb.uploadservice.UploadRequestPool;
import thirty.com.alexbbb.uploadservice.UploadService;
import thirty.com.alexbbb.uploadservice.UploadServiceReceiver;

/**
 * Description: 网络请求调用类, 供UI界面调用.
 */
public class RequestHelper {

    final static String logTag = Logger.getClassTag(RequestHelper.class);

    /**
     * 联网加载数据后将结果回调给 {@link DataCallback}
     *
     * @param view             UI回调视图, 只应该传 {@link BaseActivity}, {@link BaseFragment} 或 {@link NqApplication}.
     * @param tag              联网请求标签, 请给每个请求设置唯一键, 不同界面, 避免发生冲突.
     * @param requestAttr      请求提交的参数
     * @param responseClass 响应数据类型, 为null时不解析响应.
     * @param <R>              请求参数类型
     * @param <D>              请求返回数据类型
     */
    public static <R extends RequestAttr, D extends BaseResponse> void sendForView(DataCallback<D> view, String tag, R requestAttr, Class<D> responseClass) {
        Context context = null;
        RequestQueue queue = null;
        if (view instanceof BaseActivity) {
            context = (BaseActivity) view;
            queue = ((BaseActivity) view).getRequestQueue();
        } else if (view instanceof BaseFragment) {
            context = ((BaseFragment) view).getActivity();
            queue = ((BaseFragment) view).getRequestQueue();
        } else if (view instanceof NqApplication) {
            context = ((NqApplication) view).getApplicationContext();
            queue = ((NqApplication) view).getVolleyQueue();
        }

        if (queue == null) {
            throw new RuntimeException("ILoadMainData is not BaseActivity or BaseFragment or NqApplication, can't get RequestQueue for network request.");
        }

        Request request = buildRequest(context, tag, requestAttr, responseClass, Request.Priority.NORMAL, new ActivityResponseCallback(view));
        view.showLoading();
        queue.add(request);
    }

    public static <R extends RequestAttr, D extends BaseResponse> void send(Context context, String tag, R requestAttr,
                                                                            Class<D> responseClass, @NonNull RequestCallback<D> callback) {
        sendWithPriority(context, tag, requestAttr, responseClass, Request.Priority.NORMAL, callback);
    }

    public static <R extends RequestAttr, D extends BaseResponse> void sendWithPriority(Context context, String tag, R requestAttr,
                                                                                        Class<D> responseClass, @NonNull Request.Priority priority, @NonNull RequestCallback<D> callback) {
        RequestQueue queue = null;
        if (context instanceof NqApplication) {
            queue = ((NqApplication) context).getVolleyQueue();
        } else if (context instanceof BaseActivity) {
            queue = ((BaseActivity) context).getRequestQueue();
        }
        if (queue == null) {
            throw new RuntimeException("Param context is not NsApplication or BaseActivity, can't get RequestQueue");
        }
        queue.add(buildRequest(context, tag, requestAttr, responseClass, priority, callback));
    }

    private static <R extends RequestAttr, D extends BaseResponse> Request buildRequest(Context context, String tag, R requestAttr,
                                                                                           Class<D> responseClass, @NonNull Request.Priority priority, @NonNull RequestCallback<D> callback) {
        String logBody = "[" + tag
                + " Context: " + context.toString()
                + "]";
        Logger.info(logTag, "REQUEST" + logBody);

        Request request = null;
        if (requestAttr instanceof BasePost) {

            BasePost postAttr = (BasePost) requestAttr;
            // 1: POST
            request = new PostRequest(Request.Method.POST, "http://api.service.example/" + postAttr.getCmd(),
                    new PostResponseListener(logBody, responseClass, context, callback), new PostErrorListener(callback), postAttr, priority);

            request.setTag(tag);

        } else if (requestAttr instanceof BaseGet) {

            BaseGet getAttr = (BaseGet) requestAttr;
            String getUrl = "http://api.service.example/" + getAttr.functionURL() + "/" + getAttr.getParams();

            // 0: GET
            request = new GetRequest(Request.Method.GET, getUrl,
                    new GetResponseListener(logBody, responseClass, context, callback), new GetErrorListener(callback), priority);

            request.setTag(tag);
        }

        return request;
    }


    public static RequestQueue createRequestQueue(Context context) {
        final File cacheDirectory = new File(context.getCacheDir(),
                "nqcache");
        final BasicNetwork network = new BasicNetwork(new HurlStack());

        RequestQueue newQueue = new OfflineRequestQueue(new DiskBasedCache(cacheDirectory,
                10 * 1024 * 1024), network, new OfflineCachePolicy());
        newQueue.start();
        return newQueue;
    }

    public static <R extends BaseUpload> String upload(Context context, R requestAttr, UploadCallback callback) {
        Logger.info(logTag, "[UPLOAD]REQUEST: " + context.toString() + " R: " + requestAttr.toString());
        String token = UUID.randomUUID().toString();
        try {
            UploadRequest request = RequestParamBuilder.buildUploadRequest(context, token, requestAttr);
            UploadRequestPool.getInstance().add(request);

            UploadService.startUpload(request);
            if (callback != null) {
                UploadServiceReceiver.registerCallback(token, callback);
            }
        } catch (MalformedURLException e) {
            ToastHelper.show("Malformed upload request. " + e.getLocalizedMessage());
        }
        return token;
    }

}
