package com.selberio.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.library.fast.util.SPUtil;
import com.selberio.stub.backend.BackendServer;
import com.selberio.stub.backend.GenerateTestUserSig;
import com.selberio.user.activity.YLAppLication;
import com.tencent.imsdk.v2.ImServiceStandIn;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** 测试环境：本机的后端替身，应用的接口地址指向它；等待异步结果。 */
public final class TestEnv {
    /**
     * Set by startBackend and read by tests and by loginAs, which needs it started first.
     */
    public static BackendServer backend;

    private TestEnv() {
    }

    /** 在 @BeforeClass 中调用：应用创建时读取接口地址设置项。 */
    public static BackendServer startBackend() throws Exception {
        // The path is relative to the working directory the tests run in.
        backend = new BackendServer(Paths.get("stubs/backend-data.json"));
        backend.start(0);
        System.setProperty(YLAppLication.KEY_BASE_URL, backend.baseUrl());
        return backend;
    }

    public static void stopBackend() {
        // Guards against a stop without a prior start.
        if (backend != null) {
            backend.stop();
        }
    }

    /** 已登录状态（不经过登录页）：令牌与 IM 账号写入 SP，并登录 IM 替身。 */
    public static void loginAs(String imUserId) {
        ImServiceStandIn.resetForTest();
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        SPUtil.put(context, "apiToken", backend.loginToken(imUserId));
        SPUtil.put(context, "qqIMUserId", imUserId);
        SPUtil.put(context, "hasAgreeTip", 1);
        // A one-element array lets the anonymous callback set the flag.
        boolean[] done = {false};
        TUIKit.login(imUserId, GenerateTestUserSig.genTestUserSig(imUserId), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The AssertionError is thrown on whichever thread runs the callback.
                throw new AssertionError(errMsg);
            }
        });
        waitUntil(() -> done[0]);
    }

    /** 运行主线程消息直到条件成立（最多 10 秒）。 */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline; with the 20 ms sleep, the condition is checked about every 20 ms
        // plus the time idling takes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper runs posted tasks, so results that other threads hand to the
            // main thread become visible.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last pass still
            // succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 正在显示的某类弹窗，没有时为 null。 */
    public static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first shown dialog of that type that is still on screen; dialogs shown
            // earlier and already dismissed are skipped.
            if (type.isInstance(d) && d.isShowing()) {
                return type.cast(d);
            }
        }
        return null;
    }

    /** 视图树中文字恰为 text 的 TextView，没有时为 null。 */
    public static TextView findText(View view, String text) {
        // The text must match exactly; the search is depth-first and returns the first match,
        // checking a view before its children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 视图树中可见的文字，逐行 "id: 文字"。 */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String id = "-";
            // Views without an id print "-", and an id with no resource name prints as "#"
            // followed by its number.
            if (view.getId() != View.NO_ID) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (android.content.res.Resources.NotFoundException e) {
                    id = "#" + view.getId();
                }
            }
            // A TextView whose id entry is title and whose text is Hello adds the line "title:
            // Hello".
            out.append(id).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
