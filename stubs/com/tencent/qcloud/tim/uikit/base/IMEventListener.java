// 替身 (stand-in): TUIKit's IM event listener, only the forced-offline event the app handles.
package com.tencent.qcloud.tim.uikit.base;

/**
 * onForceOffline is abstract here, so every listener must implement it. In TUIKit this class gives
 * its event methods default bodies.
 */
public abstract class IMEventListener {
    /** The account logged in on another device; this login was put offline. */
    public abstract void onForceOffline();
}
