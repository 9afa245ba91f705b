/*
 * Requests one permission only when the check finds it missing; a permission already granted leads
 * to no request at all.
 */
package com.tallaVia;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks the system for a permission that is not granted yet. The caller's onResume picks up the
 * grant.
 */
public class PermissionHelper {

    public void checkAndRequestPermissions(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The system sends the user's answer back to the activity under requestCode.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
