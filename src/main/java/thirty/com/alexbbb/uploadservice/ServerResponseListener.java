/*
 * Receives the parse result of an upload's server reply and turns it into one success or error
 * call on the wrapped UploadCallback.
 */
package thirty.com.alexbbb.uploadservice;

import com.snail.nextqueen.R;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.network.ParseCallback;

/**
 * description：解析服务器返回数据监听器
 */
class ServerResponseListener implements ParseCallback {

    final UploadCallback callback;
    ServerResponseListener(UploadCallback callback){
        this.callback = callback;
    }

    @Override
    public void onParsed(BaseResponse response) {
        // Only a body code of 200 counts as success; any other code reports the server's own
        // message as the error text.
        if(response.getCode() == 200){
            callback.onSuccess(response);
        }else {
            callback.onError(new Exception(response.msg));
        }
    }

    @Override
    public void onParseError() {
        // A body that cannot be parsed yields a localized retry message instead of parser details.
        callback.onError(new Exception(callback.context.getString(R.string.upload_retry)));
    }
}
