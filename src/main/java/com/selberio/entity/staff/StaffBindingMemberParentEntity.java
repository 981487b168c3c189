/*
 * Groups member entries into separate lists by role, plus a general list. Generated equals and
 * hashCode delegate to each list, and every list is null until set.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.List;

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
public class StaffBindingMemberParentEntity implements Serializable {
    private static final long serialVersionUID = -6096381450301878887L;

    /**
     * Equality of this object also depends on the generated equals of StaffBindingMemberEntity.
     */
    private List<StaffBindingMemberEntity> administrators;
    private List<StaffBindingMemberEntity> consultants;
    private List<StaffBindingMemberEntity> sales;
    private List<StaffBindingMemberEntity> wen_yan;
    private List<StaffBindingMemberEntity> list;

}
