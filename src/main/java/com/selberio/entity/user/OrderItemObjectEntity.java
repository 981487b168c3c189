/*
 * Serializable order-item view holding product, fee, status and review fields with a nested image
 * and a status list. Lombok generates the chainable accessors, except the simple-status getter,
 * which derives its list from the full list.
 */
package com.selberio.entity.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OrderItemObjectEntity implements Serializable {
    private static final long serialVersionUID = 2450971767857833014L;

    private Long id;
    private Long product_id;
    private String order_no;
    private String orderItemFee;
    private String productTitle;
    private Integer status;
    private String statusName;
    private Boolean reviewSubmitted;
    private String imageValueString;
    private Integer quantity;
    private String startDate;

    private OrderItemImageEntity orderItemImage;

    private List<ApplicationStatusEntity> applicationStatus;

    /**
     * A value stored through the setter is overwritten by the getter whenever applicationStatus
     * holds entries.
     */
    private List<ApplicationStatusEntity> applicationStatusSimple;

    private boolean isOpen = false;

    // Rebuilds the simple list from the latest status entry when statuses are present
    public List<ApplicationStatusEntity> getApplicationStatusSimple() {
        // For a null or empty full list, the previously stored simple list is returned unchanged,
        // possibly null.
        if (applicationStatus != null && applicationStatus.size() > 0) {
            applicationStatusSimple = new ArrayList<>();
            // A new one-element list is built on every call, e.g. statuses [A, B, C] yield [C],
            // taking the last entry as the latest.
            applicationStatusSimple.add(applicationStatus.get(applicationStatus.size() - 1));
        }
        return applicationStatusSimple;
    }
}
