// 替身 (stand-in): TUIKit's image path helper (chat images under <filesDir>/tuikit/image), written from the app's calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;

public class ImageUtil {

    /** Where an image of the given uuid and type (0 origin, 1 thumb, 2 large) is stored locally. */
    public static String generateImagePath(String uuid, int imageType) {
        return new File(TUIKit.getFileDir("image"), uuid + "_" + imageType).getAbsolutePath();
    }

    /** Local path of the message's original image if it is on the device, else null. */
    public static String getOriginImagePath(MessageInfo msg) {
        if (msg == null || msg.getTimMessage() == null) return null;
        V2TIMMessage timMessage = msg.getTimMessage();
        V2TIMImageElem imageElem = timMessage.getImageElem();
        if (imageElem == null) return null;
        String local = imageElem.getPath();
        if (timMessage.isSelf() && !TextUtils.isEmpty(local) && new File(local).exists()) return local;
        for (V2TIMImageElem.V2TIMImage image : imageElem.getImageList()) {
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                String path = generateImagePath(image.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN);
                if (new File(path).exists()) return path;
            }
        }
        return null;
    }
}
