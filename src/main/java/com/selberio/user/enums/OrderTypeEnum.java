/*
 * Maps each payment status to its integer code, 0 to 2, which getType returns for request
 * parameters.
 */
package com.selberio.user.enums;

/**
 * 订单支付状态（接口参数 paymentStatus）
 */
public enum OrderTypeEnum {
    //待付款
    ORDER_CART_PROCESSING(0),
    //已支付
    ORDER_PAID(1),
    //已取消
    ORDER_CANCEL(2);

    private final Integer type;

    OrderTypeEnum(int type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
