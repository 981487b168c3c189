/*
 * Declares the Retrofit endpoints the app calls for login, password reset by email or phone code,
 * feedback, orders and invoices, version check, user and name-card info, document files and avatar
 * upload. Every method is an HTTP POST; all but updateAvatar send one entity as the request body
 * and return an RxJava Observable, so no request goes out until something subscribes. updateAvatar
 * is multipart and returns a Call that the caller must execute or enqueue. Several responses use
 * ResponseDataEntity around a string-keyed map of orders or string lists.
 */
package com.selberio.user.retrofit.service;

import com.selberio.user.base.LoginBaseEntity;
import com.selberio.user.base.UrlBaseEntity;
import com.selberio.user.entity.DeleteFileEntity;
import com.selberio.user.entity.EmailEntity;
import com.selberio.user.entity.FeedbackEntity;
import com.selberio.user.entity.FileUploadEntity;
import com.selberio.user.entity.GetVersionEntity;
import com.selberio.user.entity.ImChatPermissionEntity;
import com.selberio.user.entity.OrderEntity;
import com.selberio.user.entity.OrderItemImageEntity;
import com.selberio.user.entity.PhoneCodeEntity;
import com.selberio.user.entity.RequestDataEntity;
import com.selberio.user.entity.UploadFileEntity;
import com.selberio.user.entity.UserEntity;
import com.selberio.user.entity.UserIDEntity;
import com.selberio.user.entity.UserIEntity;
import com.selberio.user.entity.UserInfoEntity;
import com.selberio.user.entity.VersionEntity;
import com.selberio.user.entity.base.ResponseDataEntity;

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
 * Paths with a leading slash resolve from the root of the base URL's host and drop any path the
 * base URL has, while paths without one, such as login, order list, order detail and invoice, are
 * appended to the base URL's path; getOrderProcess and getOrderDetails name the same order-process
 * path and return the same type, differing only in that slash, so they reach one endpoint only
 * when the base URL has no path. In updateAvatar each PartMap entry becomes a form part named by
 * its key, and the file part carries its own name and file name.
 */
public interface ApiService {

    /**
     * 機能:ログイン
     */
    @POST("appapi/User/login")
    Observable<LoginBaseEntity> onLogin(@Body UserEntity userEntity);

    /**
     * 機能:パスワードリセット用リンクのメール送信
     */
    @POST("/appapi/user/sendResetLinkEmail")
    Observable<UrlBaseEntity> resetEmail(@Body EmailEntity emailEntity);

    /**
     * 機能:パスワードのリセット
     */
    @POST("/appapi/user/resetPassword")
    Observable<UrlBaseEntity> resetPassword(@Body PhoneCodeEntity codeEntity);

    /**
     * 機能:認証コードの送信
     */
    @POST("/appapi/user/resetPasswordPhoneCode")
    Observable<UrlBaseEntity> sendCode(@Body PhoneCodeEntity phoneCodeEntity);

    /**
     * 機能:送信フィードバック情報
     */
    @POST("/appapi/AppFeedback/submitFeedback")
    Observable<UrlBaseEntity> submitFeedback(@Body FeedbackEntity feedbackEntity);

    /**
     * 機能:認証コードの妥当性を確認
     */
    @POST("/appapi/user/verifyResetPasswordPhoneCode")
    Observable<UrlBaseEntity> verifyCode(@Body PhoneCodeEntity phoneCodeEntity);

    /**
     * 機能:注文リスト取得
     */
    @POST("appapi/v2/order/getMyOrderList")
    Observable<ResponseDataEntity<Map<String, List<OrderEntity<OrderItemImageEntity>>>>> getOrderList(@Body RequestDataEntity requestDataEntity);

    /**
     * 機能:注文進捗
     */
    @POST("/appapi/order/getOrderProcess")
    Observable<ResponseDataEntity<Map<String, OrderEntity<String>>>> getOrderProcess(@Body RequestDataEntity requestDataEntity);

    /**
     * 機能:注文詳細情報
     */
    @POST("appapi/order/getOrderProcess")
    Observable<ResponseDataEntity<Map<String, OrderEntity<String>>>> getOrderDetails(@Body RequestDataEntity requestDataEntity);


    /**
     * 機能:ユーザーの領収書リストを取得する
     */
    @POST("appapi/order/getOrderInvoice")
    Observable<ResponseDataEntity<Map<String, List<String>>>> getOrderInvoice(@Body RequestDataEntity requestDataEntity);

    /**
     * 機能：バージョンチェック情報戻るAPI
     */
    @POST("/appapi/AppVersionCheck/checkLatestVersion")
    Observable<GetVersionEntity> getVersion(@Body VersionEntity versionEntity);

    /**
     * 機能：ユーザー情報
     */
    @POST("/appapi/user/getInfo")
    Observable<UserInfoEntity> getUserInfo(@Body UserIEntity userIEntity);

    /**
     * 機能:名刺詳細情報
     */
    @POST("/appapi/im/getNamecard")
    Observable<UserInfoEntity> getNameCard(@Body UserIDEntity userIDEntity);

    /**
     * 機能:ファイルリスト取得
     */
    @POST("/appapi/file/getMyDocumentsList")
    Observable<FileUploadEntity> getFileList(@Body UserIEntity userIEntity);

    /**
     * 単一のアップロードファイル
     */
    @POST("/appapi/file/documentFileUpload")
    Observable<FileUploadEntity> uploadSingleFile(@Body UploadFileEntity uploadFileEntity);

    /**
     * ファイルを削除する
     */
    @POST("/appapi/file/deleteDocument")
    Observable<FileUploadEntity> deleteUploadFile(@Body DeleteFileEntity deleteFileEntity);

    /**
     * ヘッダ画像の変更
     */
    @Multipart
    @POST("/appapi/user/renewAvatar")
    Call<ResponseDataEntity<ImChatPermissionEntity>> updateAvatar(@PartMap Map<String, RequestBody> params,
                                                              @Part MultipartBody.Part files);
}
