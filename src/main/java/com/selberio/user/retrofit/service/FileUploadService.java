/*
 * Declares a multipart Retrofit upload to the same document-upload path that
 * ApiService.uploadSingleFile posts an entity to; each map entry becomes a part named by its key,
 * plus one file part.
 */
package com.selberio.user.retrofit.service;

import com.selberio.user.entity.FileUploadResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface FileUploadService {

    //ファイルをアップロードする
    @Multipart
    @POST("/appapi/file/documentFileUpload")
    Call<FileUploadResponse> uploadInfo(@PartMap Map<String, RequestBody> params,
                                        @Part MultipartBody.Part files);
}
