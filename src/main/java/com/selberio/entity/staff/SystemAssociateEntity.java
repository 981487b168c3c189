/*
 * Holds two lists of associate detail records, one in systemAssociate and one in otherStaffs, with
 * Lombok-generated chainable accessors.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SystemAssociateEntity implements Serializable {

	private static final long serialVersionUID = 632308084137546744L;
	
	private List<SystemAssociateDetailsEntity> systemAssociate;
	private List<SystemAssociateDetailsEntity> otherStaffs;

}
