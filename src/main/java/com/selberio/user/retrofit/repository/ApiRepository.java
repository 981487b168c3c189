/*
 * Wraps the app's REST calls in a lazily created singleton. Most request methods get an ApiService
 * from FastRetrofit, add the FastRetryWhen retry policy, and pass the Observable through
 * FastTransformer.switchSchedulers, so each caller receives a scheduler-switched stream. Files are
 * uploaded three ways: a multipart Observable sent to a caller-given base URL, and two callback
 * methods. The callback methods read the token from shared preferences under "apiToken" and
 * enqueue Retrofit calls.
 */
package com.selberio.user.retrofit.repository;

import android.content.Context;

import com.aries.library.fast.retrofit.FastRetrofit;
import com.aries.library.fast.retrofit.FastRetryWhen;
import com.aries.library.fast.retrofit.FastTransformer;
import com.aries.library.fast.util.SPUtil;
import com.selberio.user.activity.YLAppLication;
import com.selberio.user.base.LoginBaseEntity;
import com.selberio.user.base.UrlBaseEntity;
import com.selberio.user.entity.DeleteFileEntity;
import com.selberio.user.entity.EmailEntity;
import com.selberio.user.entity.FeedbackEntity;
import com.selberio.user.entity.FileUploadEntity;
import com.selberio.user.entity.FileUploadResponse;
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
import com.selberio.user.retrofit.service.ApiService;
import com.selberio.user.retrofit.service.FileUploadService;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class ApiRepository extends BaseRepository {

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ApiRepository instance;
    /**
     * Replaced on every getApiService() call, so it holds whichever service proxy was created
     * last.
     */
    private ApiService mApiService;

    /**
     * Private, so getInstance is the only way to create an instance.
     */
    private ApiRepository() {
        mApiService = getApiService();
    }

    /**
     * Asks FastRetrofit for a new service on each call and stores it in mApiService. The request
     * methods below call this method instead of reading the field.
     */
    private ApiService getApiService() {
        mApiService = FastRetrofit.getInstance().createService(ApiService.class);
        return mApiService;
    }

    /**
     * ファイルをマルチパート形式で指定URLへアップロードする
     */
    private Observable<ResponseBody> getApiService(String baseUrl,String api_token,int application_file_type,File file){

        // Wraps the raw file bytes for the "upload" part of the form.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The type is sent as a decimal string, so 3 becomes "3". The file part keeps the local
        // file name.
        MultipartBody uploadBody =new MultipartBody.Builder()
                .addFormDataPart("application_file_type", application_file_type+"")//ファイルの種類
                .addFormDataPart("api_token", api_token)
                .addFormDataPart("upload", file.getName(), requestBody)//ファイル
                .build();
        // Posts to the given baseUrl, not the service's configured base URL, and adds no retry
        // policy here.
        return FastRetrofit.getInstance().uploadFile(baseUrl,uploadBody);
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building an instance.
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

    private RequestBody toRequestBody(String value) {
        //マルチパート用のプレーンテキストのリクエストボディを作成する
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        // Used for non-file multipart fields so the server receives them as plain strings.
        return body;
    }



    /**
     * retryWhen wraps only the network call. switchSchedulers is then applied to the retried
     * stream.
     */
    public Observable<FileUploadEntity> deleteUploadFile(DeleteFileEntity deleteFileEntity){
        return FastTransformer.switchSchedulers(
                getApiService().deleteUploadFile(deleteFileEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * Sends an upload described by an entity through ApiService, unlike the overload below, which
     * streams an actual File.
     */
    public Observable<FileUploadEntity> doUploadFile(UploadFileEntity uploadFileEntity){
        return FastTransformer.switchSchedulers(
                getApiService().uploadSingleFile(uploadFileEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * The image argument is sent as application_file_type. There is no retry policy, so a failed
     * upload reaches the subscriber at once.
     */
    public Observable<ResponseBody> doUploadFile(String baseUrl,String api_token, int image, File files){
        return FastTransformer.switchSchedulers(
                getApiService(baseUrl,api_token,image,files)
        );
    }

    /**
     * 機能:ファイルリスト取得
     */
    public Observable<FileUploadEntity> getFileList(UserIEntity userIEntity){
        return FastTransformer.switchSchedulers(
                getApiService().getFileList(userIEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:名刺詳細情報
     */
    public Observable<UserInfoEntity> getNameCard(UserIDEntity userIDEntity){
        return FastTransformer.switchSchedulers(
                getApiService().getNameCard(userIDEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:注文詳細情報
     */
    public Observable<ResponseDataEntity<Map<String, OrderEntity<String>>>> getOrderDetails(RequestDataEntity requestDataEntity){
        // The payload is a map keyed by string whose values are orders typed with String items.
        return FastTransformer.switchSchedulers(
                getApiService().getOrderDetails(requestDataEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:領収書リスト
     */
    public Observable<ResponseDataEntity<Map<String, List<String>>>> getOrderInvoice(RequestDataEntity requestDataEntity){
        // Each map value is a list of strings, not order objects.
        return FastTransformer.switchSchedulers(
                getApiService().getOrderInvoice(requestDataEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:注文リスト取得
     */
    public Observable<ResponseDataEntity<Map<String, List<OrderEntity<OrderItemImageEntity>>>>> getOrderList(RequestDataEntity requestDataEntity){
        // Like the detail call, except each map value is a list of orders typed with
        // OrderItemImageEntity items.
        return FastTransformer.switchSchedulers(
                getApiService().getOrderList(requestDataEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:注文進捗
     */
    public Observable<ResponseDataEntity<Map<String, OrderEntity<String>>>> getOrderProcess(RequestDataEntity requestDataEntity){
        // Uses the same request and response shape as getOrderDetails but a different ApiService
        // endpoint.
        return FastTransformer.switchSchedulers(
                getApiService().getOrderProcess(requestDataEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能：ユーザー情報
     */
    public Observable<UserInfoEntity> getUserInfo(UserIEntity userIEntity) {
        return FastTransformer.switchSchedulers(
                getApiService().getUserInfo(userIEntity).retryWhen(new FastRetryWhen())
        );
    }

	/**
     * 機能：バージョンチェック情報戻るAPI
     */
    public Observable<GetVersionEntity> getVersion(VersionEntity versionEntity) {
        return FastTransformer.switchSchedulers(
                getApiService().getVersion(versionEntity).retryWhen(new FastRetryWhen())
        );
    }


    /**
     * 機能:ログイン
     */
    public Observable<LoginBaseEntity> onLogin(UserEntity userEntity) {
        // Because retryWhen resubscribes the upstream, a retried login issues the request again
        // with the same entity.
        return FastTransformer.switchSchedulers(
                getApiService().onLogin(userEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:パスワードリセット用リンクのメール送信　EmailEntity
     */
    public Observable<UrlBaseEntity> resetEmail(EmailEntity emailEntity) {
        return FastTransformer.switchSchedulers(
                getApiService().resetEmail(emailEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:パスワードのリセット　PhoneCodeEntity
     */
    public Observable<UrlBaseEntity> resetPassword(PhoneCodeEntity phoneCodeEntity) {
        return FastTransformer.switchSchedulers(
                getApiService().resetPassword(phoneCodeEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:認証コードの送信　PhoneCodeEntity
     */
    public Observable<UrlBaseEntity> sendCode(PhoneCodeEntity phoneCodeEntity) {
        return FastTransformer.switchSchedulers(
                getApiService().sendCode(phoneCodeEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:送信フィードバック情報
     */
    public Observable<UrlBaseEntity> submitFeedback(FeedbackEntity feedbackEntity) {
        return FastTransformer.switchSchedulers(
                getApiService().submitFeedback(feedbackEntity).retryWhen(new FastRetryWhen())
        );
    }

    /**
     * 機能:ヘッダイメージ変更
     */
    public void updateAvatar(String path, Callback<ResponseDataEntity<ImChatPermissionEntity>> callback) {
        // If no token is stored, the preference read returns an empty string, and that empty
        // string is still sent.
        Context context = YLAppLication.getContext();
        String api_token = (String) SPUtil.get(context,"apiToken","");
        Map<String, RequestBody> params =  new HashMap<>();
        File file = new File(path);
        // For a missing file, no request is made, and the callback gets onFailure with a null call
        // and a null throwable. Callbacks must therefore tolerate both being null.
        if (!file.exists()) {
            callback.onFailure(null, null);
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part files = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        params.put("api_token", toRequestBody(api_token));
        // Retrofit runs the call asynchronously and reports through the callback. No retry or
        // scheduler switch applies on this path.
        getApiService().updateAvatar(params, files).enqueue(callback);
    }

    public void uploadInfo(String filePath, int type, String key, Callback<FileUploadResponse> callback) {
        // Uses FastRetrofit's shared Retrofit to build a FileUploadService rather than going
        // through ApiService.
        Retrofit retrofit = FastRetrofit.getRetrofit();

        Context context = YLAppLication.getContext();
        String api_token = (String) SPUtil.get(context,"apiToken","");
        Map<String, RequestBody> params = new HashMap<>();

        File file = new File(filePath);
        if (!file.exists()) {
            // Here the failure carries a FileNotFoundException holding the path, though the call
            // argument is still null.
            callback.onFailure(null, new FileNotFoundException(filePath));
            return;
        }
        // Declared as image/jpg whatever the file's actual extension.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part files = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        // Sent as text, so type 2 becomes "2". This mirrors the field name used by the Observable
        // upload.
        params.put("application_file_type", toRequestBody(type+""));
        params.put("api_token", toRequestBody(api_token));
        retrofit.create(FileUploadService.class).uploadInfo(params, files).enqueue(callback);
    }

    /**
     * 機能:認証コードの妥当性を確認　PhoneCodeEntity
     */
    public Observable<UrlBaseEntity> verifyCode(PhoneCodeEntity phoneCodeEntity) {
        // Validates a code obtained through sendCode, and returns the same UrlBaseEntity shape as
        // the other password-reset steps.
        return FastTransformer.switchSchedulers(
                getApiService().verifyCode(phoneCodeEntity).retryWhen(new FastRetryWhen())
        );
    }
}
