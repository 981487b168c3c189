/*
 * Serializable user profile holder; Lombok supplies accessors, equals and hashCode, and setters
 * that return the instance so that several fields can be set in one chained expression.
 */
package com.selberio.entity.user;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserInfoEntity implements Serializable {
    private static final long serialVersionUID = 5338168980714612232L;

    /** 用户头像 */
    private String  avatar;

    /** 用户邮箱 */
    private String  email;

    /** ImUserId */
    private String  imUserId;

    /** 手机号 */
    private String  phone;

    /** 注册名字 */
    private String  registeredName;

    /** 用户名字 */
    private String  userName;

    /** 用户类型 */
    private Integer userType;
}
