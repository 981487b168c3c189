/*
 * Request parameter object for staff and customer operations, carrying ids, application filters,
 * sort mode, top flag and reply text. Its constructor is private, so callers obtain instances
 * through getInstance and fill them by chaining Lombok setters. Two overloaded helpers turn
 * contact lists into string id collections for these requests.
 */
package com.selberio.entity.staff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 请求对象
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class BaseRequestParamsEntity2 implements Serializable {

    /* 通用传参字段 begin */

    /**
     * 群组ID
     */
    private String groupId;

    /**
     * 客服或用户等userIds
     */
    private String[] userId;

    /**
     * 用户ID
     */
    private Long[] customerIds;

    /* 通用传参字段 end */

    /* 查询和删除各自字段 begin */

    private String[] staffIds;

    /* 查询和删除各自字段 end */

    /* 更新相关单独请求字段 begin */

    // --------------- 指定用户参数 begin -----------------
    /**
     * 客户ID
     */
    private String customerId;

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 申请ID
     */
    private Long[] applicationId;

    /**
     * 申请ID 多选
     */
    private Long[] applicationIDS;

    /**
     * 申请优先等级 1 2 3
     */
    private Integer applicationPriorityLevel;

    /**
     * 客服ID
     */
    private List<Long> staffID;

    /**
     * 1.修改为启用状态
     * 2.修改为禁用状态
     */
    private Integer operationType;

    /**
     * 相关人员 客服/商家ID 集合
     */
    private String[] related_staff;

    /**
     * 相关文件、单据 id 集合
     */
    private List<String> documents_id;

    /**
     * 回复内容
     */
    private String replyContents;

    /**
     * 申请活跃的值
     */
    private Long applicationIdActive;

    /**
     * 1.根据客户级别排序
     * 2.根据优先等级排序
     * 3.根据活动值排序
     * 4.根据申请时间排序
     */
    private Integer mode;
    /**
     * 0:不置顶，1:置顶
     */
    private Integer toTop;

    /* 更新相关单独请求字段 end */


    /**
     * 创建新实例
     * @return
     */
    public static BaseRequestParamsEntity2 getInstance(){
        // Only way to create an instance from outside, since the Lombok no-arg constructor is
        // private.
        return new BaseRequestParamsEntity2();
    }

    /**
     * 获取客户/客服用户IDs
     *
     * @param type 0 客服 1 客户
     * @return
     */
    public String[] getUserIdByContactList(List<StaffBindingEntity> contactEntities, int type) {
        // Returns one id per list element in the same order; a null or empty list yields null
        // rather than an empty array.
        if (contactEntities != null && contactEntities.size() > 0) {
            String[] ids = new String[contactEntities.size()];
            for (int i = 0; i < contactEntities.size(); i++) {
                StaffBindingEntity contactEntity = contactEntities.get(i);
                // 0 客服 1 客户
                if (type == 0) {
                    // Type 0 takes the numeric id as a string, e.g. id 42 becomes "42"; any other
                    // type value, not just 1, falls through to the IM user id.
                    ids[i] = "" + contactEntity.getId();
                } else {
                    ids[i] = contactEntity.getImUserId();
                }
            }
            return ids;
        }
        return null;
    }

    /**
     * 获取客户/客服用户IDs
     *
     * @return
     */
    public Map<String, List<String>> getUserIdByContactList(List<ContactInfoEntity> contactEntities) {
        // Splits contacts into staff and customer id lists under the keys "staff" and "user"; null
        // or empty input returns null, not an empty map.
        if (contactEntities != null && contactEntities.size() > 0) {
            Map<String, List<String>> map = new HashMap<>();
            List<String> users = new ArrayList<>();
            List<String> customer = new ArrayList<>();
            for (int i = 0; i < contactEntities.size(); i++) {
                ContactInfoEntity contactEntity = contactEntities.get(i);
                // Null entries and entries with a null id are skipped, so a list may be shorter
                // than the input or empty.
                if (contactEntity != null) {
                    // Entries flagged as users contribute getUserId; all others contribute getId.
                    if (contactEntity.isUser()) {
                        Long imUserId = contactEntity.getUserId();
                        if (imUserId != null) {
                            customer.add("" + imUserId);
                        }
                    } else {
                        Long staffId = contactEntity.getId();
                        if (staffId != null) {
                            users.add("" + staffId);
                        }
                    }
                }
            }
            // Both keys are always present for non-empty input; e.g. a user with userId 7 and a
            // staff entry with id 3 give staff ["3"] and user ["7"].
            map.put("staff", users);
            map.put("user", customer);
            return map;
        }
        return null;
    }

}
