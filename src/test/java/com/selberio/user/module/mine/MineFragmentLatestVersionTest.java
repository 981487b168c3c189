/*
 * Runs the version row against a backend that reports the app's own version. Instead of the shared
 * test base, this class starts one backend for the whole class and stops it at the end. It writes
 * an edited copy of the shared data file to a temp file and points the app at it through a system
 * property before any activity starts. The test counts version-check requests to see that startup
 * and the version row each query the server, and that no update prompt appears.
 */
package com.selberio.user.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.selberio.stub.backend.BackendServer;
import com.selberio.user.R;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.MainActivity;
import com.selberio.user.activity.YLAppLication;
import com.selberio.user.dialog.AppVersionDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** 服务端版本与本应用相同（2.1.0）时不提示更新 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentLatestVersionTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // A plain text replace, so it only takes effect if the shared JSON spells the version
        // entry with exactly this spacing; otherwise the data is copied unchanged.
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend-data.json")), StandardCharsets.UTF_8)
                .replace("\"version\": \"2.2.0\"", "\"version\": \"2.1.0\"");
        Path file = Files.createTempFile("backend-data", ".json");
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        TestEnv.backend = new BackendServer(file);
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        TestEnv.backend.start(0);
        // Must be set before the app reads its base URL, hence once per class before any test.
        System.setProperty(YLAppLication.KEY_BASE_URL, TestEnv.backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        TestEnv.stopBackend();
    }

    private static long versionChecks() {
        // Counts only exact matches of the version-check POST in the request log.
        return TestEnv.backend.requests().stream().filter("POST app/customer/AppVersionCheck/checkLatestVersion"::equals).count();
    }

    @Test
    public void sameVersionOffersNothing() {
        TestEnv.loginAs("student01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup issues two checks before the click; the version row adds the third asserted
        // below.
        TestEnv.waitUntil(() -> versionChecks() == 2);

        activity.findViewById(R.id.app_version).performClick();
        TestEnv.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, versionChecks());
        assertEquals("V2.1.0", ((TextView) activity.findViewById(R.id.app_version_tip)).getText().toString());
        // getShownDialogs also keeps dialogs that were already dismissed, so this proves no update
        // prompt was ever shown.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AppVersionDialog));
    }
}
