package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melratro.Activities.AddMember;
import com.melratro.Activities.DownloadFile;
import com.melratro.Bean.MemberBean;
import com.melratro.Helper.DbHelperAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddMemberTest extends AppTestBase {

    /** Registers a worker, fills and submits a member online; returns the DownloadFile intent. */
    static Intent addMemberOnline(String mobile) throws Exception {
        register(newNumber());
        AddMember form = start(AddMember.class);
        fillMember(form, mobile, R.id.attach_document_type1);
        submit(form);
        return nextScreen();
    }

    @Test
    public void onlineSubmitPostsUploadsAndOpensDownload() throws Exception {
        String mobile = newNumber();
        Intent download = addMemberOnline(mobile);
        assertEquals(DownloadFile.class.getName(), download.getComponent().getClassName());
        assertEquals(14, download.getStringExtra("unique_id").length());
        runNextUpload();
        String[] uploaded = Arrays.stream(uploadedFiles(mobile, 3)).map(File::getName).sorted().toArray(String[]::new);
        assertTrue(uploaded[0], uploaded[0].startsWith("applicant_photo_"));
        assertTrue(uploaded[1], uploaded[1].startsWith("certificate_"));
        assertTrue(uploaded[2], uploaded[2].startsWith("id_proof1_"));
    }

    @Test
    public void offlineSubmitSavesTheFormToSync() throws Exception {
        offline();
        String mobile = newNumber();
        AddMember form = start(AddMember.class);
        fillMember(form, mobile, R.id.attach_document_type1);
        submit(form);
        assertEquals(form.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(AddMember.class.getName(), nextScreen().getComponent().getClassName());
        ArrayList<MemberBean> saved = new DbHelperAdapter(app()).GetMemberList();
        assertEquals(1, saved.size());
        assertEquals(mobile, saved.get(0).getMobile_number());
        assertEquals("0", saved.get(0).getSink_flag());
        assertTrue(new File(saved.get(0).getAttach_document_type1()).isFile());
        assertEquals("-", saved.get(0).getAttach_document_type2());
    }

    @Test
    public void eachOnlineCheckHasItsMessage() throws Exception {
        AddMember form = start(AddMember.class);
        Object[][] steps = {
                {"Enter first name", R.id.name}, {"Enter last name", R.id.last_name}, {"Select gender", R.id.gender},
                {"Enter father's/mother's/husband's first name", R.id.father_name},
                {"Enter father's/mother's/husband's last name", R.id.father_last_name},
                {"Select date of birth", R.id.dob_date}, {"Enter mobile number", R.id.mobile_number},
                {"Attach Photo Id", R.id.applicant_photo}, {"Attach Certificate", R.id.attach_document},
                {"Attach Document", R.id.attach_document_type1}, {"Select Destrict", R.id.district}, {"Select Taluka", R.id.taluka}};
        for (Object[] step : steps) {
            submit(form);
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            int id = (Integer) step[1];
            if (form.findViewById(id) instanceof android.widget.Spinner) {
                select(form, id, 1);
            } else if (form.findViewById(id) instanceof android.widget.EditText) {
                type(form, id, "1");
            } else {
                attachPhoto(form, id);
            }
        }
    }

    @Test
    public void offlineChecksStopAtTheFirstMissingFieldAndSaveNothing() throws Exception {
        offline();
        AddMember form = start(AddMember.class);
        submit(form);
        assertEquals("Enter valid first name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        int[] fields = {R.id.name, R.id.last_name, R.id.father_name, R.id.father_last_name, R.id.dob_date, R.id.mobile_number};
        for (int id : fields) {
            type(form, id, "1");
        }
        select(form, R.id.gender, 1);
        submit(form);
        assertEquals("Attach Photo Id", ShadowToast.getTextOfLatestToast());
        assertTrue(new DbHelperAdapter(app()).GetMemberList().isEmpty());
    }

    @Test
    public void offlineEmptyMobileNumberSavesNoRow() throws Exception {
        offline();
        AddMember form = start(AddMember.class);
        fillMember(form, "", R.id.attach_document_type1);
        submit(form);
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        assertTrue(new DbHelperAdapter(app()).GetMemberList().isEmpty());
    }

    @Test
    public void aFailureAnswerKeepsTheForm() throws Exception {
        AddMember form = start(AddMember.class);
        fillMember(form, newNumber(), R.id.attach_document_type1);
        submit(form);
        waitFor("failure toast", () -> form.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.findViewById(R.id.submit).isClickable());
    }

    @Test
    public void anAnswerThatIsNotJsonKeepsTheForm() throws Exception {
        serverAnswers("<html>Service unavailable</html>");
        AddMember form = start(AddMember.class);
        fillMember(form, newNumber(), R.id.attach_document_type1);
        submit(form);
        waitFor("failure toast", () -> form.getString(R.string.failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.findViewById(R.id.submit).isClickable());
    }
}
