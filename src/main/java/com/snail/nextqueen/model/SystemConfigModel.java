/*
 * Configuration values parsed from JSON: weight, height and measurement strings plus a per-upload
 * limit; the sw key maps to bwh, and the other fields keep their JSON names.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SystemConfigModel {
    public String weight;
    public String height;
    @JSONField(name = "sw")
    public String bwh;
    public int single_upload_limit;

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getBwh() {
        return bwh;
    }

    public int getSingle_upload_limit() {
        return single_upload_limit;
    }
}
