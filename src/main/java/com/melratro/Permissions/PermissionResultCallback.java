/*
 * Callbacks through which the outcome of a permission request is reported, each keyed by its
 * request code.
 */
package com.melratro.Permissions;

import java.util.ArrayList;

public interface PermissionResultCallback {
     void PermissionGranted(int request_code);
     void PartialPermissionGranted(int request_code, ArrayList<String> grantedPermissions);
     void PermissionDenied(int request_code);
     void NeverAskAgain(int request_code);
}
