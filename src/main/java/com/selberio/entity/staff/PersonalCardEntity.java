/*
 * Staff profile card bean that extends BaseEntity. It holds identity and contact details,
 * department, chat user ID and avatar, progress counts for the schedule form and enrollment
 * documents, and three permission fields. Lombok builds chainable accessors, and because of
 * callSuper, equals and hashCode also compare BaseEntity's fields.
 */
package com.selberio.entity.staff;

import com.selberio.entity.common.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class PersonalCardEntity extends BaseEntity {

    private static final long serialVersionUID = 8095214619816522238L;

    private Long userId;                    // ID
    private String userName;                // 名字
    private String phone;                   // 电话号码
    private String email;                   // 邮箱
    private String departmentID;            // 所属部门ID
    private Integer departmentType;         // 所属部门
    private String imUserId;                // 环信用户ID
    private String avatar;                  // 头像
    private String departments;             // 可添加部门
    private Integer role;                   // 身份

    // 日程表提交进度
    private Integer totalTableStep;         // 总步骤
    private Integer finishTableStep;        // 已填写步骤
    /**
     * Each done count is read against its total, for example finishFileNum 4 with totalFileNum 6
     * means 4 of 6 documents are complete.
     */
    private Integer totalFileNum;           // 总报名资料数
    private Integer finishFileNum;          // 已完成资料数

    private Integer userDetailedPermission;     // 详情页权限
    private Integer deleteStatusDocumentPermission;        // 删除状态和资料次权限
    private Integer updateApplicationFormPermission;        // 更改报名表权限
}
