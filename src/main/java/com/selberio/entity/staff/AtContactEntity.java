/*
 * Serializable record of one @-mention: the mentioned id and name plus the start and end positions
 * of the mention in the text; chained Lombok setters return this.
 */
package com.selberio.entity.staff;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 艾特列表对象，所有用到艾特人员信息该字段功能，都可以使用本对象。
 */
@Data
@Accessors(chain = true)
public class AtContactEntity implements Serializable {
    private static final long serialVersionUID = -5686502406147569149L;

    /**
     * 客服或商家ID，有些特殊信息例如全体人员，传-1
     */
    private Long id;

    /**
     * 名称
     */
    private String name;

    /**
     * 艾特起始下标，位置从0开始
     */
    private int startIndex;

    /**
     * 艾特结束下标
     */
    private int endIndex;

}
