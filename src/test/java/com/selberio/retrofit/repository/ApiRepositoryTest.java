package com.selberio.retrofit.repository;

import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest extends BackendTest {

    @Test
    public void staffUploadFileRequestIsSent() {
        TestEnv.loginAs("student01");
        // Both callbacks are empty because only the outgoing request matters here.
        ApiRepository.getInstance().uploadFile(BaseRequestParamsEntity.getInstance()).subscribe(response -> {
        }, error -> {
        });
        TestEnv.waitUntil(() -> TestEnv.backend.requests().contains("POST app/staff/file/documentFileUploadV2"));
    }
}
