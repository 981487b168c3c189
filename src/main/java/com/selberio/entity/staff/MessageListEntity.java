/*
 * Data holder for one entry of a staff message list, carrying identity, contact, university,
 * product, status, unread and timing fields plus a list of replies. Lombok generates chained
 * accessors and equality that includes the parent class's fields. Only the maximum time has
 * hand-written logic, which reformats it for display.
 */
package com.selberio.entity.staff;

import com.selberio.entity.common.base.BaseEntity;
import com.selberio.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class MessageListEntity extends BaseEntity {
    private static final long serialVersionUID = 1824042873852066146L;
    private Long id;

    private Integer applicationPriorityLevel;

    private String userID;

    private String userName;

    private String phone;

    private String email;

    private String registeredName;

    private String uniNameChinese;

    private String uniName;

    private String product_name_chinese;

    private String product_name_english;

    private String course_levels_name;

    private String max_time;

    private Integer statusName;

    private String statusLevelTwoName;

    private String isTop;
    private Integer atMe;

    private Integer noReadNum1;

    private Integer noReadNum2;

    private Integer noReadNum;

    private String topTime;

    private Integer isRead;

    private String ddlDays;

    private Integer isMine;
    private Long operateTime;
    private Integer deal_status;
    private Integer deal_second_status;

    private List<ReplyInfoEntity> searchReplyList;

    /**
     * Passes max_time through TimeUtil.utc2Local, parses the result as "yyyy-MM-dd HH:mm:ss" and
     * reformats it with dots and without seconds.
     */
    public String getMaxTimeTxt(){
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                Date date = inputFormat.parse(TimeUtil.utc2Local(max_time,"yyyy-MM-dd HH:mm:ss"));
                return outputFormat.format(date);
            }catch (Exception e){
                e.printStackTrace();
            }
        return max_time;
    }
}
