package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import com.melratro.Activities.AddMember;
import com.melratro.Activities.Registration;
import com.melratro.Helper.URL;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.gotev.uploadservice.UploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the stand-in backend, points the app at it, and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static int nextNumber = (int) (System.currentTimeMillis() % 100000);
    static HttpsServer otherServer;

    @Before
    public void pointAtBackend() throws Exception {
        StubBackend.ensureRunning();
        URL.ip = "127.0.0.1/webservices";
        URL.ip_images = "127.0.0.1/";
    }

    @After
    public void stopOtherServer() {
        if (otherServer != null) {
            otherServer.stop(0);
            otherServer = null;
        }
    }

    /** Points the app at a server on this machine that answers every request with that text. */
    static void serverAnswers(String text) throws Exception {
        otherServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        otherServer.setHttpsConfigurator(new HttpsConfigurator(StubBackend.ssl()));
        otherServer.createContext("/", exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        otherServer.start();
        URL.ip = "127.0.0.1:" + otherServer.getAddress().getPort();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String newNumber() {
        return "98" + (10000000 + nextNumber++);
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void online() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Idles the main looper (where Volley answers arrive) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 750 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out waiting for " + what, met);
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the positive button of the newest dialog (the app's confirm dialogs). */
    static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity intent that the app starts and that is wanted, passing over others. */
    static Intent nextStarted(String what, Predicate<Intent> wanted) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(what, () -> {
            do {
                next[0] = shadowOf((Application) app()).getNextStartedActivity();
            } while (next[0] != null && !wanted.test(next[0]));
            return next[0] != null;
        });
        return next[0];
    }

    /** Waits for the next screen that the app opens, past its permission requests. */
    static Intent nextScreen() throws InterruptedException {
        return nextStarted("the next screen", intent -> intent.getComponent() != null);
    }

    /** Runs the next service of that class that the app started. */
    static <T extends Service> T runStartedService(Class<T> type) {
        Intent started;
        do {
            started = shadowOf((Application) app()).getNextStartedService();
            assertNotNull("no " + type.getSimpleName() + " started", started);
        } while (!started.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildService(type, started).create().startCommand(0, 1).get();
    }

    /** Fills the Registration form (district Nanded, taluka Biloli) and confirms it. */
    static Registration submitRegistration(String contact) {
        Registration registration = start(Registration.class);
        type(registration, R.id.first_name, "Asha");
        type(registration, R.id.last_name, "Patil");
        type(registration, R.id.contact_no, contact);
        select(registration, R.id.districts2, 2);
        select(registration, R.id.taluka2, 3);
        registration.findViewById(R.id.r_submit).performClick();
        confirm();
        return registration;
    }

    /** Registers a field worker through the Registration screen; returns the screen it opened. */
    static Intent register(String contact) throws InterruptedException {
        submitRegistration(contact);
        return nextScreen();
    }

    /** Clicks a control, as a user can only when it is shown. */
    static void clickShown(Activity activity, int controlId) {
        assertTrue("a hidden control", activity.findViewById(controlId).isShown());
        activity.findViewById(controlId).performClick();
    }

    /** Answers the camera for the attach control: picks "Take Photo" and hands back a bitmap. */
    static void attachPhoto(Activity activity, int controlId) throws InterruptedException {
        clickShown(activity, controlId);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = nextStarted("the camera", intent -> MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()));
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
    }

    /** Fills AddMember's required fields and attaches photo, certificate and the given ID proofs. */
    static void fillMember(AddMember form, String mobile, int... idProofControls) throws InterruptedException {
        type(form, R.id.name, "Sunita");
        type(form, R.id.last_name, "Jadhav");
        select(form, R.id.gender, 2);
        type(form, R.id.father_name, "Ramesh");
        type(form, R.id.father_last_name, "Jadhav");
        type(form, R.id.dob_date, "1998-5-12");
        type(form, R.id.mobile_number, mobile);
        attachPhoto(form, R.id.applicant_photo);
        attachPhoto(form, R.id.attach_document);
        for (int control : idProofControls) {
            attachPhoto(form, control);
        }
        select(form, R.id.district, 1);
        select(form, R.id.taluka, 2);
    }

    /** Clicks submit and confirms its dialog. */
    static void submit(AddMember form) {
        form.findViewById(R.id.submit).performClick();
        confirm();
    }

    /** Picks each district in turn: the taluka spinner then lists "Select Taluka" and its own taluka. */
    static void assertEachDistrictGivesItsTalukas(Activity activity, int districtId, int talukaId) {
        Spinner districts = activity.findViewById(districtId);
        Spinner talukas = activity.findViewById(talukaId);
        assertFalse(talukas.isEnabled());
        for (int i = 1; i < districts.getCount(); i++) {
            select(activity, districtId, i);
            assertTrue(talukas.isEnabled());
            assertEquals("Select Taluka", talukas.getItemAtPosition(0));
            boolean hasOwnTaluka = false;
            for (int t = 1; t < talukas.getCount(); t++) {
                hasOwnTaluka |= districts.getItemAtPosition(i).toString().equalsIgnoreCase(talukas.getItemAtPosition(t).toString());
            }
            assertTrue(districts.getItemAtPosition(i) + " lacks its own taluka", hasOwnTaluka);
        }
    }

    /** Runs the next upload that the app started. */
    static void runNextUpload() {
        runStartedService(UploadService.class);
    }

    /** Waits until the stand-in holds that many files for the mobile number. */
    static File[] uploadedFiles(String mobile, int files) throws InterruptedException {
        File dir = new File("target/stub-data/uploads/" + mobile);
        waitFor("uploaded files", () -> dir.list() != null && dir.list().length == files);
        return dir.listFiles();
    }
}
