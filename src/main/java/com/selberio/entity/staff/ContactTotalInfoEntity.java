/*
 * Keeps staff and user contacts in separate lists and merges them through getList.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 通讯录 员工 联系人 总集合
 */
@Data
@Accessors(chain = true)
public class ContactTotalInfoEntity implements Serializable {

    private static final long serialVersionUID = -4006769075055343467L;

    private List<ContactInfoEntity> staffList;
    private List<ContactInfoEntity> userList;

    /**
     * Builds a new list on each call with staff first, skipping a null list; for example, 2 staff
     * and a null userList give 2 entries.
     */
    public List<ContactInfoEntity> getList() {
        List<ContactInfoEntity> list = new ArrayList<>();
        if (staffList != null && staffList.size() > 0) {
            list.addAll(staffList);
        }
        if (userList != null && userList.size() > 0) {
            list.addAll(userList);
        }
        return list;
    }
}
