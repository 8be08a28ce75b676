/*
 * Requests the contest pictures of one star by id through user/getContestPics, and the reply's
 * Data holds a list of PictureBody.
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.PostParamDef;

import lombok.Setter;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.model.PictureBody;
import java.util.List;
import lombok.Getter;

public class GetContestPics extends BasePost{
    /**
     * The field is named id but travels under the key star_id.
     */
    @PostParamDef("star_id")
    @Setter
    public int id;

    @NonNull
    @Override
    public String getCmd() {
        return "user/getContestPics";
    }

    public static class Response extends BaseResponse<Response.Data> {

        @Getter
        public static class Data {
            /**
             * Data overrides no toString, unlike most replies here, so it prints in Object's
             * default form.
             */
            public List<PictureBody> list;
        }
    }
}
