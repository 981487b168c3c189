/*
 * Holds one report-reason text; Lombok generates the accessors, with chainable setters.
 */
package com.selberio.user.entity;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 举报原因
 */
@Data
@Accessors(chain = true)
public class CustomerEntity {
    private String text;
}
