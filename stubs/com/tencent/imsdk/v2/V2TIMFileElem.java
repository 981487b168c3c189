// 替身 (stand-in): file element of an IM message; downloadFile copies the service's copy of the file.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    private final ImServiceStandIn.FileData data;

    V2TIMFileElem(ImServiceStandIn.FileData data) {
        this.data = data;
    }

    /** Local path on the sender's device ("" if none). */
    public String getPath() {
        return data.path == null ? "" : data.path;
    }

    public String getFileName() {
        return data.fileName;
    }

    public String getUUID() {
        return data.uuid;
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        ImServiceStandIn.get().download(data.source, path, callback);
    }
}
