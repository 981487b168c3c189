// 替身 (stand-in): video element of an IM message; downloadVideo copies the service's copy of the video.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    private final ImServiceStandIn.VideoData data;

    V2TIMVideoElem(ImServiceStandIn.VideoData data) {
        this.data = data;
    }

    /** Local path on the sender's device ("" if none). */
    public String getVideoPath() {
        return data.path == null ? "" : data.path;
    }

    public String getVideoUUID() {
        return data.uuid;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        ImServiceStandIn.get().download(data.source, path, callback);
    }
}
