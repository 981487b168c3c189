// 替身 (stand-in): video element of an IM message; downloadVideo copies the service's copy of the video.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    private final ImServiceStandIn.VideoData d;

    V2TIMVideoElem(ImServiceStandIn.VideoData d) {
        this.d = d;
    }

    /** Local path on the sender's device ("" if none). */
    public String getVideoPath() {
        return d.path == null ? "" : d.path;
    }

    public String getVideoUUID() {
        return d.uuid;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        ImServiceStandIn.get().download(d.source, path, callback);
    }
}
