/*
 * Generic response envelope with codes, messages and a typed payload; chained Lombok setters
 * return this.
 */
package com.selberio.entity.common.base;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 响应数据基类对象
 * @param <T> 响应数据实体类型
 */
@Data
@Accessors(chain = true)
public class BaseResponseDataEntity<T> {
    
    /** 响应状态码 */
    private Integer code;

    /** 响应状态 */
    private Integer status;

    /** 响应信息 */
    private String msg;

    /** 错误消息提示 */
    private String errMsg;

    /** 实际数据 */
    private T data;



    public boolean isSuccess(){
        // Only a non-null code equal to 200 counts as success; status is ignored.
        if (code != null && 200 == code) return true;
        return false;
    }
}
