// 替身 (stand-in): file element of an IM message; downloadFile copies the service's copy of the file.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    private final ImServiceStandIn.FileData d;

    V2TIMFileElem(ImServiceStandIn.FileData d) {
        this.d = d;
    }

    /** Local path on the sender's device ("" if none). */
    public String getPath() {
        return d.path == null ? "" : d.path;
    }

    public String getFileName() {
        return d.fileName;
    }

    public String getUUID() {
        return d.uuid;
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        ImServiceStandIn.get().download(d.source, path, callback);
    }
}
