/*
 * Serializable bean for one enrollment order item: its display number and ID, school cover image
 * and names, course titles and level, start date, status fields, and the list of stages the
 * enrollment has gone through. Lombok generates the accessors, and its setters return this so
 * calls can be chained.
 */
package com.selberio.entity.staff;

import com.selberio.entity.user.ApplicationStatusEntity;
import com.selberio.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class OrderItemsEntity implements Serializable {

    private static final long serialVersionUID = -4803743657224182810L;

    private String displayNO;           // 报名编号
    private String id;                  // 报名表ID
    private String orderItemImage;      // 学校封面
    private String productTitle;        // 课程标题中文
    private String productTitleEnglish; // 课程标题
    private String startDate;           // 报名开始时间
    private String uniName;             // 学校英文名
    private String uniNameChinese;      // 学校中文名
    private String courseLevel;         // 学位

    private String statusDisplayName;
    private Integer paidThirdPartyFee;
    private Integer deal_status;
    private Integer deal_second_status;

    private List<ApplicationStatusEntity> applicationStatus;            // 该报名所经历的阶段

    // 返回按 "yyyy-MM-dd HH:mm" 格式化后的开始时间
    public String getStartDate() {
        // Lombok does not generate a getter for startDate because this one exists, so reads return
        // the formatted text while the setter stores the raw string.
        return TimeUtil.getOrderTime(startDate, "yyyy-MM-dd HH:mm");
    }
}
