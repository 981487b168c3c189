package com.selberio.entity.staff;

import com.selberio.entity.common.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 通讯录 员工 联系人(微信； 正式；游客)
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ContactInfoEntity extends BaseEntity {

    private static final long serialVersionUID = -8556067485368416081L;

    private Long userId; // 用户id
    private String email; // 邮箱
    private String phone; // 手机号
    private String registeredName; // 姓名
    private String imUserId;
    private String avatar; // 头像
    private String childsUserName; // 公司名
    private Integer userType; // 用户类型
    private String userName;

    /**
     * 员工
     */
    private Long id; // 主键id
    private Long departmentID; // 所属部门id
    private String departmentType; // 部门类型
    private String departments; // 所属部门

    private Integer startIndex;
    private Integer endIndex;
    private boolean isCheck; // 是否选中
    private boolean isUser = false; // 区分游客 区分员工  游客为true 员工为false

}
