package com.melratro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.melratro.Activities.AddMember;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AttachFilesTest extends AppTestBase {

    static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the document picker that the control opened (through "Choose from Gallery") with the Uri. */
    static void pick(Activity activity, int controlId, Uri picked) throws InterruptedException {
        ShadowAlertDialog.reset();
        clickShown(activity, controlId);
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        Intent chooser = nextStarted("the document picker", intent -> Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction()));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void cameraAndPickedDocumentsAreAttached() throws Exception {
        AddMember form = start(AddMember.class);
        attachPhoto(form, R.id.applicant_photo);
        assertTrue(label(form, R.id.attachment_image).startsWith("Image Attached - "));
        File[] photos = new File(form.getFilesDir(), "MemberPhotos").listFiles();
        assertEquals(1, photos.length);
        byte[] jpeg = Files.readAllBytes(photos[0].toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        byte[] pdf = "%PDF-1.4 certificate".getBytes();
        Uri certificate = Uri.parse("content://com.android.providers.downloads.documents/document/passing.pdf");
        shadowOf(form.getContentResolver()).registerInputStream(certificate, new ByteArrayInputStream(pdf));
        pick(form, R.id.attach_certi_pdf, certificate);
        assertEquals("Certificate Attached - passing.pdf", label(form, R.id.attachment_certificate));
        assertEquals(View.GONE, form.findViewById(R.id.attach_document).getVisibility());
        assertArrayEquals(pdf, Files.readAllBytes(new File(form.getCacheDir(), "passing.pdf").toPath()));

        File card = new File(form.getCacheDir(), "card.jpg");
        Files.write(card.toPath(), new byte[]{1, 2, 3});
        assertEquals(View.GONE, form.findViewById(R.id.attach_document_type2).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.attachment_document2).getVisibility());
        pick(form, R.id.attach_document_type1, Uri.fromFile(card));
        assertEquals("ID Proof1 Attached - card.jpg", label(form, R.id.attachment_document1));
        assertEquals(View.GONE, form.findViewById(R.id.attach_document_type1).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.attach_document_type2).getVisibility());
        attachPhoto(form, R.id.attach_document_type2);
        assertTrue(label(form, R.id.attachment_document2).startsWith("ID Proof2 Attached - "));
        assertTrue(form.findViewById(R.id.attachment_document2).isShown());
    }
}
