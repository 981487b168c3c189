package com.selberio.entity.common.base;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 响应列表数据基类对象
 * @param <T> 响应数据实体类型
 */
@Data
@Accessors(chain = true)
public class BaseResponseListDataEntity<T> {
    
    /** 实际数据 */
    private List<T> list;
}
