/*
 * Update information read from JSON: package name, download URL, size and MD5, version code and
 * name, release notes, channel, platform and a flag for a forced update. The fields are public,
 * and Lombok adds getters but no setters.
 */
package com.snail.nextqueen.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class VersionInfo {

    @JSONField(name = "c_icon_url")
    public String  iconURL;
    @JSONField(name = "c_md5")
    public String  md5;
    @JSONField(name = "c_package_name")
    public String  pkgName;
    @JSONField(name = "c_package_url")
    public String  pkgURL;
    @JSONField(name = "c_package_size")
    public long    pkgSize;
    @JSONField(name = "version_code")
    public int     versionCode;
    @JSONField(name = "c_version_name")
    public String  versionName;
    @JSONField(name = "c_remark")
    public String  desc;
    @JSONField(name = "channel_id")
    public int     channelId;
    public String  platform;
    @JSONField(name = "i_fource_up")
    public boolean forceUpdate;

}
