/*
 * A serializable record of one client application, such as its status, priority, school and
 * product names, dates and message counts, used in the staff area. Lombok's @Data generates the
 * getters and setters. The equals, hashCode and toString written here cover every instance field
 * and read them through those getters. Two derived getters turn the integer
 * applicationPriorityLevel into a drawable resource id and a display label, so a list view can
 * read either without its own mapping. Any field added later must be added by hand to equals,
 * hashCode and toString, or it will not affect equality, hashing or logging.
 */
package com.selberio.entity.staff;

import com.aries.library.fast.R;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok supplies a getter and setter for each field. Because equals, hashCode and toString are
 * already declared in this class, Lombok does not generate its own versions of them, so the
 * hand-written ones here are the ones in force.
 */
@Data
public class ClientInfoEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after recompiling. Changing it
     * makes Java serialization reject bytes written under the old value with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5450198741644069338L;


    /**
     * Called by equals on the other object so a subclass can override it to refuse equality with
     * plain ClientInfoEntity instances. This keeps a.equals(b) and b.equals(a) in agreement.
     */
    protected boolean canEqual(Object o) {
        return o instanceof ClientInfoEntity;
    }

    /**
     * Two instances are equal only when every field matches by value. The fields are compared one
     * by one, and the method returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: comparing an object with itself skips all the field checks.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof ClientInfoEntity)) return false;
        ClientInfoEntity other = (ClientInfoEntity) o;
        // Gives a subclass the chance to reject the comparison, for when this side is the base
        // class and the other is a subclass.
        if (!other.canEqual((Object) this)) return false;
        Object this$start_date_year = this.getStart_date_year();
        Object other$start_date_year = other.getStart_date_year();
        // Null-safe pattern used for every field: two nulls match, one null against a value does
        // not, otherwise the values' own equals decides. For example, null against "2024" returns
        // false, and null against null moves on to the next field.
        if (this$start_date_year == null ? other$start_date_year != null : !this$start_date_year.equals(other$start_date_year))
            return false;
        Object this$orderItemID = this.getOrderItemID();
        Object other$orderItemID = other.getOrderItemID();
        if (this$orderItemID == null ? other$orderItemID != null : !this$orderItemID.equals(other$orderItemID))
            return false;
        Object this$start_date_month = this.getStart_date_month();
        Object other$start_date_month = other.getStart_date_month();
        if (this$start_date_month == null ? other$start_date_month != null : !this$start_date_month.equals(other$start_date_month))
            return false;
        Object this$userID = this.getUserID();
        Object other$userID = other.getUserID();
        // Boxed Long values are compared with equals, not ==. So userID 1000 in both objects
        // matches even when the two Long objects are distinct instances outside the small-value
        // cache.
        if (this$userID == null ? other$userID != null : !this$userID.equals(other$userID)) return false;
        Object this$applicationPriorityLevel = this.getApplicationPriorityLevel();
        Object other$applicationPriorityLevel = other.getApplicationPriorityLevel();
        if (this$applicationPriorityLevel == null ? other$applicationPriorityLevel != null : !this$applicationPriorityLevel.equals(other$applicationPriorityLevel))
            return false;
        Object this$courseLevelName = this.getCourseLevelName();
        Object other$courseLevelName = other.getCourseLevelName();
        if (this$courseLevelName == null ? other$courseLevelName != null : !this$courseLevelName.equals(other$courseLevelName))
            return false;
        Object this$userName = this.getUserName();
        Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        Object this$uniNameChinese = this.getUniNameChinese();
        Object other$uniNameChinese = other.getUniNameChinese();
        if (this$uniNameChinese == null ? other$uniNameChinese != null : !this$uniNameChinese.equals(other$uniNameChinese))
            return false;
        Object this$uniLogo = this.getUniLogo();
        Object other$uniLogo = other.getUniLogo();
        if (this$uniLogo == null ? other$uniLogo != null : !this$uniLogo.equals(other$uniLogo)) return false;
        Object this$product_name_chinese = this.getProduct_name_chinese();
        Object other$product_name_chinese = other.getProduct_name_chinese();
        if (this$product_name_chinese == null ? other$product_name_chinese != null : !this$product_name_chinese.equals(other$product_name_chinese))
            return false;
        Object this$applicationStatus = this.getApplicationStatus();
        Object other$applicationStatus = other.getApplicationStatus();
        if (this$applicationStatus == null ? other$applicationStatus != null : !this$applicationStatus.equals(other$applicationStatus))
            return false;
        Object this$applicationStatusOrigin = this.getApplicationStatusOrigin();
        Object other$applicationStatusOrigin = other.getApplicationStatusOrigin();
        if (this$applicationStatusOrigin == null ? other$applicationStatusOrigin != null : !this$applicationStatusOrigin.equals(other$applicationStatusOrigin))
            return false;
        Object this$applicationUpdatedAt = this.getApplicationUpdatedAt();
        Object other$applicationUpdatedAt = other.getApplicationUpdatedAt();
        if (this$applicationUpdatedAt == null ? other$applicationUpdatedAt != null : !this$applicationUpdatedAt.equals(other$applicationUpdatedAt))
            return false;
        Object this$apply_info = this.getApply_info();
        Object other$apply_info = other.getApply_info();
        if (this$apply_info == null ? other$apply_info != null : !this$apply_info.equals(other$apply_info))
            return false;
        Object this$apply_number = this.getApply_number();
        Object other$apply_number = other.getApply_number();
        if (this$apply_number == null ? other$apply_number != null : !this$apply_number.equals(other$apply_number))
            return false;
        Object this$atMe = this.getAtMe();
        Object other$atMe = other.getAtMe();
        if (this$atMe == null ? other$atMe != null : !this$atMe.equals(other$atMe)) return false;
        Object this$channel = this.getChannel();
        Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
        Object this$course_levels_name = this.getCourse_levels_name();
        Object other$course_levels_name = other.getCourse_levels_name();
        if (this$course_levels_name == null ? other$course_levels_name != null : !this$course_levels_name.equals(other$course_levels_name))
            return false;
        Object this$created_at = this.getCreated_at();
        Object other$created_at = other.getCreated_at();
        if (this$created_at == null ? other$created_at != null : !this$created_at.equals(other$created_at))
            return false;
        Object this$ddlDays = this.getDdlDays();
        Object other$ddlDays = other.getDdlDays();
        if (this$ddlDays == null ? other$ddlDays != null : !this$ddlDays.equals(other$ddlDays)) return false;
        Object this$deal_second_status = this.getDeal_second_status();
        Object other$deal_second_status = other.getDeal_second_status();
        if (this$deal_second_status == null ? other$deal_second_status != null : !this$deal_second_status.equals(other$deal_second_status))
            return false;
        Object this$deal_status = this.getDeal_status();
        Object other$deal_status = other.getDeal_status();
        if (this$deal_status == null ? other$deal_status != null : !this$deal_status.equals(other$deal_status))
            return false;
        Object this$entry_date = this.getEntry_date();
        Object other$entry_date = other.getEntry_date();
        if (this$entry_date == null ? other$entry_date != null : !this$entry_date.equals(other$entry_date))
            return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        // id is only one of the compared fields. Two records with the same id but different
        // noReadNum or last_message_time are not equal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$isMine = this.getIsMine();
        Object other$isMine = other.getIsMine();
        if (this$isMine == null ? other$isMine != null : !this$isMine.equals(other$isMine)) return false;
        Object this$isTop = this.getIsTop();
        Object other$isTop = other.getIsTop();
        if (this$isTop == null ? other$isTop != null : !this$isTop.equals(other$isTop)) return false;
        Object this$last_message_id = this.getLast_message_id();
        Object other$last_message_id = other.getLast_message_id();
        if (this$last_message_id == null ? other$last_message_id != null : !this$last_message_id.equals(other$last_message_id))
            return false;
        Object this$last_message_time = this.getLast_message_time();
        Object other$last_message_time = other.getLast_message_time();
        if (this$last_message_time == null ? other$last_message_time != null : !this$last_message_time.equals(other$last_message_time))
            return false;
        Object this$message_count = this.getMessage_count();
        Object other$message_count = other.getMessage_count();
        if (this$message_count == null ? other$message_count != null : !this$message_count.equals(other$message_count))
            return false;
        Object this$noReadNum = this.getNoReadNum();
        Object other$noReadNum = other.getNoReadNum();
        if (this$noReadNum == null ? other$noReadNum != null : !this$noReadNum.equals(other$noReadNum))
            return false;
        Object this$operateTime = this.getOperateTime();
        Object other$operateTime = other.getOperateTime();
        if (this$operateTime == null ? other$operateTime != null : !this$operateTime.equals(other$operateTime))
            return false;
        Object this$order_item_no = this.getOrder_item_no();
        Object other$order_item_no = other.getOrder_item_no();
        if (this$order_item_no == null ? other$order_item_no != null : !this$order_item_no.equals(other$order_item_no))
            return false;
        Object this$overdue_date = this.getOverdue_date();
        Object other$overdue_date = other.getOverdue_date();
        if (this$overdue_date == null ? other$overdue_date != null : !this$overdue_date.equals(other$overdue_date))
            return false;
        Object this$product_name_english = this.getProduct_name_english();
        Object other$product_name_english = other.getProduct_name_english();
        if (this$product_name_english == null ? other$product_name_english != null : !this$product_name_english.equals(other$product_name_english))
            return false;
        Object this$remark = this.getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        Object this$reply_status = this.getReply_status();
        Object other$reply_status = other.getReply_status();
        if (this$reply_status == null ? other$reply_status != null : !this$reply_status.equals(other$reply_status))
            return false;
        Object this$safe_record = this.getSafe_record();
        Object other$safe_record = other.getSafe_record();
        if (this$safe_record == null ? other$safe_record != null : !this$safe_record.equals(other$safe_record))
            return false;
        Object this$start_enter_school_month = this.getStart_enter_school_month();
        Object other$start_enter_school_month = other.getStart_enter_school_month();
        if (this$start_enter_school_month == null ? other$start_enter_school_month != null : !this$start_enter_school_month.equals(other$start_enter_school_month))
            return false;
        Object this$start_enter_school_year = this.getStart_enter_school_year();
        Object other$start_enter_school_year = other.getStart_enter_school_year();
        if (this$start_enter_school_year == null ? other$start_enter_school_year != null : !this$start_enter_school_year.equals(other$start_enter_school_year))
            return false;
        Object this$tracking_info = this.getTracking_info();
        Object other$tracking_info = other.getTracking_info();
        if (this$tracking_info == null ? other$tracking_info != null : !this$tracking_info.equals(other$tracking_info))
            return false;
        Object this$uniName = this.getUniName();
        Object other$uniName = other.getUniName();
        if (this$uniName == null ? other$uniName != null : !this$uniName.equals(other$uniName)) return false;
        // Reached only when every field above matched.
        return true;
    }

    /**
     * Built from the same fields as equals, so equal objects always produce equal hash codes. The
     * value changes whenever any field is set, so an instance mutated while it is a key in a
     * HashMap or HashSet can no longer be found there.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, with 43
        // standing in for a null field. With the first two fields null, 1 becomes 1*59+43 = 102
        // and then 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $start_date_year = this.getStart_date_year();
        // Field order here matches equals. Reordering the lines changes the hash values but not
        // their agreement with equals.
        result = result * PRIME + ($start_date_year == null ? 43 : $start_date_year.hashCode());
        final Object $orderItemID = this.getOrderItemID();
        result = result * PRIME + ($orderItemID == null ? 43 : $orderItemID.hashCode());
        final Object $start_date_month = this.getStart_date_month();
        result = result * PRIME + ($start_date_month == null ? 43 : $start_date_month.hashCode());
        final Object $userID = this.getUserID();
        result = result * PRIME + ($userID == null ? 43 : $userID.hashCode());
        final Object $applicationPriorityLevel = this.getApplicationPriorityLevel();
        result = result * PRIME + ($applicationPriorityLevel == null ? 43 : $applicationPriorityLevel.hashCode());
        final Object $courseLevelName = this.getCourseLevelName();
        result = result * PRIME + ($courseLevelName == null ? 43 : $courseLevelName.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $uniNameChinese = this.getUniNameChinese();
        result = result * PRIME + ($uniNameChinese == null ? 43 : $uniNameChinese.hashCode());
        final Object $uniLogo = this.getUniLogo();
        result = result * PRIME + ($uniLogo == null ? 43 : $uniLogo.hashCode());
        final Object $product_name_chinese = this.getProduct_name_chinese();
        result = result * PRIME + ($product_name_chinese == null ? 43 : $product_name_chinese.hashCode());
        final Object $applicationStatus = this.getApplicationStatus();
        result = result * PRIME + ($applicationStatus == null ? 43 : $applicationStatus.hashCode());
        final Object $applicationStatusOrigin = this.getApplicationStatusOrigin();
        result = result * PRIME + ($applicationStatusOrigin == null ? 43 : $applicationStatusOrigin.hashCode());
        final Object $applicationUpdatedAt = this.getApplicationUpdatedAt();
        result = result * PRIME + ($applicationUpdatedAt == null ? 43 : $applicationUpdatedAt.hashCode());
        final Object $apply_info = this.getApply_info();
        result = result * PRIME + ($apply_info == null ? 43 : $apply_info.hashCode());
        final Object $apply_number = this.getApply_number();
        result = result * PRIME + ($apply_number == null ? 43 : $apply_number.hashCode());
        final Object $atMe = this.getAtMe();
        result = result * PRIME + ($atMe == null ? 43 : $atMe.hashCode());
        final Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        final Object $course_levels_name = this.getCourse_levels_name();
        result = result * PRIME + ($course_levels_name == null ? 43 : $course_levels_name.hashCode());
        final Object $created_at = this.getCreated_at();
        result = result * PRIME + ($created_at == null ? 43 : $created_at.hashCode());
        final Object $ddlDays = this.getDdlDays();
        result = result * PRIME + ($ddlDays == null ? 43 : $ddlDays.hashCode());
        final Object $deal_second_status = this.getDeal_second_status();
        result = result * PRIME + ($deal_second_status == null ? 43 : $deal_second_status.hashCode());
        final Object $deal_status = this.getDeal_status();
        result = result * PRIME + ($deal_status == null ? 43 : $deal_status.hashCode());
        final Object $entry_date = this.getEntry_date();
        result = result * PRIME + ($entry_date == null ? 43 : $entry_date.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $isMine = this.getIsMine();
        result = result * PRIME + ($isMine == null ? 43 : $isMine.hashCode());
        final Object $isTop = this.getIsTop();
        result = result * PRIME + ($isTop == null ? 43 : $isTop.hashCode());
        final Object $last_message_id = this.getLast_message_id();
        result = result * PRIME + ($last_message_id == null ? 43 : $last_message_id.hashCode());
        final Object $last_message_time = this.getLast_message_time();
        result = result * PRIME + ($last_message_time == null ? 43 : $last_message_time.hashCode());
        final Object $message_count = this.getMessage_count();
        result = result * PRIME + ($message_count == null ? 43 : $message_count.hashCode());
        final Object $noReadNum = this.getNoReadNum();
        result = result * PRIME + ($noReadNum == null ? 43 : $noReadNum.hashCode());
        final Object $operateTime = this.getOperateTime();
        result = result * PRIME + ($operateTime == null ? 43 : $operateTime.hashCode());
        final Object $order_item_no = this.getOrder_item_no();
        result = result * PRIME + ($order_item_no == null ? 43 : $order_item_no.hashCode());
        final Object $overdue_date = this.getOverdue_date();
        result = result * PRIME + ($overdue_date == null ? 43 : $overdue_date.hashCode());
        final Object $product_name_english = this.getProduct_name_english();
        result = result * PRIME + ($product_name_english == null ? 43 : $product_name_english.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $reply_status = this.getReply_status();
        result = result * PRIME + ($reply_status == null ? 43 : $reply_status.hashCode());
        final Object $safe_record = this.getSafe_record();
        result = result * PRIME + ($safe_record == null ? 43 : $safe_record.hashCode());
        final Object $start_enter_school_month = this.getStart_enter_school_month();
        result = result * PRIME + ($start_enter_school_month == null ? 43 : $start_enter_school_month.hashCode());
        final Object $start_enter_school_year = this.getStart_enter_school_year();
        result = result * PRIME + ($start_enter_school_year == null ? 43 : $start_enter_school_year.hashCode());
        final Object $tracking_info = this.getTracking_info();
        result = result * PRIME + ($tracking_info == null ? 43 : $tracking_info.hashCode());
        final Object $uniName = this.getUniName();
        result = result * PRIME + ($uniName == null ? 43 : $uniName.hashCode());
        // The int arithmetic wraps on overflow, which long chains of multiplication by 59 reach
        // quickly. The result may be negative, and that is allowed for a hash code.
        return result;
    }

    /**
     * Lists every field through its getter, in the same order as equals. A null field prints as
     * the text "null" through string concatenation and does not throw.
     */
    public String toString() {
        return "ClientInfoEntity(start_date_year=" + this.getStart_date_year() + ", orderItemID=" + this.getOrderItemID() + ", start_date_month=" + this.getStart_date_month() + ", userID=" + this.getUserID() + ", applicationPriorityLevel=" + this.getApplicationPriorityLevel() + ", courseLevelName=" + this.getCourseLevelName() + ", userName=" + this.getUserName() + ", uniNameChinese=" + this.getUniNameChinese() + ", uniLogo=" + this.getUniLogo() + ", product_name_chinese=" + this.getProduct_name_chinese() + ", applicationStatus=" + this.getApplicationStatus() + ", applicationStatusOrigin=" + this.getApplicationStatusOrigin() + ", applicationUpdatedAt=" + this.getApplicationUpdatedAt() + ", apply_info=" + this.getApply_info() + ", apply_number=" + this.getApply_number() + ", atMe=" + this.getAtMe() + ", channel=" + this.getChannel() + ", course_levels_name=" + this.getCourse_levels_name() + ", created_at=" + this.getCreated_at() + ", ddlDays=" + this.getDdlDays() + ", deal_second_status=" + this.getDeal_second_status() + ", deal_status=" + this.getDeal_status() + ", entry_date=" + this.getEntry_date() + ", id=" + this.getId() + ", isMine=" + this.getIsMine() + ", isTop=" + this.getIsTop() + ", last_message_id=" + this.getLast_message_id() + ", last_message_time=" + this.getLast_message_time() + ", message_count=" + this.getMessage_count() + ", noReadNum=" + this.getNoReadNum() + ", operateTime=" + this.getOperateTime() + ", order_item_no=" + this.getOrder_item_no() + ", overdue_date=" + this.getOverdue_date() + ", product_name_english=" + this.getProduct_name_english() + ", remark=" + this.getRemark() + ", reply_status=" + this.getReply_status() + ", safe_record=" + this.getSafe_record() + ", start_enter_school_month=" + this.getStart_enter_school_month() + ", start_enter_school_year=" + this.getStart_enter_school_year() + ", tracking_info=" + this.getTracking_info() + ", uniName=" + this.getUniName() + ")";
    }


    /**
     * Long, like userID, so equals compares values rather than object identity.
     */
    private Long id;

    private String applicationStatus;

    /**
     * A separate Integer held next to the String applicationStatus. Both take part in equals and
     * hashCode independently.
     */
    private Integer applicationStatusOrigin;

    private Integer isTop;

    private String channel;

    /**
     * Stored as a String, while start_enter_school_year is an Integer. Values of these two fields
     * never compare equal to each other, even for the same year.
     */
    private String start_date_year;
    private String orderItemID;
    /**
     * Integer and nullable. A missing month stays null, not 0, and equals treats null and 0 as
     * different.
     */
    private Integer start_date_month;
    private Long    userID;
    private String  apply_info;
    private String  remark;
    /**
     * 1低、2正常、3急、4超急
     */
    private Integer applicationPriorityLevel;
    private String  courseLevelName;
    private String  entry_date;
    private String  uniName;
    private String  tracking_info;
    private String  uniNameChinese;
    private String  uniLogo;
    private String  product_name_chinese;
    private String  product_name_english;
    private String  order_item_no;
    /**
     * Dates and times in this class are kept as plain strings. Equality compares the text, so the
     * same moment written in two formats counts as different.
     */
    private String  created_at;
    private Integer start_enter_school_year;
    private Integer start_enter_school_month;
    private Integer atMe;

    private Integer reply_status;

    private String userName;
    private String apply_number;
    private String operateTime;
    private Integer deal_status;
    private String safe_record;
    /**
     * message_count and noReadNum are separate Integer counters, and each can be null
     * independently of the other.
     */
    private Integer message_count;
    private String overdue_date;
    /**
     * 是否是我的
     */
    private Integer isMine;

    /**
     * 最后一条信息时间
     */
    private String last_message_time;

    /**
     * 最后一条信息id
     */
    private Integer last_message_id;

    /**
     * Nullable Integer. Nothing in this class derives it from overdue_date or any other field.
     */
    private Integer ddlDays;

    /**
     * An Integer, while courseLevelName is a String. They are distinct fields, and both are
     * compared in equals.
     */
    private Integer course_levels_name;

    private Integer noReadNum;

    private String applicationUpdatedAt;// 最后一次更新时间

    /**
     * Compared and hashed like deal_status, but separately from it.
     */
    private Integer deal_second_status;

    /**
     * Written by hand with the same behaviour a Lombok getter would have. equals, hashCode and
     * toString reach the field through this method.
     */
    public String getOrderItemID() {
        return orderItemID;
    }

    public void setOrderItemID(String orderItemID) {
        this.orderItemID = orderItemID;
    }

    /**
     * Maps the priority level to a coloured dot drawable from the imported R class. A view can
     * show the result directly as a resource id.
     */
    public int getApplicationPriorityLevelValue() {
        // Green is the fallback used when applicationPriorityLevel is null, so an unset priority
        // looks like level 2.
        int applicationPriorityLevelValue = R.drawable.shape_green_dot;
        // Unboxing a null Integer in the comparisons below would throw a NullPointerException, so
        // the null case is handled here first.
        if (null != this.applicationPriorityLevel) {
            if (4 == applicationPriorityLevel) {
                // Level 4 gives red. Level 3 gives yellow, and level 2 keeps green.
                applicationPriorityLevelValue = R.drawable.shape_red_dot;
            } else if (3 == applicationPriorityLevel) {
                applicationPriorityLevelValue = R.drawable.shape_yellow_dot;
            } else if (2 == applicationPriorityLevel) {
                applicationPriorityLevelValue = R.drawable.shape_green_dot;
            } else {
                // Every other non-null value, meaning level 1 and also out-of-range values such as
                // 0 or 5, gets the white dot.
                applicationPriorityLevelValue = R.drawable.shape_white_dot;
            }
        }

        return applicationPriorityLevelValue;
    }

    /**
     * Maps the priority level to its display label using the strings written in this method. This
     * mapping is chosen separately from the drawable mapping above.
     */
    public String getApplicationPriorityLevelName() {
        // The default label covers null and level 2, and also any value not listed below. For
        // example, 5 gives "正常" here, while the drawable method returns the white dot for 5.
        String applicationPriorityLevelName = "正常";
        // The null check comes before the unboxing comparisons, in the same way as the drawable
        // method.
        if (null != this.applicationPriorityLevel) {
            if (1 == applicationPriorityLevel) {
                // Level 1 gives "低". Levels 3 and 4 give "急" and "超急" in the branches that follow.
                applicationPriorityLevelName = "低";
            } else if (3 == applicationPriorityLevel) {
                applicationPriorityLevelName = "急";
            } else if (4 == applicationPriorityLevel) {
                applicationPriorityLevelName = "超急";
            }
        }

        // Always non-null, so callers can set it straight into a text view without a null check.
        return applicationPriorityLevelName;
    }
}
