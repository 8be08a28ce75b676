/*
 * Parses sample JSON answers with fastjson into the nested Response beans of the request classes.
 * It checks that the API's field names map onto the getters the app reads, for a success with
 * nested data, a paged list and a failure.
 */
package com.snail.nextqueen.network.bean;

import com.alibaba.fastjson.JSON;
import com.snail.nextqueen.model.ActiveMsg;
import com.snail.nextqueen.model.StarUser;
import com.snail.nextqueen.model.StarUserDetail;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * API answers parse into the beans that the jobs read, through their JSONField names.
 */
public class ResponseBeanParseTest {

    @Test
    public void userInfoKeepsStarFieldsAndDetailText() {
        String body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"user\":{\"i_user_id\":7,\"i_type_id\":1,"
                + "\"i_status\":5,\"c_user_name\":\"小美\",\"i_phone\":\"13800000000\"},"
                + "\"info\":{\"c_name\":\"李美\",\"i_height\":\"170\",\"sw\":{\"bust_line\":\"86\"},\"c_nation\":\"汉族\"}}}";
        GetUserInfoReq.Response response = JSON.parseObject(body, GetUserInfoReq.Response.class);
        assertEquals(200, response.getCode());
        // i_user_id, i_type_id and i_status reach getId, getType and getStatus.
        assertEquals(7, response.getData().getUser().getId());
        assertEquals(1, response.getData().getUser().getType());
        assertEquals(5, response.getData().getUser().getStatus());
        // info stays JSON text, which the spaces parse again as their own model
        StarUserDetail detail = JSON.parseObject(response.getData().getInfo(), StarUserDetail.class);
        assertEquals("李美", detail.getRealName());
        assertEquals("170", detail.getHeight());
        // The nested sw object is read through getBwh, and its bust_line value through getBust.
        assertEquals("86", detail.getBwh().getBust());
    }

    @Test
    public void activeMessagesPageCarriesLikesVotesAndPictures() {
        String body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"id\":3,\"c_remark\":\"今天\",\"i_liked_num\":4,"
                + "\"has_like\":true,\"d_add_time\":1500000000,\"pic_all\":[{\"thumb_url\":\"t.jpg\",\"url\":\"u.jpg\"}]}],"
                + "\"star\":{\"i_user_id\":9,\"c_name\":\"王娜\",\"i_vote_num\":12,\"vote_rank\":2},"
                + "\"page_count\":3,\"agent_status\":true,\"vote_status\":false}}";
        StarActiveMsgReq.Response response = JSON.parseObject(body, StarActiveMsgReq.Response.class);
        StarActiveMsgReq.Response.Data data = response.getData();
        // page_count and agent_status map to getPageCount and isAgentStatus, and list becomes the
        // active message list.
        assertEquals(3, data.getPageCount());
        assertTrue(data.isAgentStatus());
        ActiveMsg msg = data.getActiveMsgs().get(0);
        // i_liked_num and has_like map to getLikeNumber and isHasPraised, and each pic_all entry's
        // url, not its thumb_url, is returned by getWholeURL.
        assertEquals(4, msg.getLikeNumber());
        assertTrue(msg.isHasPraised());
        assertEquals("u.jpg", msg.getImgUrls()[0].getWholeURL());
        StarUser star = data.getStar();
        // c_name, i_vote_num and vote_rank map to getRealName, getVoteCount and getRankNo.
        assertEquals("王娜", star.getRealName());
        assertEquals(12, star.getVoteCount());
        assertEquals(2, star.getRankNo());
    }

    @Test
    public void failureAnswerKeepsCodeAndMessage() {
        // A null data field parses to a null bean while code and msg are still read.
        VoteReq.Response response = JSON.parseObject("{\"code\":401,\"msg\":\"请先登录\",\"data\":null}",
                VoteReq.Response.class);
        assertEquals(401, response.getCode());
        assertEquals("请先登录", response.getMsg());
        assertNull(response.getData());
    }
}
