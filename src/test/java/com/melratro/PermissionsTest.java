package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melratro.Activities.AddMember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PermissionsTest extends AppTestBase {

    static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    static final int GRANTED = PackageManager.PERMISSION_GRANTED, DENIED = PackageManager.PERMISSION_DENIED;

    /** AddMember, with what PermissionUtils reports to it. */
    public static class RecordingAddMember extends AddMember {
        final List<String> reports = new ArrayList<>();
        @Override public void PermissionGranted(int requestCode) { reports.add("granted " + requestCode); }
        @Override public void PartialPermissionGranted(int requestCode, ArrayList<String> granted) { reports.add("partial " + requestCode + " " + granted); }
        @Override public void PermissionDenied(int requestCode) { reports.add("denied " + requestCode); }
        @Override public void NeverAskAgain(int requestCode) { reports.add("never " + requestCode); }
    }

    static void rationaleFor(String... permissions) {
        for (String permission : permissions) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
    }

    static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addMemberAsksForCameraAndStorageAndHearsTheGrant() {
        RecordingAddMember form = start(RecordingAddMember.class);
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(ASKED), Arrays.asList(request.requestedPermissions));
        form.onRequestPermissionsResult(1, ASKED, new int[]{GRANTED, GRANTED, GRANTED});
        assertEquals("[granted 1]", form.reports.toString());

        shadowOf((Application) app()).grantPermissions(ASKED);
        RecordingAddMember again = start(RecordingAddMember.class);
        assertEquals("[granted 1]", again.reports.toString());
    }

    @Test
    public void refusalsAreExplainedOrReported() {
        RecordingAddMember form = start(RecordingAddMember.class);
        form.onRequestPermissionsResult(1, ASKED, new int[]{GRANTED, DENIED, DENIED});
        assertEquals("[never 1]", form.reports.toString());

        rationaleFor(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.onRequestPermissionsResult(1, ASKED, new int[]{GRANTED, DENIED, DENIED});
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Explain here why the app needs permissions", ((TextView) explanation.findViewById(android.R.id.message)).getText().toString());
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(ASKED).subList(1, 3), Arrays.asList(shadowOf(form).getLastRequestedPermission().requestedPermissions));

        form.onRequestPermissionsResult(1, ASKED, new int[]{GRANTED, DENIED, DENIED});
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        form.onRequestPermissionsResult(1, ASKED, new int[]{DENIED, DENIED, DENIED});
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("[never 1, partial 1 [android.permission.CAMERA], denied 1]", form.reports.toString());
    }
}
