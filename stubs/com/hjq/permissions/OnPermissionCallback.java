// 替身 (stand-in): replacement for XXPermissions' OnPermissionCallback, written from the app's calls.
package com.hjq.permissions;

import java.util.List;

/** Result of {@link XXPermissions#request(OnPermissionCallback)}; delivered on the main thread. */
public interface OnPermissionCallback {

    /** All requested permissions are granted ({@code all} is then true). */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some requested permissions are not granted; {@code permissions} lists those.
     * {@code never}: at least one was denied permanently ("don't ask again"), so only the
     * settings page ({@link XXPermissions#startPermissionActivity}) can still grant it.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
