/*
 * Holds one teacher user's identifiers, contact details, role and avatar as plain fields; Lombok
 * generates accessors, equality and setters that return this for chaining.
 */
package com.selberio.entity.user;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 名师
 *
 */
@Data
@Accessors(chain = true)
public class MyTeacherEntity implements Serializable {

	private static final long serialVersionUID = -296325434323392691L;

	private Long user_id;
	private String user_im_id;
	private Integer user_type;
	private String userName;
	private String phone;
	private String email;
	private String user_role;
	private String avatar;

}
