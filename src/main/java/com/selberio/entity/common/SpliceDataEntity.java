/*
 * Describes one group of application files for display: a type code, link and texts shown to
 * users, a count, and the files.
 */
package com.selberio.entity.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SpliceDataEntity implements Serializable {
    private static final long serialVersionUID = -7069253920979740980L;

    private Integer applicationFileType;
// 拼接内部数据

    private String applicationFileTypeLink;
    // 服务协议链接

    private String applicationFileTypeLinkText;
    // 服务协议
    private String applicationFileTypeDesc;
    // 界面显示文字

    private Integer applicationFileNum;


    private List<ApplicationFile> applicationFiles;
    // 最新协议

}
