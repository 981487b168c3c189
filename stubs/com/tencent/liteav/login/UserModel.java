// 替身 (stand-in): TUIKit-live's user model (public fields), written from the app's calls.
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
}
