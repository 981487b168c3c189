package com.selberio.entity.staff;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SystemAssociateDetailsEntity implements Serializable {

	private static final long serialVersionUID = -1324003831151511107L;

	private Long id;
	private String avatar;
	private String userName;
	private String photoUrl;
	private String isSystem; //是否可交互 (NO 不可交互) (YES 可交互)
	private String email;
	//0 普通客户  1 渠道方  2普通部门 3渠道方部门
	private String type;
	//渠道付人 部门id链
	private String departmentChain;
	
	private boolean isCheck = false;

}
