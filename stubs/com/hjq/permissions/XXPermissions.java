// 替身 (stand-in): replacement for the XXPermissions library entry point, written from the app's calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and asks for permissions.
 * <pre>
 * XXPermissions.with(activity).permission(Permission.CAMERA).request(callback);
 * </pre>
 * Runtime permissions are asked with the system dialog (through a headless fragment added to the
 * FragmentActivity given as context); the special ones (notifications, overlay, all-files
 * access) by opening their settings page and checking again when the user comes back.
 * Exactly one callback method is called: onGranted(all requested, true) when everything is granted,
 * otherwise onDenied(the ones still missing, never).
 */
public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.request";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // This stub does no manifest check; the library, in debuggable builds, throws when a
        // requested permission is not declared in AndroidManifest.xml.
        List<String> denied = deniedOf(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(permissions, true);
        } else if (!(context instanceof FragmentActivity)) {
            callback.onDenied(denied, false); // the application context: nothing to show a dialog on
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /** Whether the permission is granted now. */
    public static boolean isGranted(Context context, String permission) {
        if (Permission.NOTIFICATION_SERVICE.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isRuntimeGranted(context, Permission.READ_EXTERNAL_STORAGE)
                    && isRuntimeGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return isRuntimeGranted(context, permission);
    }

    /** Opens the app's page in the system settings (where the user can change any permission). */
    public static void startPermissionActivity(Activity activity) {
        activity.startActivity(appDetailsIntent(activity));
    }

    // ---------------------------------------------------------------- helpers

    private static boolean isRuntimeGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true; // granted at install time
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    private static Intent appDetailsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    /** Settings page for a special permission, or null when the device has none. */
    private static Intent settingsIntent(Context context, String permission) {
        Intent intent = null;
        if (Permission.NOTIFICATION_SERVICE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Permission.SYSTEM_ALERT_WINDOW.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        } else if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        PackageManager pm = context.getPackageManager();
        if (intent != null && intent.resolveActivity(pm) != null) {
            return intent;
        }
        Intent details = appDetailsIntent(context);
        return details.resolveActivity(pm) != null ? details : null;
    }

    /**
     * Headless fragment that runs one request: the runtime dialog first, then each special
     * permission's settings page, then reports and removes itself.
     */
    public static final class RequestFragment extends Fragment {

        private static final int REQUEST_RUNTIME = 0x0A51;
        private static final int REQUEST_SPECIAL = 0x0A52;

        List<String> permissions;
        OnPermissionCallback callback;
        private final List<String> askedRuntime = new ArrayList<>();
        private final List<String> pendingSpecial = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Context context = requireContext();
            for (String p : permissions) {
                if (isGranted(context, p)) {
                    continue;
                }
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(p) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    addRuntime(context, Permission.READ_EXTERNAL_STORAGE);
                    addRuntime(context, Permission.WRITE_EXTERNAL_STORAGE);
                } else if (Permission.isSpecial(p)) {
                    pendingSpecial.add(p);
                } else {
                    addRuntime(context, p);
                }
            }
            if (!askedRuntime.isEmpty()) {
                requestPermissions(askedRuntime.toArray(new String[0]), REQUEST_RUNTIME);
            } else {
                askNextSpecial();
            }
        }

        private void addRuntime(Context context, String p) {
            if (!askedRuntime.contains(p) && !isRuntimeGranted(context, p)) {
                askedRuntime.add(p);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (requestCode == REQUEST_RUNTIME) {
                askNextSpecial();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SPECIAL) {
                askNextSpecial();
            }
        }

        private void askNextSpecial() {
            Context context = requireContext();
            while (!pendingSpecial.isEmpty()) {
                Intent intent = settingsIntent(context, pendingSpecial.remove(0));
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_SPECIAL);
                    return; // continue in onActivityResult
                }
            }
            finish(context);
        }

        private void finish(Context context) {
            List<String> denied = deniedOf(context, permissions);
            boolean never = false;
            for (String p : askedRuntime) {
                // Asked just now, still denied and no rationale allowed: "don't ask again" was chosen.
                never |= !isRuntimeGranted(context, p) && !shouldShowRequestPermissionRationale(p);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted(permissions, true);
            } else {
                // When some permissions stay denied, this stub calls only onDenied; the library
                // also calls onGranted with the granted part and false when at least one was
                // granted.
                callback.onDenied(denied, never);
            }
        }
    }
}
