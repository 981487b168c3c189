package com.selberio.retrofit.service;

import com.selberio.entity.common.CustomerDataEntity;
import com.selberio.entity.common.LoginInfoEntity;
import com.selberio.entity.common.SpliceObjectEntity;
import com.selberio.entity.common.VersionEntity;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.common.base.BaseResponseListDataEntity;
import com.selberio.entity.common.base.BaseSearchEntity;
import com.selberio.entity.staff.BaseRequestParamsEntity2;
import com.selberio.entity.staff.BaseRequestParamsEntity3;
import com.selberio.entity.staff.ContactInfoEntity;
import com.selberio.entity.staff.ContactParentInfoEntity;
import com.selberio.entity.staff.FileMessageUploadEntity;
import com.selberio.entity.staff.GroupInfoEntity;
import com.selberio.entity.staff.MessageInfoEntity;
import com.selberio.entity.staff.MessageListEntity;
import com.selberio.entity.staff.OrderDetailParentEntity;
import com.selberio.entity.staff.PersonalCardEntity;
import com.selberio.entity.staff.ProfessionalApplyBean;
import com.selberio.entity.staff.ResultFilesEntity;
import com.selberio.entity.staff.StaffBindingEntity;
import com.selberio.entity.staff.StaffBindingMemberParentEntity;
import com.selberio.entity.staff.SystemAssociateEntity;
import com.selberio.entity.user.MyTeacherEntity;
import com.selberio.entity.user.OrderObjectEntity;
import com.selberio.entity.user.OrderStringEntity;
import com.selberio.entity.user.UserInfoEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The interface Api service.
 */
public interface ApiService {

  /*----------------------------------------------公共接口--------------------------------------------*/
  /**
   * User login observable.
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/user/login")
  Observable<BaseResponseDataEntity<LoginInfoEntity>> onLogin(@Body BaseRequestParamsEntity params);

  /**
   * 获取最新App版本
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/customer/AppVersionCheck/checkLatestVersion")
  Observable<BaseResponseDataEntity<VersionEntity>> checkLatestVersionUser(@Body BaseRequestParamsEntity params);

  /**
   * 获取最新App版本
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/StaffAppVersionCheck/checkLatestVersion")
  Observable<BaseResponseDataEntity<VersionEntity>> checkLatestVersionStaff(@Body BaseRequestParamsEntity params);




  /*----------------------------------------------家长接口--------------------------------------------*/



  /**
   * 家长获取老师列表
   *
   * @param params the params
   * @return the my teachers list
   */
  @POST("api/v1/app/customer/im/getMyTeachersList")
  Observable<BaseResponseDataEntity<BaseResponseListDataEntity<MyTeacherEntity>>> getMyTeachersList(@Body BaseRequestParamsEntity params);




  /**
   * 获取申请列表
   *
   * @return the my order list
   */
  @POST("api/v1/app/customer/order/getMyOrderList")
  Observable<BaseResponseDataEntity<Map<String, List<OrderObjectEntity>>>> getMyOrderList(@Body BaseRequestParamsEntity params);


  /**
   * 获取进度详情
   *
   * @param params the params
   * @return the order details
   */
  @POST("api/v1/app/customer/order/getOrderProcess")
  Observable<BaseResponseDataEntity<OrderStringEntity>> getOrderDetails(@Body BaseRequestParamsEntity2 params);


  /**
   * 获取订单进度
   *
   * @param params the params
   * @return the order Process
   */
  @POST("api/v1/app/customer/order/getOrderProcess")
  Observable<BaseResponseDataEntity<OrderStringEntity>> getOrderProcess(@Body BaseRequestParamsEntity2 params);


  /**
   * 获取订单Invoice
   *
   * @param params the params
   * @return the order Invoice
   */
  @POST("api/v1/app/customer/order/getOrderInvoice")
  Observable<BaseResponseDataEntity<String>> getOrderInvoice(@Body BaseRequestParamsEntity2 params);

  /**
   * 获取用户信息
   *
   * @return the user info
   */
  @POST("api/v1/app/customer/user/getInfo")
  Observable<BaseResponseDataEntity<UserInfoEntity>> getUserInfo();


  /**
   * 上传头像
   *
   * @param file the file
   * @return the observable
   */
  @Multipart
  @POST("api/v1/app/customer/user/renewAvatar")
  Observable<BaseResponseDataEntity<CustomerDataEntity>> renewAvatarUser(@Part MultipartBody.Part file);


  /**
   * 重置密码
   *
   * @return the observable
   */
  @POST("api/v1/app/customer/user/resetPassword")
  Observable<BaseResponseDataEntity<String>> resetPasswordUser(@Body BaseRequestParamsEntity params);




  /**
   * 发送重置连接邮件
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/customer/user/sendResetLinkEmail")
  Observable<BaseResponseDataEntity<String>> sendResetLinkEmailUser(@Body BaseRequestParamsEntity params);





  /**
   * 异议反馈接口
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/customer/AppFeedback/submitFeedback")
  Observable<BaseResponseDataEntity<String>> submitFeedback(@Body BaseRequestParamsEntity params);




  /**
   * 上传文件
   *
   * @param options the options
   * @param file    the file
   * @return the observable
   */
  @Multipart
  @POST("api/v1/app/customer/file/documentFileUpload")
  Observable<BaseResponseDataEntity<FileMessageUploadEntity>> documentFileUpload(@PartMap Map<String, RequestBody> options, @Part MultipartBody.Part file);

  /**
   * 获取申请下的文件
   * @return the observable
   */
  @POST("api/v1/app/customer/file/getMyDocumentsList")
  Observable<BaseResponseDataEntity<SpliceObjectEntity>> getMyDocumentsList();

  /**
   * 删除文件
   * @param params the params
   * @return  the observable
   */
  @POST("api/v1/app/customer/file/deleteDocument")
  Observable<BaseResponseDataEntity<String>> deleteDocument(@Body BaseRequestParamsEntity params);



  /*-------------------------------------------------员工接口----------------------------------------*/



  /**
   * 获取业务列表
   *
   * @param params the params
   * @return the professional apply list
   */
  @POST("api/v1/app/staff/order/getMyOrderListV2")
  Observable<BaseResponseDataEntity<ProfessionalApplyBean.ProfessionalApplyParentBean>> getProfessionalApplyList(@Body BaseRequestParamsEntity params);

  /**
   * 获取进度详情
   *
   * @param params the params
   * @return the order details
   */
  @POST("api/v1/app/staff/order/getOrderProcessV2")
  Observable<BaseResponseDataEntity<OrderDetailParentEntity>> getProfessionalApplyDetails(@Body BaseRequestParamsEntity params);

  /**
   * 换绑申请
   */
   @POST("api/v1/app/staff/customer/getClientAllocation")
   Observable<BaseResponseDataEntity<List<StaffBindingEntity>>> getClientAllocation(@Body BaseRequestParamsEntity params);

   /**
    * 获取老师列表
    */
   @POST("api/v1/app/staff/customer/page/getClientAllocationList")
   Observable<BaseResponseDataEntity<StaffBindingMemberParentEntity >> getClientAllocationList(@Body BaseRequestParamsEntity params);



  /**
   * 上传头像
   *
   * @param file the file
   * @return the observable
   */
  @Multipart
  @POST("api/v1/app/staff/user/renewAvatar")
  Observable<BaseResponseDataEntity<CustomerDataEntity>> renewAvatarStaff(@Part MultipartBody.Part file);

  /**
   * 添加群人员
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/addMixedGroupMember")
  Observable<BaseResponseDataEntity<String>> addMixedGroupMember(@Body BaseRequestParamsEntity2 params);

  /**
   * 修改群名称
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/modifyGroupName")
  Observable<BaseResponseDataEntity<String>> modifyGroupName(@Body BaseRequestParamsEntity3 params);


  /**
   * 获取聊天权限
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/getImChatPermission")
  Observable<BaseResponseDataEntity<CustomerDataEntity>> getImChatPermission(@Body BaseRequestParamsEntity params);

  /**
   * 修改群名片
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/modifyGroupMemberNameCard")
  Observable<BaseResponseDataEntity<String>> modifyGroupMemberNameCard(@Body BaseRequestParamsEntity3 params);

  /**
   * 获取用户类型
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/getImUserType")
  Observable<BaseResponseDataEntity<CustomerDataEntity>> getImUserType(@Body BaseRequestParamsEntity params);
  /**
   * 获取群名片
   * @return the observable
   */
  @POST("api/v1/app/staff/im/getNamecard")
  Observable<BaseResponseDataEntity<PersonalCardEntity>> getPersonalCard(@Body BaseRequestParamsEntity params);
  /**
   * 更改应用标记已读
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/message_board/read")
  Observable<BaseResponseDataEntity<CustomerDataEntity>> setApplicationReadTag(@Body BaseRequestParamsEntity2 params);
  /**
   * 获取通讯录列表
   *
   * @return the observable
   */
  @POST("api/v1/app/staff/im/getAllStaffList")
  Observable<BaseResponseDataEntity<List<StaffBindingEntity>>> getStaffList(@Body BaseRequestParamsEntity params);

  /**
   * 获取最近联系人
   *
   * @return the observable
   */
  @POST("api/v1/app/staff/im/getRecentChatLog")
  Observable<BaseResponseDataEntity<List<ContactInfoEntity>>> getRecentChatLog(@Body BaseRequestParamsEntity params);


  /**
   * 获取通讯录信息
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/getAllCustomerList")
  Observable<BaseResponseDataEntity<ContactParentInfoEntity>> getAllCustomerList(@Body BaseRequestParamsEntity params);



    /**
     * 获取公司员工
     *
     * @param params the params
     * @return the observable
     */
    @POST("api/v1/app/staff/im/getAllStaffList")
    Observable<BaseResponseDataEntity<List<ContactInfoEntity>>> getAllStaffList(@Body BaseRequestParamsEntity params);

  /**
   * 分页获取公司员工
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/page/getAllStaffList")
  Observable<BaseResponseDataEntity<ContactParentInfoEntity>> getPageStaffList(@Body BaseRequestParamsEntity params);


    /**
     * 获取档案列表
     *
     * @param params the params
     * @return the observable
     */
    @POST("api/v1/app/staff/file/getApplicationFilesV2")
    Observable<BaseResponseDataEntity<SpliceObjectEntity>> getFileList(@Body BaseRequestParamsEntity params);


    /**
     * 上传文件
     */
    @POST("api/v1/app/staff/file/documentFileUploadV2")
    Observable<BaseResponseDataEntity<String>> uploadFile(@Body BaseRequestParamsEntity params);

    /**
     * 上传文件
     *
     * @param options the options
     * @param file    the file
     * @return the call
     */
    @Multipart
    @POST("api/v1/app/staff/file/documentFileUploadV2")
    Call<BaseResponseDataEntity<FileMessageUploadEntity>> uploadInfo(@PartMap Map<String, RequestBody> options, @Part MultipartBody.Part file);


    /***上传文件信息
     */
  @Multipart
  @POST("api/v1/app/staff/messageBoard/storeMessageFile")
  Call<BaseResponseDataEntity<FileMessageUploadEntity>> storeMessageFile(@PartMap Map<String, RequestBody> options, @Part MultipartBody.Part file);

  /**
   * 获取工单详情
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/messageBoard/getReplyList")
  Observable<BaseResponseDataEntity<MessageInfoEntity>> getMessageDetail(@Body BaseRequestParamsEntity params);
  /**
   * 新增或修改档案列表
   *
   * @return the observable
   */
  @POST("api/v1/app/staff/file/getChangeFilesV2")
  Observable<BaseResponseDataEntity<ResultFilesEntity>> getChangeFiles(@Body BaseRequestParamsEntity params);

  /**
   * 修改档案信息
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/customer/updateClientInfo")
  Observable<BaseResponseDataEntity<CustomerDataEntity>> updateClientInfo(@Body BaseRequestParamsEntity params);

  /**
   * 获取工单列表
   *
   * @param params the params
   * @return the message list
   */
  @POST("api/v1/app/staff/messageBoard/getMessageList")
  Observable<BaseResponseDataEntity<BaseSearchEntity<List<MessageListEntity>>>> getMessageList(@Body BaseRequestParamsEntity params);


  /**
   * 删除上传的文件
   */
  @POST("api/v1/app/staff/file/deleteDocumentV2")
  Observable<BaseResponseDataEntity<String>> deleteUploadFile(@Body BaseRequestParamsEntity params);


  /**
   * 获取关联人列表
   */
  @POST("api/v1/app/staff/messageBoard/getAssociateList")
  Observable<BaseResponseDataEntity<SystemAssociateEntity>> getAssociateList(@Body BaseRequestParamsEntity params);


  /**
   * 修改应用优先级
   */
  @POST("api/v1/message_board/priority")
  Observable<BaseResponseDataEntity<String>> changeApplicationPriorityLevel(@Body BaseRequestParamsEntity2 params);

  /**
   * 修改应用是否置顶接口
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/message_board/toTop")
  Observable<BaseResponseDataEntity<String>> setApplicationToTop(@Body BaseRequestParamsEntity params);
  /**
   * 新建群成员
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/addGroupMember")
  Observable<BaseResponseDataEntity<String>> addGroupMember(@Body BaseRequestParamsEntity2 params);
  /**
   * 删除群成员
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/removeGroupMember")
  Observable<BaseResponseDataEntity<List<String>>> removeGroupMember(@Body BaseRequestParamsEntity2 params);
  /**
   * 批量修改关联人
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/message_board/relatedStaff")
  Observable<BaseResponseDataEntity<String>> operationRelatedStaff(@Body BaseRequestParamsEntity2 params);

  /**
   * 回复工单
   */
  @POST("api/v1/app/staff/messageBoard/replyStore")
  Observable<BaseResponseDataEntity<CustomerDataEntity>> replyStore(@Body BaseRequestParamsEntity2 params);
  /**
   * 创建群
   * 群转化
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/staff/im/createImGroup")
  Observable<BaseResponseDataEntity<GroupInfoEntity>> createImGroup(@Body BaseRequestParamsEntity3 params);

  /**
   * 重置密码页面发送重置码
   *
   * @return the observable
   */
  @POST("api/v1/app/staff/user/resetPasswordPhoneCode")
  Observable<BaseResponseDataEntity<String>> resetPasswordPhoneCodeStaff(@Body BaseRequestParamsEntity params);
  /**
   * 重置密码
   *
   * @return the observable
   */
  @POST("api/v1/app/staff/user/resetPassword")
  Observable<BaseResponseDataEntity<String>> resetPasswordStaff(@Body BaseRequestParamsEntity params);
  /**
   * 发送重置邮件连接
   *
   * @return the observable
   */
  @POST("api/v1/app/staff/user/sendResetLinkEmail")
  Observable<BaseResponseDataEntity<String>> sendResetLinkEmailStaff(@Body BaseRequestParamsEntity params);
  /**
   * 校验是否可以修改密码
   *
   * @return the observable
   */
  @POST("api/v1/app/staff/user/verifyResetPasswordPhoneCode")
  Observable<BaseResponseDataEntity<String>> verifyResetPasswordPhoneCodeStaff(@Body BaseRequestParamsEntity params);

  /**
   * 解散群聊
   */
  @POST("api/v1/app/staff/im/destroyImGroup")
  Observable<BaseResponseDataEntity<String>> destroyImGroup(@Body BaseRequestParamsEntity2 params);


  /**
   * 上报聊天操作
   */
  @POST("api/v1/app/staff/im/reportChatOperation")
  Observable<BaseResponseDataEntity<String>> reportChatOperation(@Body BaseRequestParamsEntity params);


  /**
   * 校验是否可以修改密码
   *
   * @param params the params
   * @return the observable
   */
  @POST("api/v1/app/customer/user/verifyResetPasswordPhoneCode")
  Observable<BaseResponseDataEntity<String>> verifyResetPasswordPhoneCodeUser(@Body BaseRequestParamsEntity params);

  /**
   * 重置密码页面发送重置码
   */

  @POST("api/v1/app/customer/user/resetPasswordPhoneCode")
  Observable<BaseResponseDataEntity<String>> resetPasswordPhoneCodeUser(@Body BaseRequestParamsEntity params);


}
