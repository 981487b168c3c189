/*
 * Holds address-book request parameters; the private constructor means instances come from
 * getInstance, then chained Lombok setters fill them, each returning the same object.
 */
package com.selberio.entity.staff;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 通讯录 基本实体类
 */
@Data
@Accessors(chain = true)
public class BaseRequestParamsEntity3 implements Serializable {

    private String customerId; // 公司id
    private String staffIds; // 员工主键id,多个使用逗号分隔
    private String userId; // 用户id，
    private String groupId; // 部门组织id
    private String nameCard;  // 名片id
    private String name;

    private BaseRequestParamsEntity3() {

    }

    public static BaseRequestParamsEntity3 getInstance() {
        return new BaseRequestParamsEntity3();
    }

}
