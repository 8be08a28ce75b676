/*
 * Base for per-upload callbacks that receive progress, a typed success response or an error.
 * handleResponse parses an HTTP 200 body into the given response class, and a
 * ServerResponseListener then calls onSuccess or onError; other statuses go straight to onError.
 */
package thirty.com.alexbbb.uploadservice;

import android.content.Context;

import com.snail.nextqueen.NqApplication;
import com.snail.nextqueen.R;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.network.ResponseParser;

import java.net.HttpURLConnection;

public abstract class UploadCallback<D extends BaseResponse> {

    private Class<D> responseClass;
    Context context;

    public UploadCallback(Class<D> responseClass){
        this.responseClass = responseClass;
        // Taken from the application so the listener can load localized strings without the caller
        // passing a context.
        context = NqApplication.getAppContext();
    }

    protected void handleResponse(int statusCode, String response){

        if(statusCode == HttpURLConnection.HTTP_OK){
            ResponseParser.parseWithCallback(context, response, responseClass, new ServerResponseListener(this));
        }else{
            // The [-1] suffix marks a non-200 HTTP status, apart from the [-2] the receiver uses
            // for transfer errors.
            onError(new Exception(context.getString(R.string.upload_error_network_service) + "[-1]"));
        }
    }
    protected abstract void onProgress(int progress);

    protected abstract void onSuccess(D response);

    protected abstract void onError(Exception e);


}
