// 替身 (stand-in): TUIKit's UI model of one chat message, built from a V2TIMMessage; written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;

import java.io.File;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_UNKNOWN = 0xFF;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private String id;
    private String fromUser;
    private String showName;
    private String faceUrl;
    private boolean self;
    private boolean group;
    private int msgType = MSG_TYPE_UNKNOWN;
    private int status = MSG_STATUS_SEND_SUCCESS;
    private long msgTime;
    private String summary;
    private String dataPath;
    private Uri dataUri;
    private V2TIMMessage timMessage;
    private String referenceMsgId;
    private MessageInfo referenceMessage;

    /** Builds the UI model; file/image/video messages get the local path where their content is (or will be) stored. */
    public static MessageInfo create(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.timMessage = msg;
        info.id = msg.getMsgID();
        info.fromUser = msg.getSender();
        info.faceUrl = msg.getFaceUrl();
        info.self = msg.isSelf();
        info.group = !TextUtils.isEmpty(msg.getGroupID());
        info.msgTime = msg.getTimestamp();
        info.referenceMsgId = msg.getReferenceMsgID();
        info.status = msg.getStatus(); // the MSG_STATUS_* values are the SDK's
        String name = info.group ? msg.getNameCard() : null;
        if (TextUtils.isEmpty(name)) name = msg.getNickName();
        if (TextUtils.isEmpty(name)) name = msg.getSender();
        info.showName = name;

        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.msgType = MSG_TYPE_TEXT;
                info.summary = msg.getTextElem().getText();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE: {
                V2TIMFileElem e = msg.getFileElem();
                info.msgType = MSG_TYPE_FILE;
                info.summary = "[文件] " + e.getFileName();
                info.setDataPath(localOr(e.getPath(), new File(TUIKit.getFileDir("file"), e.getUUID()).getAbsolutePath()));
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: {
                V2TIMImageElem e = msg.getImageElem();
                info.msgType = MSG_TYPE_IMAGE;
                info.summary = "[图片]";
                String origin = null;
                for (V2TIMImageElem.V2TIMImage image : e.getImageList()) {
                    if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) origin = image.getUUID();
                }
                info.setDataPath(localOr(e.getPath(), ImageUtil.generateImagePath(origin, V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN)));
                break;
            }
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO: {
                V2TIMVideoElem e = msg.getVideoElem();
                info.msgType = MSG_TYPE_VIDEO;
                info.summary = "[视频]";
                info.setDataPath(localOr(e.getVideoPath(), new File(TUIKit.getFileDir("video"), e.getVideoUUID()).getAbsolutePath()));
                break;
            }
            // Sound, location, custom and other element types land here and stay MSG_TYPE_UNKNOWN
            // in this stub, while TUIKit's own message conversion gives sound messages an audio
            // type of their own.
            default:
                info.summary = "[不支持的消息]";
        }
        return info;
    }

    /** The sender's local copy if it is on this device, else where the download goes. */
    private static String localOr(String local, String download) {
        return !TextUtils.isEmpty(local) && new File(local).exists() ? local : download;
    }

    /** Short text for lists and quotes. */
    public String getSummary() {
        return summary;
    }

    public String getId() {
        return id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isGroup() {
        return group;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
        this.dataUri = Uri.fromFile(new File(dataPath));
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /** Id of the quoted message, or null. */
    public String getReferenceMsgId() {
        return referenceMsgId;
    }

    /** The quoted message once resolved (null if none / not found). */
    public MessageInfo getReferenceMessage() {
        return referenceMessage;
    }

    public void setReferenceMessage(MessageInfo referenceMessage) {
        this.referenceMessage = referenceMessage;
    }
}
