/*
 * Describes one uploaded video read from JSON and maps its numeric status to a VideoState.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class VideoBody {
    @JSONField(name = "i_user_id")
    int userId;
    @JSONField(name = "i_act_id")
    int actId;
    @JSONField(name = "c_img")
    String thumbURL;
    @JSONField(name = "c_path")
    String videoURL;
    @JSONField(name = "i_length")
    int during;
    @JSONField(name = "i_status")
    int status;

    /**
     * Reads the status of the body passed in, not of this object; values 1 to 4 map to NORMAL
     * through TRANS_FAILED, while 0 and any other value, such as 7, give INVALID.
     */
    public VideoState getState(VideoBody body) {
        VideoState state;
        switch (body.getStatus()) {
            case 0:
                state = VideoState.INVALID;
                break;
            case 1:
                state = VideoState.NORMAL;
                break;
            case 2:
                state = VideoState.TRANS_TODO;
                break;
            case 3:
                state = VideoState.TRANS_ING;
                break;
            case 4:
                state = VideoState.TRANS_FAILED;
                break;
            default:
                state = VideoState.INVALID;
                break;
        }
        return state;
    }

    /**
     * Each constant stores the same numeric code that getState maps to it, but getState switches
     * on the raw int rather than reading these codes.
     */
    public enum  VideoState {
        INVALID(0),
        NORMAL(1),
        TRANS_TODO(2),
        TRANS_ING(3),
        TRANS_FAILED(4);

        int status;

        VideoState(int status) {
            this.status = status;
        }
    }
}
