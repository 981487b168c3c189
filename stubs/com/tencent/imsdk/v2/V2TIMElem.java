// 替身 (stand-in): base of the IM message elements, written from the app's calls.
package com.tencent.imsdk.v2;

public class V2TIMElem {

    /** Download progress in bytes. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }
}
