// 替身 (stand-in): replacement for FastLib's FastUtil, written from the app's calls.
package com.aries.library.fast.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FastUtil {

    private FastUtil() {
    }

    public static void startActivity(Context context, Class<?> activity) {
        startActivity(context, activity, null);
    }

    public static void startActivity(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
