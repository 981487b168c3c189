/*
 * Describes one uploaded file: its identifiers, name, size, paths to the file, its PDF and preview
 * image, timestamps and review status. Lombok generates the chained accessors and toString.
 */
package com.selberio.entity.staff;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
public class ResultFilesDetailsEntity implements Serializable {
    private static final long serialVersionUID = 2165344280115768829L;

    private String documentID;
    private String name;//文件名
    private Long size;
    private String filePath;//文件路径
    private String format;//文件后缀名
    private String thumbnailPath;//预览图
    /**
     * Held as a String, not a boolean, so callers must compare its text.
     */
    private String isCustomerDocument;//判断文件是用户添加还是学管添加的
    private String pdfPath;//文件PDF路径
    private String created_at;
    private String updated_at;
    private Integer file_upload_status;//学生上传文件的审核状态
    private String originalName;//原始文件名
}
