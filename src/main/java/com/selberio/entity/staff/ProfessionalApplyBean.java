/*
 * Holds one row of a professional application list: order, university, product, course, status and
 * contract flags. Lombok generates the accessors and toString, and its setters return the bean so
 * calls can be chained. Two dates are stored raw and formatted only when read. The nested class
 * wraps a list of these beans.
 */
package com.selberio.entity.staff;

import com.selberio.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
public class ProfessionalApplyBean implements Serializable {
    private static final long serialVersionUID = -2964072324405779712L;
    private String id; //应用Id
    private Long displayOrderNo; //订单编号
    private String created_at; // 应用创建时间
    //uniInfo
    private String uniNameChinese; // 大学中文名
    private String uniLogo; // 大学图标图片
    private String app_uni_logo;// 网站内部的Logo信息

    //productInfo
    private String productTitle; //产品标题
    private String product_id;

    //订单详情传递需要
    private String items_id;
    private String items_order_no;

    //courseLevel 课程类型
    private String courseLevel;
    private String applicationId;

    //导航/续费的产品列表项跳转的类型
    private Integer order_item_type;
    //开课日期
    private String startDate;

    //应用状态
    private String statusDisplayName; // 申请状态描述
    private String statusCreatedAt; //应用状态描述时间

    //界面显示图片的值
    private String imageValueString; //列表项文字样式的标记值

    //合同展示
    private Integer deal_status; // 交接完成并发布标识
    private Integer deal_second_status; // 二级交接的付款须知确认标识

    /**
     * Declaring this getter stops Lombok from generating one, so reads return startDate passed
     * through TimeUtil.getOrderTime with the pattern yyyy-MM-dd HH:mm, while the generated setter
     * keeps the raw string.
     */
    public String getStartDate() {
        return TimeUtil.getOrderTime(startDate, "yyyy-MM-dd HH:mm");
    }

    public String getStatusCreatedAt() {
        return TimeUtil.getOrderTime(statusCreatedAt, "yyyy-MM-dd HH:mm");
    }

    //专业应用的数据
    @Data
    @Accessors(chain = true)
    @ToString
    public class ProfessionalApplyParentBean {
        private List<ProfessionalApplyBean> list;
    }
}
