/*
 * Serializable customer summary with Lombok-generated accessors and chained setters.
 */
package com.selberio.entity.common;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CustomerDataEntity implements Serializable {

  private static final long serialVersionUID = 2943605961137955629L;
  private String avatar;
  private String url;
  /**
   * Integer flags here are nullable, so an unset value reads as null rather than 0.
   */
  private Integer hasImChatPermission;
  private Integer userType;//1:老师 2:用户
  private Integer noReadNum;//未读消息数量
  private String roleName;//身份列表名字
  private Integer hasPermission;

}
