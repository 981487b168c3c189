/*
 * Holds one staff member bound to a user: staff type, names, department data and an IM account id.
 * Lombok generates chained setters that return the object, plus equals, hashCode and toString over
 * every instance field.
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
public class StaffBindingEntity implements Serializable {
    private static final long serialVersionUID = -1350981693854593735L;


    private Long id;
    private String avatar;
    private Integer staffType;
    private String staffName;
    private String staffTypeName;
    private String userID;
    private Long staffID;
    private String userName;
    private String departmentChain;//部门名称
    /**
     * Department ids are kept as one comma-separated string, such as 1,16,18, while
     * departmentChain holds department names.
     */
    private String departments;//部门id  (1,16,18)
    private String imUserId;//注册im用户id
    //自定义
    private boolean isCheck;

}
