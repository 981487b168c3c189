/*
 * Serializable holder for an order item's image: a string value plus two integer codes, with
 * Lombok-generated chainable accessors.
 */
package com.selberio.entity.user;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OrderItemImageEntity implements Serializable {

    private static final long serialVersionUID = -6207087319624889319L;

    private String valueString;

    private Integer type;

    private Integer imageType;
}
