/*
 * Carries one status-change record as plain fields, adding two derived read-only views: a
 * formatted update time and the supplementary documents joined into text.
 */
package com.selberio.entity.user;

import com.selberio.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ApplicationStatusEntity implements Serializable {

	private static final long serialVersionUID = 7586107824326682691L;
	private Long id;
	private Long message_board_id;
	private Long message_board_status_id;
	private String field_name;
	private String field_name_display;
	private String new_value;
	private String old_value;
	private String remark;
	private String documents_id;
	private Long operator_id;
	private Integer operator_type;
	private String created_at;
	private String updated_at;
	private String deleted_at;
	private String operator_name;
	private List<String> demand; // 补充文件

	/**
	 * Hands the raw updated_at string and the minute-precision pattern to TimeUtil, so the result
	 * depends on that helper.
	 */
	public String getUpdatedLocal() {
		return TimeUtil.getOrderTime(updated_at, "yyyy-MM-dd HH:mm");
	}

	/**
	 * Separates entries with newlines but adds none after the last, so ["a","b"] yields "a\nb"; a
	 * null or empty list yields "".
	 */
	public String getDemandText() {
		StringBuffer content = new StringBuffer("");
		if(demand != null) {
			int size = demand.size();
			if(size > 0) {
				for(int i = 0; i < size; i++) {
					content.append(demand.get(i));
					if(i != size - 1) content.append("\n");
				}
			}
		}
		return content.toString();
	}
}
