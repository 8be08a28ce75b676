/*
 * Vote request for the "vote/send" command. The identifier is posted under "cidentify", and the
 * reply's Data carries the vote count and rank read from the JSON keys "vote_num" and "rank".
 */
package com.snail.nextqueen.network.bean;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.snail.nextqueen.network.bean.base.BasePost;
import com.snail.nextqueen.network.bean.base.BaseResponse;
import com.snail.nextqueen.network.bean.base.PostParamDef;

/**
 * 投票的请求
 */
public class VoteReq extends BasePost {


    public static class Response extends BaseResponse<Response.Data> {

        public static class Data {
            @JSONField(name = "vote_num")
            public int voteNum;

            /**
             * The JSON key "rank" is bound by name in the annotation, so renaming rankNum does not
             * change what is parsed.
             */
            @JSONField(name = "rank")
            public int rankNum;


            @Override
            public String toString() {
                return "VoteReq.Response.Data(rankNum=" + this.getRankNum() + ", voteNum=" + this.getVoteNum() + ")";
            }

            public int getRankNum() {
                return rankNum;
            }

            public int getVoteNum() {
                return voteNum;
            }
        }

    }

    /**
     * The Java name identify is posted under the different name "cidentify".
     */
    @PostParamDef("cidentify")
    public String identify;

    public int voteUserId;


    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setVoteUserId(int voteUserId) {
        this.voteUserId = voteUserId;
    }


    @NonNull
    @Override
    public String getCmd() {
        return "vote/send";
    }

    public int getVoteUserId() {
        return voteUserId;
    }

    public String getIdentify() {
        return identify;
    }
}
