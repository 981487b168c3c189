/*
 * Checks WebViewActivity's handling of its "url" extra. A url is loaded into the WebView, and the
 * last loaded URL is read back through its Robolectric shadow. Without the extra, the activity
 * finishes at once.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends BackendTest {

    @Test
    public void loadsTheGivenPageAndClosesWithoutOne() {
        String url = "https://www.app-portal.example/app/UserAgreement.html";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                        .putExtra("url", url).putExtra("showTitle", true)).setup().get();
        assertFalse(page.isFinishing());
        // The WebView's shadow records the last URL it was asked to load, so this proves the extra
        // reached loadUrl.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.awv_web_view)).getLastLoadedUrl());

        // 只带类名的启动（协议弹窗先这样打开一次）
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)).setup().get();
        // With only the class name in the intent, the activity finishes during setup.
        assertTrue(empty.isFinishing());
    }
}
