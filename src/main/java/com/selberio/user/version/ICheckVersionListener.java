/*
 * Callback pair: one hook for confirming an update, one for cancelling.
 */
package com.selberio.user.version;

public interface ICheckVersionListener {

    /**
     * 更新
     */
    void onOkClick();

    /**
     * 取消
     */
    void onCancle();

}
