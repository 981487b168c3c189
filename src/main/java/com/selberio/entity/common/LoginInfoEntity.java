package com.selberio.entity.common;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and chained setters return
 * this so calls can be strung together.
 */
@Data
@Accessors(chain = true)
public class LoginInfoEntity implements Serializable {

  /**
   * Fixed so serialized copies stay readable while compatible fields change.
   */
  private static final long serialVersionUID = -381718728507465113L;
  private String apiToken;// api token
  private String qqIMUserId;// 学生 QQ  id
  private String userSig;// IM 登录签名（服务器下发）
  private Long expires_in;

}
