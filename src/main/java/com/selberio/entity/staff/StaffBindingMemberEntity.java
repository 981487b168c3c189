/*
 * Describes one member in a staff binding listing: contact details, a client number, a department
 * name, and counts of in-progress and closed users.
 */
package com.selberio.entity.staff;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Setter
@Getter
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
public class StaffBindingMemberEntity implements Serializable {
    private static final long serialVersionUID = 903215542795513707L;
    private Long id;
    private String userName;
    private String email;
    private String phone;
    private String avatar;
    private Long clientNO;//用户编号
    /**
     * The counts are boxed Integers, so they stay null until set rather than defaulting to zero.
     */
    private Integer inProgressUserCount;// 进行中
    private Integer closedUserCount;// 完成
    private String departmentName;// 部门名称
}
