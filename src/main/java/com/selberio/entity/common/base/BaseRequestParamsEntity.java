/*
 * Holds one request's parameters as a mutable bean, with most accessors generated by Lombok and
 * the rest written by hand. Callers get an instance from getInstance, then fill it through setters
 * that return the same object so calls can be chained. getRelated_staff turns a list of contacts
 * into a JSON array string. switchAllocationType maps a type code to an allocation code by trying
 * four code-set predicates in a fixed order.
 */
package com.selberio.entity.common.base;

import com.google.gson.Gson;
import com.selberio.entity.staff.AtContactEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * The private no-argument constructor makes getInstance the way to get an instance from outside.
 * Accessors(chain = true) makes the generated setters return this rather than void.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class BaseRequestParamsEntity implements Serializable {

    /**
     * Each call returns a new object, so no state is shared between callers; field initialisers
     * give length and page_size 10 and screening_type 0.
     */
    public static BaseRequestParamsEntity getInstance() {
        return new BaseRequestParamsEntity();
    }

    /**
     * 认证时需要
     */
    @Getter
    @Setter
    private String token;
    @Getter
    @Setter
    private String password;
    @Getter
    @Setter
    private String loginName;

    /**
     * 可选 默认为1：顾问
     */
    @Getter
    @Setter
    private Integer type; // 用来做类型标识 例如：角色：（当然也可用于其他类型的标识）0：总部   1：个人顾问  2：机构顾问

    @Getter
    @Setter
    private String currentVersion; //当前版本

    @Getter
    @Setter
    private String appId; // app Id

    @Getter
    @Setter
    private Integer paymentStatus; // 支付类型： 0 未支付 1:已支付

    @Getter
    @Setter
    private Long page;  // 第几页
    @Getter
    @Setter
    private Long page_num; // 第几页
    /**
     * Starts at 10, but a setter call can replace it with any value, including null.
     */
    @Getter
    @Setter
    private Long length = 10L; // 每页显示条数,默认10
    @Getter
    @Setter
    private Long page_size = 10L; // 每页显示条数,默认10

    @Getter
    @Setter
    private Long orderId;

    @Getter
    @Setter
    private String imUserId; // 当前的通信账号

    @Getter
    @Setter
    private Long userId; // 用户标识

    @Getter
    @Setter
    private Integer userType; // 0-留学顾问 1-平台顾问

    /**
     * Starts at 0 rather than null, so a request that never sets it still carries 0.
     */
    @Getter
    @Setter
    private Integer screening_type = 0; //公海池类型 0：未公布 1：commit 2：reservation 3：success

    //优先级 不选:0 默认:1 普通:2 优先:3 紧急:4
    @Getter
    @Setter
    private Integer priority;
    //等级 4：本科 5：硕士 6：博士
    @Getter
    @Setter
    private Integer courseLevel;

    @Getter
    @Setter
    private Integer ddlDays;

    @Getter
    @Setter
    private Integer max_ddl;

    @Getter
    @Setter
    private Integer min_ddl;

    @Getter
    @Setter
    private String search;

    // fileId and fileID differ only in case, so their accessors are written out below
    private Long fileId;

    /**
     * 用于客服关于文件上传审核的标识符
     */
    private Long fileID;

    /**
     * These fields are given explicit accessors, written in the same style as the generated ones.
     */
    public Long getFileID() {
        return fileID;
    }

    public Long getFileId() {
        return fileId;
    }

    /**
     * Returns this so that it chains the same way as the generated setters.
     */
    public BaseRequestParamsEntity setFileID(Long fileID) {
        this.fileID = fileID;
        return this;
    }

    public BaseRequestParamsEntity setFileId(Long fileId) {
        this.fileId = fileId;
        return this;
    }

    @Getter
    @Setter
    private String email;
    @Getter
    @Setter
    private String phonenumber;
    @Getter
    @Setter
    private String areacode;
    @Getter
    @Setter
    private String phonecode;

    @Getter
    @Setter
    private List<String> currentImIds;

    @Getter
    @Setter
    private String fromAccount; // json字符串的 发件人imId

    @Getter
    @Setter
    private String toAccount; // json字符串的 收件人imId

    @Getter
    @Setter
    private Long allocationID;

    @Getter
    @Setter
    private String replyContents;

    @Getter
    @Setter
    private Long clientID;

    @Getter
    @Setter
    private Integer role;

    // customerId and customerID differ only in case, so their accessors are written out below
    private Long customerId;

    /**
     * 用于标识获取某个客户下的申请 的客户id
     */
    private Long customerID;

    public Long getCustomerId() {
        return customerId;
    }

    public BaseRequestParamsEntity setCustomerId(Long customerId) {
        this.customerId = customerId;
        return this;
    }

    public BaseRequestParamsEntity setCustomerID(Long customerID) {
        this.customerID = customerID;
        return this;
    }

    /**
     * allocationType : 20 - 文研顾问 21 - 文书顾问 22 - 客户经理 23 - 销售
     */

    @Getter
    @Setter
    private Integer allocationType;

    // applicationID and applicationId differ only in case, so their accessors are written out below
    private Long applicationID;

    private Long applicationId;

    public Long getApplicationID() {
        return applicationID;
    }

    public BaseRequestParamsEntity setApplicationID(Long applicationID) {
        this.applicationID = applicationID;
        return this;
    }

    public BaseRequestParamsEntity setApplicationId(Long applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    @Getter
    @Setter
    private Long applicationIDS;

    //申请优先级 不选:0 普通:1 优先:2 紧急:3
    @Getter
    @Setter
    private Integer applicationPriorityLevel;

    /**
     * 用户档案尚未填写:0 用户已填档案:1
     */
    @Getter
    @Setter
    private Integer mode;

    /**
     * 列表置顶 不置顶:0 置顶:1
     */

    @Getter
    @Setter
    private Integer toTop;

    /**
     * 申请列表的 documents_id 参数
     */
    @Getter
    @Setter
    private List<String> documents_id;

    /**
     * 申请列表的 related_staff 参数
     * 转换之后的 相关人员姓名的json字符串
     *
     */
    @Getter
    @Setter
    private String related_staff;

    /**
     * This overload neither reads nor writes the related_staff field; it builds its result only
     * from the argument. A null or empty list gives an empty string, not "[]". Otherwise each
     * contact's id and name are copied into a Customer, and the list is serialised with Gson. For
     * example, one contact with id 7 and name x gives a one-element array holding id 7 and name x.
     */
    public String getRelated_staff(ArrayList<AtContactEntity> atContactEntities) {
        String relatedStaffJsonStr = "";
        if(atContactEntities != null && atContactEntities.size() >= 1) {
            List<Customer> list = new ArrayList<>();
            for (AtContactEntity entity : atContactEntities) {
                Customer customer = new Customer();
                customer.setId(entity.getId());
                customer.setName(entity.getName());
                list.add(customer);
            }
            // Gson skips null fields by default, so a contact with a null name gives an object
            // with only its id.
            Gson gson = new Gson();
            relatedStaffJsonStr = gson.toJson(list);
        }
        return relatedStaffJsonStr;
    }

    /**
     * Used only as the shape of each JSON element, so that only id and name are serialised rather
     * than the whole contact.
     */
    @Getter
    @Setter
    @EqualsAndHashCode
    @ToString
    @Accessors(chain = true)
    private class Customer {
        private Long id;
        private String name;
    }

    /**
     * 申请ID
     */
    @Getter
    @Setter
    private Long applicationIdActive;

    //新密码
    @Getter
    @Setter
    private String password_confirmation;

    //招聘信息-操作类型  修改|编辑:update     关闭:shutdown   重新开启:reboot
    @Getter
    @Setter
    private String operationType;

    //招聘信息-部分操作接口所指定的staff 成员！
    @Getter
    @Setter
    private List<Long> staffID;

    //通过逗号隔开的 id组合
    @Getter
    @Setter
    private String staffIds;

    // 订单详情标识
    @Getter
    @Setter
    private String orderItemId;

    @Getter
    @Setter
    private String feedback;

    /**
     * username : 昵称
     */
    @Getter
    @Setter
    private String username;

    // 客户相关经理
    public boolean isKeHuJingLi(Integer type) {
        // A null code gives false instead of throwing when the Integer is unboxed for the
        // comparisons. Any code outside the listed set also gives false.
        if (type != null) {
            return 3 == type || 9 == type || 16 == type || 17 == type || 18 == type || 19 == type;
        }
        return false;
    }

    // 文书专家
    public boolean isWenShu(Integer type) {
        // Covers codes 2, 5–8, 11 and 12. This set does not overlap the sets in the other three
        // predicates.
        if (type != null) {
            return 2 == type || 5 == type || 6 == type || 7 == type || 8 == type || 11 == type || 12 == type;
        }
        return false;
    }

    // 文研专家
    public boolean isWenYan(Integer type) {
        // Covers codes 13–15; like the other predicates it tests the argument, not the type field.
        if (type != null) {
            return 13 == type || 14 == type || 15 == type;
        }
        return false;
    }

    // 销售
    public boolean isXiaoShou(Integer type) {
        if (type != null) {
            // Only code 1 matches; 0 and null give false.
            return 1 == type;
        }
        return false;
    }

    // 返回AllocationType
    public Integer switchAllocationType(Integer type) {
        //用来保存转换好的 allocationType
        Integer who = 0; // 0-初始值,非法值

        // The four code sets are disjoint, so the order of checks does not change the result
        // today. It would matter if a code were added to two sets. For example, type 14 fails
        // isXiaoShou, matches isWenYan and gives 20. Type 4 or 10 matches no set, so who stays 0.
        if (type != null) {
            if (isXiaoShou(type)) {
                who = 23; // 销售顾问
            } else if (isWenYan(type)) {
                who = 20; // 文研顾问
            } else if (isKeHuJingLi(type)) {
                who = 22; // 客户经理
            } else if (isWenShu(type)) {
                who = 21; // 文书顾问
            }
        }
        // Returns 0 for a null or unmatched type; otherwise returns 20, 21, 22 or 23, the values
        // listed for allocationType.
        return who;
    }

}
