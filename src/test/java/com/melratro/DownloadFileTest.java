package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melratro.Activities.AddMember;
import com.melratro.Activities.DownloadFile;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DownloadFileTest extends AppTestBase {

    @Test
    public void viewWritesTheFormPdfAndOpensIt() throws Exception {
        String mobile = newNumber();
        Intent opened = AddMemberTest.addMemberOnline(mobile);
        runNextUpload();
        uploadedFiles(mobile, 3);
        DownloadFile download = Robolectric.buildActivity(DownloadFile.class, opened).setup().get();
        download.findViewById(R.id.view).performClick();
        Intent view = nextStarted("the PDF viewer", intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        String unique_id = opened.getStringExtra("unique_id");
        assertEquals("https://127.0.0.1/member_forms/member_" + unique_id + ".pdf", view.getDataString());
        try (InputStream pdf = new java.net.URL(view.getDataString()).openStream()) {
            assertEquals("%PDF", new String(pdf.readNBytes(4)));
        }
    }

    @Test
    public void offlineViewAsksForInternetAndSkipOpensAddMember() throws Exception {
        offline();
        DownloadFile download = start(DownloadFile.class);
        download.findViewById(R.id.view).performClick();
        assertEquals("Please Connect to internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(download).getNextStartedActivity());
        download.findViewById(R.id.skip).performClick();
        assertEquals(AddMember.class.getName(), nextScreen().getComponent().getClassName());
    }
}
