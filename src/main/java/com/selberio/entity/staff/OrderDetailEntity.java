/*
 * Serializable order record with generated chained accessors, where the creation time is
 * reformatted whenever it is read and is also offered as a date-only string.
 */
package com.selberio.entity.staff;

import com.selberio.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class OrderDetailEntity implements Serializable {
    private static final long serialVersionUID = -7403804753390879629L;
    private String id;
    private Long displayOrderNo;
    private String created_at;
    private List<OrderItemsEntity> orderItems;

    /**
     * Replaces the Lombok getter, so callers never see the raw stored string.
     */
    public String getCreated_at() {
        return  TimeUtil.getOrderTime(created_at,"yyyy-MM-dd HH:mm");
    }
    public String getSimpleTime(){
        // Reads the raw field rather than the getter and keeps the text before the first space. A
        // null value fails here and yields an empty string.
        try {
            return created_at.split(" ")[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
