// 替身 (stand-in): image element of an IM message (original / thumb, both served from one held file).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;

    private final ImServiceStandIn.ImageData data;

    V2TIMImageElem(ImServiceStandIn.ImageData data) {
        this.data = data;
    }

    /** Local path on the sender's device ("" if none). */
    public String getPath() {
        return data.path == null ? "" : data.path;
    }

    /**
     * Only the origin and thumb images are listed here. The SDK's list can also hold a large
     * image, V2TIM_IMAGE_TYPE_LARGE.
     */
    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_ORIGIN, data.uuid));
        list.add(new V2TIMImage(V2TIM_IMAGE_TYPE_THUMB, data.uuid + "_thumb"));
        return list;
    }

    public class V2TIMImage {
        private final int type;
        private final String uuid;

        V2TIMImage(int type, String uuid) {
            this.type = type;
            this.uuid = uuid;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        /** The "CDN" url: the url given in the data file, else the held file as a file:// url. */
        public String getUrl() {
            if (data.url != null && !data.url.isEmpty()) return data.url;
            return ImServiceStandIn.get().resolve(data.source).toURI().toString();
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            ImServiceStandIn.get().download(data.source, path, callback);
        }
    }
}
