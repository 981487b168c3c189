/*
 * Holds one customer's profile in a serializable object. Lombok generates the getters, equality
 * and toString, and its setters return the object so calls can be chained.
 */
package com.selberio.entity.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PersonalInfoEntity implements Serializable {
    private Long id;
    private String username;  //昵称
    private String real_name;  //用户真实姓名
    private String area_code;  //区号
    private String phone;
    private String email;
    private Long created_at;
    private Long updated_at;
    private DeleteAtEntity deleted_at;
    private Integer user_type;  //客户类型，1,c端，2,b端
    private String uuid;  //客户标识
    /**
     * Holds the customer's tags and stays null until it is set.
     */
    private List<CustomerTagEntity> tag_list;
    private String operator_name;//运营对接人名称
    private String im_user_id;//IM用户ID

}
