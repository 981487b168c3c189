/*
 * Carries a group of contacts as a list of ContactInfoEntity with two counts, plus the BaseEntity
 * fields, which Lombok includes in equals and hashCode.
 */
package com.selberio.entity.staff;

import com.selberio.entity.common.base.BaseEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 通讯录 上一级 接口
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ContactParentInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 3264929187571854617L;

    private Integer total;
    private Integer count;
    private List<ContactInfoEntity> list;

}
