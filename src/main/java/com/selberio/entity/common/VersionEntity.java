/*
 * Carries app version data. Every field is a String, so the force-update flag is read as the text
 * 0 or 1.
 */
package com.selberio.entity.common;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class VersionEntity implements Serializable {

    private String description;    // 更新说明
    private String forceUpdate;    // 是否强制更新 0 否 1 是
    private String updateUrl;      // 更新下载地址
    private String version;        // 版本号

}
