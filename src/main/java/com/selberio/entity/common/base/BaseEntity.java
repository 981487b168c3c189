/*
 * Serializable root type for entities; declares only a serialization version.
 */
package com.selberio.entity.common.base;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = -6438489561697957789L;

}
