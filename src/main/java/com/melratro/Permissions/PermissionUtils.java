package com.melratro.Permissions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions on behalf of an activity that implements PermissionResultCallback
 * and reports the outcome to it.
 */
public class PermissionUtils {

    Activity current_activity;
    PermissionResultCallback permissionResultCallback;
    ArrayList<String> permission_list = new ArrayList<>();
    String dialog_content = "";
    int req_code;

    public PermissionUtils(Context context) {
        this.current_activity = (Activity) context;
        this.permissionResultCallback = (PermissionResultCallback) context;
    }

    /**
     * Requests those of the permissions not yet granted; reports PermissionGranted at once when
     * all of them already are.
     */
    public void check_permission(ArrayList<String> permissions, String dialog_content, int request_code) {
        this.permission_list = permissions;
        this.dialog_content = dialog_content;
        this.req_code = request_code;

        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(current_activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (listPermissionsNeeded.isEmpty()) {
            permissionResultCallback.PermissionGranted(request_code);
        } else {
            ActivityCompat.requestPermissions(current_activity, listPermissionsNeeded.toArray(new String[0]), request_code);
        }
    }

    /**
     * All granted: PermissionGranted. Some refused where Android asks for a rationale: the
     * explanation, then a new request, or on cancel PartialPermissionGranted / PermissionDenied.
     * Refused for good: NeverAskAgain. An interrupted request reports nothing.
     */
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return; // an interrupted request (Android allows one at a time) reports nothing
        }
        final ArrayList<String> granted = new ArrayList<>();
        boolean rationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(current_activity, permissions[i])) {
                rationale = true;
            }
        }
        if (granted.size() == grantResults.length) {
            permissionResultCallback.PermissionGranted(requestCode);
        } else if (rationale) {
            new AlertDialog.Builder(current_activity)
                    .setMessage(dialog_content)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            check_permission(permission_list, dialog_content, req_code);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (granted.isEmpty()) {
                                permissionResultCallback.PermissionDenied(requestCode);
                            } else {
                                permissionResultCallback.PartialPermissionGranted(requestCode, granted);
                            }
                        }
                    })
                    .show();
        } else {
            permissionResultCallback.NeverAskAgain(requestCode);
        }
    }
}
