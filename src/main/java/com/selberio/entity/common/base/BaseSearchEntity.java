/*
 * Search request that holds a page number, a search string, last-time markers and a generic batch
 * payload; Lombok's equals and hashCode compare only these fields, not BaseEntity's.
 */
package com.selberio.entity.common.base;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 基础查询对象
 * @param <T>
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class BaseSearchEntity<T> extends BaseEntity {

    /**
     * 键值
     */
    private Long allMaxLastTime;

    /**
     * Stored as text, unlike the numeric allMaxLastTime.
     */
    private String lastTime;

    /**
     * 页数
     */
    private Integer page;
    /**
     * 查询
     */
    private String search;

    /**
     * 批量数据
     */
    private T list;
}
