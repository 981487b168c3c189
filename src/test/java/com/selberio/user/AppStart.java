package com.selberio.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 启动应用（README 的启动命令）：Robolectric 作宿主，启动 stubs/ 的后端替身，
 * 像点击桌面图标一样打开启动页，打印屏幕上可见的内容。
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static {
        // The backend starts when the class loads, before the test creates the application, so the
        // base-URL property is already set when the app reads it.
        try {
            TestEnv.startBackend();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("后端替身: " + TestEnv.backend.baseUrl());
        // The launcher intent declared for the package decides which activity opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selberio.user");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs the tasks posted during startup so their views and dialogs exist before anything is
        // printed.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(TestEnv.visibleTexts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + dialog.getClass().getSimpleName());
            System.out.print(TestEnv.visibleTexts(dialog.getWindow().getDecorView()));
        }
    }
}
