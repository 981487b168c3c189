package com.selberio.user;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** 用后端替身的测试：每个测试类一个新的替身（数据从数据文件重新读入）。 */
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestEnv.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestEnv.stopBackend();
    }
}
