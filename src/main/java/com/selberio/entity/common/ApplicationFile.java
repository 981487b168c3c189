/*
 * Serializable record of one uploaded file; Lombok generates accessors, equals, hashCode and
 * toString, and setters return this for chaining.
 */
package com.selberio.entity.common;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ApplicationFile implements Serializable {

  private static final long serialVersionUID = -4441185937056857836L;
  private Long id;
  private String name;
  private String type;//一级类型，页面行为
  /**
   * Primitive int, so it defaults to 0 when unset, unlike the nullable Integer fields.
   */
  private int application_file_type;//资料列表上的二级类型
  private String thumbnailPath;
  private String filePath;
  private String format;
  private String created_at;
  private Integer file_read_status;//0:未读 1:已读
  private String userName;//上传人员
  private String displayType;
  private Integer ocr_flag;//OCR 状态 0：否 1：是
  private String fullPath;

}
