/*
 * Serializable wrapper holding one OrderDetailEntity, with Lombok generating its getters, setters,
 * equals, hashCode and toString.
 */
package com.selberio.entity.staff;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OrderDetailParentEntity implements Serializable {

    private static final long serialVersionUID = 524697277782666514L;
    private OrderDetailEntity orderDetail;
}
