/*
 * Holds the fields of one app reply record, mostly as strings, plus three computed read-only
 * values. Lombok generates getters and chaining setters, and the explicit setDemand also returns
 * this so it fits the same chained style. getColor, getDemandText and getOperationTimeLocal work
 * their results out from statusName, demand and operationTime on every call instead of storing
 * them.
 */
package com.selberio.entity.staff;

import com.selberio.entity.common.base.BaseEntity;
import com.selberio.utils.TimeUtil;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
app 回复详情
 */
@Setter@Getter@Accessors(chain = true)@ToString@EqualsAndHashCode(callSuper = true)
public class ReplyInfoEntity extends BaseEntity {

    private static final long serialVersionUID = 7783774916961992151L;
    private String id;
    //创建时间
    private String created_at;
    private String des;
    private String operator;
    private String submittedBy;
    private String replyType;
    /**
     * Raw value that getOperationTimeLocal hands to TimeUtil for display.
     */
    private Long operationTime;
    /**
     * Numeric status code despite its name; getColor groups it into 0, 1 or 2.
     */
    private Integer statusName;
    private String statusDisplayName;
    private String statusLevelTwoName;
    //状态的截止日期
    private String statusDeadline;
    //缴纳押金的截止日期
    private String statusDepositDeadline;
    //押金的金额
    private String statusDepositAmount;
    private String documentID;
    private Integer isActive;
    //cas提供的deadline
    private String casDepositDeadline;
    //缴纳押金的链接
    private String depositLink;
    private String accommodationLink;
    private String updated_at;
    private String applicationStatusLevelTwo;
    private String statusId;
    //关联的是statusDepositAmount(自身的)
    private Integer status_deposit_checkbox;
    //关联的是casDepositAmount(cas下发的)
    private Integer cas_deposit_checkbox;
    private String casDepositAmount;
    private String academicRequirement;
    private String academicScore;
    private String ieltsOverall;
    private String ieltsListening;
    private String ieltsSpeaking;
    private String ieltsReading;
    private String ieltsWriting;
    private String refRequirement;
    private String otherRequirements;
    private String showStatus;
    private String userName;
    private String staff_updated_at;
    private String avatar;
    private String application_id;
    private String send_by;
    private String related_staff;
    private String content;
    private String contentHtml;
    private String documents_id;
    private String isDel;
    private String quote_reply_id;
    private String mySend;
    private String originContent;
    private Long operationTimeUse;
    //附件下载
    private List<DocumentEntity> documents;
    /**
     * Source lines for getDemandText, kept in the order given.
     */
    private List<String> demand;
    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up in getDemandText.
     */
    public ReplyInfoEntity setDemand(List<String> demand) {
        this.demand = demand;
        return this;
    }
    //按 statusName 分组：4、7 为 1；1、3、6、8 为 2；其余为 0
    public int getColor() {
        int  colorFlag = 0;
        // A null statusName skips both branches and yields 0; for example, 6 gives 2 and 5 gives
        // 0.
        if(null != this.statusName){
            if(4 == this.statusName || 7 == this.statusName){
                colorFlag = 1;
            }else if(1 == this.statusName || 3 == this.statusName
                    || 6 == this.statusName || 8 == this.statusName){
                colorFlag = 2;
            }
        }
        return colorFlag;
    }

    /**
     * Puts a newline between entries but none after the last, so ["A","B"] gives "A\nB"; a null or
     * empty list gives an empty string.
     */
    public String getDemandText() {
        StringBuffer buffer = new StringBuffer("");
        if(null != this.demand){
            int size = demand.size();
            if(size > 0){
                for (int i = 0; i < size; i++) {
                    buffer.append(demand.get(i));
                    if(i!=size-1){
                        buffer.append("\n");
                    }
                }
            }

        }
        return buffer.toString();
    }

    public String getOperationTimeLocal(){
        // operationTime is passed on unchanged, including when it is null.
        return TimeUtil.getMessageReplyTime(this.operationTime);
    }
}
