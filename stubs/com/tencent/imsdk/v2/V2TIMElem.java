// 替身 (stand-in): base of the IM message elements, written from the app's calls.
package com.tencent.imsdk.v2;

public class V2TIMElem {

    /** Download progress (the app's callbacks do not read it). */
    public static class V2ProgressInfo {
    }
}
