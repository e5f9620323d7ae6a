package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.melratro.Activities.AddMember;
import com.melratro.Activities.Registration;
import com.melratro.Helper.DbHelperAdapter;
import com.melratro.Services.SyncMemberListService;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class SyncTest extends AppTestBase {

    /** Saves a form through AddMember while offline, with the given ID proof controls. */
    static void savedOffline(String mobile, int... idProofControls) throws InterruptedException {
        Thread.sleep(1000); // a form's unique_id is the second it was opened in
        offline();
        AddMember form = start(AddMember.class);
        fillMember(form, mobile, idProofControls);
        submit(form);
        online();
    }

    /** Opens AddMember online and runs the sync service that it starts. */
    static SyncMemberListService runSyncStartedByAddMember() {
        start(AddMember.class);
        return runStartedService(SyncMemberListService.class);
    }

    static String[] uploadedFields(File[] files) {
        return Arrays.stream(files).map(f -> f.getName().substring(0, f.getName().lastIndexOf('_'))).sorted().toArray(String[]::new);
    }

    @Test
    public void sendsSavedFormsUploadsByProofsPresentAndStops() throws Exception {
        register(newNumber());
        String both = newNumber(), first = newNumber();
        savedOffline(both, R.id.attach_document_type1, R.id.attach_document_type2);
        savedOffline(first, R.id.attach_document_type1);
        SyncMemberListService service = runSyncStartedByAddMember();
        waitFor("both forms answered", () -> shadowOf((Application) app()).getAllStartedServices().size() == 2);
        assertEquals("rows kept until their files are uploaded", 2, new DbHelperAdapter(app()).GetMemberList().size());
        // the uploads start in the order the answers arrive: run each and look at what arrived
        for (int i = 0; i < 2; i++) {
            runNextUpload();
        }
        assertEquals("[applicant_photo, certificate, id_proof1, id_proof2]", Arrays.toString(uploadedFields(uploadedFiles(both, 4))));
        assertEquals("[applicant_photo, certificate, id_proof1]", Arrays.toString(uploadedFields(uploadedFiles(first, 3))));
        waitFor("rows deleted once uploaded", () -> new DbHelperAdapter(app()).GetMemberList().isEmpty());
        waitFor("the service to stop itself", () -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aFailureAnswerKeepsTheRow() throws Exception {
        app().getSharedPreferences(Registration.GHUGE_SHARED_PREFS, 0).edit().putString(Registration.GHUGE_USER_ID, "0").commit();
        savedOffline(newNumber(), R.id.attach_document_type1);
        SyncMemberListService service = runSyncStartedByAddMember();
        waitFor("the service to stop itself", () -> shadowOf(service).isStoppedBySelf());
        assertEquals("0", new DbHelperAdapter(app()).GetMemberList().get(0).getSink_flag());
    }
}
