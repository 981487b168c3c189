/*
 * Wraps the Retrofit ApiService in one shared repository that turns each backend endpoint into a
 * ready-to-subscribe RxJava Observable or, for two multipart uploads, a Retrofit Call whose result
 * goes to a caller-supplied Callback. Most public methods follow the same path: get a service from
 * FastRetrofit through getApiService, invoke the matching endpoint, attach a fresh FastRetryWhen
 * retry policy, then pass the stream through FastTransformer.switchSchedulers. Methods taking a
 * clientType choose between a user endpoint and a staff endpoint by comparing against the two
 * Constant client-type keys. Upload methods first check that the local file exists, then build an
 * OkHttp multipart file part plus text/plain form fields via toRequestBody. Callers reach the
 * instance only through getInstance, and the only mutable state is mApiService, which is
 * overwritten on every getApiService call.
 */
package com.selberio.retrofit.repository;

import com.aries.library.fast.retrofit.FastRetrofit;
import com.aries.library.fast.retrofit.FastRetryWhen;
import com.aries.library.fast.retrofit.FastTransformer;
import com.aries.library.fast.util.SPUtil;
import com.selberio.constants.Constant;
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
import com.selberio.retrofit.service.ApiService;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Singleton; the private constructor means the only instance is the one getInstance creates.
 */
public class ApiRepository {
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a non-null reference to an instance whose fields are not yet set.
     */
    private static volatile ApiRepository instance;
    /**
     * Runs during construction, so the first service is created when getInstance first builds the
     * instance; getApiService also assigns this field itself, so the assignment here writes the
     * same value a second time.
     */
    private ApiService mApiService = getApiService();

    private ApiRepository() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each constructing their own instance.
     */
    public static ApiRepository getInstance() {
        if (instance == null) {
            synchronized (ApiRepository.class) {
                if (instance == null) {
                    instance = new ApiRepository();
                }
            }
        }
        return instance;
    }

    /**每次调用都重新创建服务*/
    private ApiService getApiService() {
        // Every call asks FastRetrofit for a service again and overwrites the field, so the field
        // always holds the service from the most recent call, and the endpoint methods below never
        // read the field directly.
        mApiService = FastRetrofit.getInstance().createService(ApiService.class);
        return mApiService;
    }

    /**
     * 登录接口
     * */
    public Observable<BaseResponseDataEntity<LoginInfoEntity>> onLogin(BaseRequestParamsEntity params) {
        // Shared pattern: Retrofit's RxJava adapter sends the request only when the returned
        // Observable is subscribed, retryWhen resubscribes according to a new FastRetryWhen
        // created for this request alone, and switchSchedulers is applied last so it wraps the
        // retrying stream.
        return FastTransformer.switchSchedulers(getApiService().onLogin(params).retryWhen(new FastRetryWhen()));
    }

    /**学生获取聊天记录接口
     * 或者与学生相关的员工列表*/
    public Observable<BaseResponseDataEntity<List<ContactInfoEntity>>> getRecentChatLog(BaseRequestParamsEntity params){
        // Same wrapping as onLogin; the body is a list of contacts, which may be empty when the
        // server returns none.
        return FastTransformer.switchSchedulers(getApiService().getRecentChatLog(params).retryWhen(new FastRetryWhen()));
    }
    /**学生获取全部员工列表接口（搜索用）*/
    public Observable<BaseResponseDataEntity<List<ContactInfoEntity>>> getAllStaffList(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getAllStaffList(params).retryWhen(new FastRetryWhen()));
    }
    /**客户分配关系接口*/
    public Observable<BaseResponseDataEntity<List<StaffBindingEntity>>> getClientAllocation(BaseRequestParamsEntity params){
        // The list of staff bindings is returned as parsed, with no filtering here.
        return FastTransformer.switchSchedulers(getApiService().getClientAllocation(params).retryWhen(new FastRetryWhen()));
    }
    /**客户分配关系列表接口*/
    public Observable<BaseResponseDataEntity<StaffBindingMemberParentEntity>> getClientAllocationList(BaseRequestParamsEntity params){
        // Unlike getClientAllocation, the body is a single parent entity rather than a list,
        // matching the ApiService signature.
        return FastTransformer.switchSchedulers(getApiService().getClientAllocationList(params).retryWhen(new FastRetryWhen()));
    }

    /**获取用户信息*/
    public Observable<BaseResponseDataEntity<UserInfoEntity>> getUserInfo(){
        // Takes no parameters, so any user identification has to come from whatever FastRetrofit
        // attaches to the request.
        return FastTransformer.switchSchedulers(getApiService().getUserInfo().retryWhen(new FastRetryWhen()));
    }

    /**获取所有会员列表*/
    public Observable<BaseResponseDataEntity<ContactParentInfoEntity>> getAllCustomerList(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getAllCustomerList(params).retryWhen(new FastRetryWhen()));
    }
    /**分页获取员工列表*/
    public Observable<BaseResponseDataEntity<ContactParentInfoEntity>> getPageStaffList(BaseRequestParamsEntity params){
        // Paging values travel inside params; this method passes them through untouched.
        return FastTransformer.switchSchedulers(getApiService().getPageStaffList(params).retryWhen(new FastRetryWhen()));
    }

    /**学生 登录校验参数*/
    public Observable<BaseResponseDataEntity<SystemAssociateEntity>> getAssociateList(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getAssociateList(params).retryWhen(new FastRetryWhen()));
    }
    /**客户获取当前用户的职业申请详情*/
    public Observable<BaseResponseDataEntity<OrderDetailParentEntity>> getProfessionalApplyDetails(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getProfessionalApplyDetails(params).retryWhen(new FastRetryWhen()));
    }

    /**客户获取当前用户的职业申请列表*/
    public Observable<BaseResponseDataEntity<ProfessionalApplyBean.ProfessionalApplyParentBean>> getProfessionalApplyList(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getProfessionalApplyList(params).retryWhen(new FastRetryWhen()));
    }

    /**获取个人名片**/
    public Observable<BaseResponseDataEntity<PersonalCardEntity>> getPersonalCard(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getPersonalCard(params).retryWhen(new FastRetryWhen()));
    }

    /**修改申请优先级**/
    public Observable<BaseResponseDataEntity<String>> changeApplicationPriorityLevel(BaseRequestParamsEntity2 params){
         // Takes BaseRequestParamsEntity2 rather than BaseRequestParamsEntity; each method's
         // parameter type must match the one its ApiService method declares.
         return FastTransformer.switchSchedulers(getApiService().changeApplicationPriorityLevel(params).retryWhen(new FastRetryWhen()));
    }

    /**获取我的订单列表**/
    public Observable<BaseResponseDataEntity<Map<String, List<OrderObjectEntity>>>> getMyOrderList(BaseRequestParamsEntity params){
        // The body is a map from string keys to order lists, delivered exactly as the converter
        // parses it.
        return FastTransformer.switchSchedulers(getApiService().getMyOrderList(params).retryWhen(new FastRetryWhen()));
    }

    /**获取订单详情**/
    public Observable<BaseResponseDataEntity<OrderStringEntity>> getOrderDetails(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().getOrderDetails(params).retryWhen(new FastRetryWhen()));
    }

    /**订单获取订单过程**/
    public Observable<BaseResponseDataEntity<OrderStringEntity>> getOrderProcess(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().getOrderProcess(params).retryWhen(new FastRetryWhen()));
    }

    /**员工获取客户列表**/
    public Observable<BaseResponseDataEntity<List<StaffBindingEntity>>> getStaffList(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getStaffList(params).retryWhen(new FastRetryWhen()));
    }

    /**客户的学生会员，更换职业申请，获取对应职业的员工列表**/
    public Observable<BaseResponseDataEntity<BaseResponseListDataEntity<MyTeacherEntity>>> getMyTeachersList(BaseRequestParamsEntity params){
         // The list arrives wrapped twice, in a list-data entity inside the response entity.
         return FastTransformer.switchSchedulers(getApiService().getMyTeachersList(params).retryWhen(new FastRetryWhen()));
    }

    /**重置密码**/
    public Observable<BaseResponseDataEntity<String>> resetPassword(int clientType,BaseRequestParamsEntity params){
        // Dispatch by client type: a value equal to KEY_CLIENT_TYPE_USER calls the user endpoint,
        // one equal to KEY_CLIENT_TYPE_STAFF calls the staff endpoint.
        if(Constant.Constants.KEY_CLIENT_TYPE_USER == clientType){
            return FastTransformer.switchSchedulers(getApiService().resetPasswordUser(params).retryWhen(new FastRetryWhen()));
        }else if(Constant.Constants.KEY_CLIENT_TYPE_STAFF == clientType){
            return FastTransformer.switchSchedulers(getApiService().resetPasswordStaff(params).retryWhen(new FastRetryWhen()));
        }
        // Any clientType matching neither key gives null instead of an Observable, so callers must
        // null-check before subscribing.
        return  null;
    }

    /**
     * Same user/staff dispatch and null fallback as resetPassword, routed to the phone-code
     * endpoints.
     */
    public Observable<BaseResponseDataEntity<String>> resetPasswordPhoneCode(int clientType,BaseRequestParamsEntity params){
        if(Constant.Constants.KEY_CLIENT_TYPE_USER == clientType){
            return FastTransformer.switchSchedulers(getApiService().resetPasswordPhoneCodeUser(params).retryWhen(new FastRetryWhen()));
        }else if(Constant.Constants.KEY_CLIENT_TYPE_STAFF == clientType){
            return FastTransformer.switchSchedulers(getApiService().resetPasswordPhoneCodeStaff(params).retryWhen(new FastRetryWhen()));
        }
        return  null;
    }

    /**
     * Same dispatch as resetPasswordPhoneCode, routed to the verify endpoints; null for an unknown
     * clientType.
     */
    public Observable<BaseResponseDataEntity<String>> verifyResetPasswordPhoneCode(int clientType,BaseRequestParamsEntity params){
        if(Constant.Constants.KEY_CLIENT_TYPE_USER == clientType){
            return FastTransformer.switchSchedulers(getApiService().verifyResetPasswordPhoneCodeUser(params).retryWhen(new FastRetryWhen()));
        }else if(Constant.Constants.KEY_CLIENT_TYPE_STAFF == clientType){
            return FastTransformer.switchSchedulers(getApiService().verifyResetPasswordPhoneCodeStaff(params).retryWhen(new FastRetryWhen()));
        }
        return  null;
    }

    /**
     * Passes BaseRequestParamsEntity2 through and returns a CustomerDataEntity body under the
     * standard retry and scheduler wrapping.
     */
    public Observable<BaseResponseDataEntity<CustomerDataEntity>> setApplicationReadTag(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().setApplicationReadTag(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<CustomerDataEntity>> updateClientInfo(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().updateClientInfo(params).retryWhen(new FastRetryWhen()));
    }

    /**
     * The only group call whose body is a list of strings; the other group calls return a plain
     * string or, for createImGroup, a GroupInfoEntity.
     */
    public Observable<BaseResponseDataEntity<List<String>>> removeGroupMember(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().removeGroupMember(params).retryWhen(new FastRetryWhen()));
    }
    public Observable<BaseResponseDataEntity<String>> addGroupMember(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().addGroupMember(params).retryWhen(new FastRetryWhen()));
    }
    public Observable<BaseResponseDataEntity<String>> addMixedGroupMember(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().addMixedGroupMember(params).retryWhen(new FastRetryWhen()));
    }
    public Observable<BaseResponseDataEntity<String>> destroyImGroup(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().destroyImGroup(params).retryWhen(new FastRetryWhen()));
    }
    /**
     * Takes BaseRequestParamsEntity3, like the two modify calls below.
     */
    public Observable<BaseResponseDataEntity<GroupInfoEntity>> createImGroup(BaseRequestParamsEntity3 params){
        return FastTransformer.switchSchedulers(getApiService().createImGroup(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<String>> modifyGroupName(BaseRequestParamsEntity3 params){
        return FastTransformer.switchSchedulers(getApiService().modifyGroupName(params).retryWhen(new FastRetryWhen()));
    }
    public Observable<BaseResponseDataEntity<String>> modifyGroupMemberNameCard(BaseRequestParamsEntity3 params){
        return FastTransformer.switchSchedulers(getApiService().modifyGroupMemberNameCard(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<MessageInfoEntity>> getMessageDetail(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getMessageDetail(params).retryWhen(new FastRetryWhen()));
    }
    /**
     * The message list is nested inside a BaseSearchEntity, which sits inside the response entity.
     */
    public Observable<BaseResponseDataEntity<BaseSearchEntity<List<MessageListEntity>>>> getMessageList(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getMessageList(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<String>> deleteUploadFile(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().deleteUploadFile(params).retryWhen(new FastRetryWhen()));
    }
    /**
     * Sends params as a normal request object, not as multipart; the multipart uploads are
     * documentFileUpload, uploadInfo and storeMessageFile below.
     */
    public Observable<BaseResponseDataEntity<String>> uploadFile(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().uploadFile(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<SpliceObjectEntity>> getFileList(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getFileList(params).retryWhen(new FastRetryWhen()));
    }
    /**获取员工调整申请的文件*/
    public Observable<BaseResponseDataEntity<ResultFilesEntity>> getChangeFiles(BaseRequestParamsEntity params){
        // Response type is ResultFilesEntity, whereas getFileList returns SpliceObjectEntity.
        return FastTransformer.switchSchedulers(getApiService().getChangeFiles(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<String>> deleteDocument(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().deleteDocument(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<String>> reportChatOperation(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().reportChatOperation(params).retryWhen(new FastRetryWhen()));
    }

    /**获取我的文档列表*/
    public Observable<BaseResponseDataEntity<SpliceObjectEntity>> getMyDocumentsList(){
        // Takes no parameters, like getUserInfo.
        return FastTransformer.switchSchedulers(getApiService().getMyDocumentsList().retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<String>> submitFeedback(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().submitFeedback(params).retryWhen(new FastRetryWhen()));
    }

    /**
     * Uses BaseRequestParamsEntity2 for its request.
     */
    public Observable<BaseResponseDataEntity<String>> operationRelatedStaff(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().operationRelatedStaff(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<CustomerDataEntity>> getImChatPermission(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getImChatPermission(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<CustomerDataEntity>> replyStore(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().replyStore(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<CustomerDataEntity>> getImUserType(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().getImUserType(params).retryWhen(new FastRetryWhen()));
    }
    /**
     * The invoice comes back as a plain string body.
     */
    public Observable<BaseResponseDataEntity<String>> getOrderInvoice(BaseRequestParamsEntity2 params){
        return FastTransformer.switchSchedulers(getApiService().getOrderInvoice(params).retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseResponseDataEntity<String>> setApplicationToTop(BaseRequestParamsEntity params){
        return FastTransformer.switchSchedulers(getApiService().setApplicationToTop(params).retryWhen(new FastRetryWhen()));
    }

    /**
     * Same user/staff dispatch as resetPassword; returns null when clientType matches neither key.
     */
    public Observable<BaseResponseDataEntity<VersionEntity>> checkLatestVersion(int clientType,BaseRequestParamsEntity params){
        if(Constant.Constants.KEY_CLIENT_TYPE_USER == clientType){
            return FastTransformer.switchSchedulers(getApiService().checkLatestVersionUser(params).retryWhen(new FastRetryWhen()));
        }else if(Constant.Constants.KEY_CLIENT_TYPE_STAFF == clientType){
            return FastTransformer.switchSchedulers(getApiService().checkLatestVersionStaff(params).retryWhen(new FastRetryWhen()));
        }
        return  null;
    }

    /**
     * Same user/staff dispatch; returns null for any other clientType.
     */
    public Observable<BaseResponseDataEntity<String>> sendResetLinkEmail(int clientType,BaseRequestParamsEntity params){
        if(Constant.Constants.KEY_CLIENT_TYPE_USER == clientType){
            return FastTransformer.switchSchedulers(getApiService().sendResetLinkEmailUser(params).retryWhen(new FastRetryWhen()));
        }else if(Constant.Constants.KEY_CLIENT_TYPE_STAFF == clientType){
            return FastTransformer.switchSchedulers(getApiService().sendResetLinkEmailStaff(params).retryWhen(new FastRetryWhen()));
        }
        return  null;
    }

    /**
     * Returns null both when the file is missing and when clientType is unknown, so a null result
     * alone does not tell the caller which case occurred.
     */
    public Observable<BaseResponseDataEntity<CustomerDataEntity>> renewAvatar(int clientType,String path){
        File file = new File(path);
        // The existence check comes before any request body is built, so a bad path fails here
        // rather than during the upload.
        if (!file.exists()) {
            return  null;
        }
        // OkHttp's file body reads the file when the request is written, not now, so the file must
        // still exist when the subscription actually sends it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The part is named "file" with the file's own name; the document uploads below name
        // theirs "upload".
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        if(Constant.Constants.KEY_CLIENT_TYPE_USER == clientType){
            return FastTransformer.switchSchedulers(getApiService().renewAvatarUser(filePart).retryWhen(new FastRetryWhen()));
        }else if(Constant.Constants.KEY_CLIENT_TYPE_STAFF == clientType){
            return FastTransformer.switchSchedulers(getApiService().renewAvatarStaff(filePart).retryWhen(new FastRetryWhen()));
        }
        return  null;
    }

    /**
     * Wraps a string as a text/plain part so it travels as an ordinary multipart form field next
     * to the file part.
     */
    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**提交我的文档*/
    public Observable<BaseResponseDataEntity<FileMessageUploadEntity>> documentFileUpload(int applicationFileType,String path) {
        // Returns null when the path does not exist; otherwise builds the multipart request and
        // wraps it like the other Observable methods.
        File file = new File(path);
        if (!file.exists()) {
            return  null;
        }
        // The media type is always image/jpg, whatever the file's real extension or contents.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        Map<String, RequestBody> params = new HashMap<>();
        // The int is turned into text by concatenation, e.g. applicationFileType 3 becomes the
        // field value "3".
        params.put("application_file_type", toRequestBody(""+applicationFileType));
        return FastTransformer.switchSchedulers(getApiService().documentFileUpload(params, filePart).retryWhen(new FastRetryWhen()));
    }

    /**提交我的文档*/
    public void uploadInfo(String imgPathStr,int applicationFileType,String name ,Long customerId, Callback<BaseResponseDataEntity<FileMessageUploadEntity>> callback) {

        FastRetrofit.getRetrofit();
        // The token saved under the "apiToken" key is sent as the api_token form field of this
        // request.
        String api_token = SPUtil.getString("apiToken");

        Map<String, RequestBody> params = new HashMap<>();
        // Callback-based rather than Rx: there is no FastRetryWhen retry and no switchSchedulers,
        // so the result arrives wherever Retrofit delivers enqueue callbacks.
        File file = new File(imgPathStr);
        if (!file.exists()) {
            // On a missing file the failure is reported right away on the calling thread with a
            // null Call, so the callback's onFailure must accept a null Call.
            callback.onFailure(null, new FileNotFoundException(imgPathStr));
            // Returning here keeps the code from building a body and sending a request for a file
            // that does not exist.
            return;
        }

        /**根据文件创建请求体*/
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        /**表单字段名为 upload，附带文件名和文件内容*/
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        params.put("application_file_type", toRequestBody(""+applicationFileType));
        params.put("api_token", toRequestBody(api_token));
        // String concatenation never throws on a null Long: a null customerId is sent as the text
        // "null", and 42 is sent as "42".
        params.put("customerId", toRequestBody(""+customerId));

        // The Call is not stored, so nothing in this class can cancel the upload after it is
        // enqueued.
        Call<BaseResponseDataEntity<FileMessageUploadEntity>> call = getApiService().uploadInfo(params,filePart);
        call.enqueue(callback);

    }


    /**上传消息文件*/
    public void storeMessageFile(String imgPathStr, int applicationFileType, String name, Long customerId, Callback<BaseResponseDataEntity<FileMessageUploadEntity>> callback) {

        // Works like uploadInfo but without the token field, and reports a missing file through
        // the callback in the same way.
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(imgPathStr);
        if (!file.exists()) {
            callback.onFailure(null, new FileNotFoundException(imgPathStr));
            return;
        }

        /**根据文件创建请求体*/
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        /**表单字段名为 upload，附带文件名和文件内容*/
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        // Field names here are documentsType and customerID, unlike application_file_type and
        // customerId in uploadInfo; each must match what its endpoint expects.
        params.put("documentsType", toRequestBody(""+applicationFileType));
        // As in uploadInfo, a null customerId becomes the text "null".
        params.put("customerID", toRequestBody(""+customerId));

        Call<BaseResponseDataEntity<FileMessageUploadEntity>> call = getApiService().storeMessageFile(params,filePart);
        // enqueue returns at once; success or failure reaches the callback asynchronously.
        call.enqueue(callback);

    }



}
