/*
 * Declares only a private static openFile method taking a context and URL.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

public class TbsUtil {

    private static void openFile(final Context context, String fileUrl) {

    }



}
