/*
 * Serializable order record whose getters and chained setters come from Lombok, except for the
 * local creation time, which is derived from created_at through TimeUtil rather than read from its
 * own field.
 */
package com.selberio.entity.user;

import com.selberio.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OrderObjectEntity implements Serializable {
    private static final long serialVersionUID = -869217009369419493L;
    private Long                       id;
    private String                     displayOrderNo;
    private String                     paymentStatus;
    private String                     created_at;
    private String                     created_at_local;
    private String                     totalFee;
    private Integer                    status;
    private String                     statusName;
    private int                        currency = 1;
    private String                     paymentMethodsText;
    private List<OrderItemObjectEntity> orderItems;

    /**
     * Replaces the Lombok getter, so the stored created_at_local value is never returned; the text
     * is recomputed from created_at on each call with a minute-precision pattern.
     */
    public String getCreated_at_local() {
        String orderTime = TimeUtil.getOrderTime(created_at, "yyyy-MM-dd HH:mm");
        return orderTime;
    }
}
