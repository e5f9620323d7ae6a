package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.Spinner;

import com.melratro.Activities.AddMember;
import com.melratro.Activities.Registration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTestBase {

    @Test
    public void registersAndStoresTheLogin() throws Exception {
        String contact = newNumber();
        assertEquals(AddMember.class.getName(), register(contact).getComponent().getClassName());
        SharedPreferences prefs = app().getSharedPreferences(Registration.GHUGE_SHARED_PREFS, 0);
        assertEquals("true", prefs.getString(Registration.GHUGE_LOGIN_STATUS, ""));
        assertFalse(prefs.getString(Registration.GHUGE_USER_ID, "").isEmpty());
        assertEquals(contact, prefs.getString(Registration.GHUGE_CONTACT_NUMBER, ""));
        assertEquals("Nanded", prefs.getString(Registration.GHUGE_DISTRICT, ""));
        assertEquals("Biloli", prefs.getString(Registration.GHUGE_TALUKA, ""));
    }

    @Test
    public void aContactRegisteredTwiceFails() throws Exception {
        String contact = newNumber();
        register(contact);
        Registration again = submitRegistration(contact);
        waitFor("failure toast", () -> "Failed to add".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void anAnswerThatIsNotJsonIsReported() throws Exception {
        serverAnswers("<html>Service unavailable</html>");
        Registration registration = submitRegistration(newNumber());
        waitFor("failure toast", () -> "Failed to add".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void eachCheckHasItsMessage() {
        Registration registration = start(Registration.class);
        String[][] steps = {
                {"first_name", "Enter first name"}, {"last_name", "Enter last name"},
                {"contact_no", "Enter contact number"}, {"districts2", "Select Destrict"}, {"taluka2", "Select Taluka"}};
        for (String[] step : steps) {
            registration.findViewById(R.id.r_submit).performClick();
            confirm();
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            int id = registration.getResources().getIdentifier(step[0], "id", registration.getPackageName());
            if (registration.findViewById(id) instanceof Spinner) {
                select(registration, id, 1);
            } else {
                type(registration, id, "x");
            }
        }
        offline();
        registration.findViewById(R.id.r_submit).performClick();
        confirm();
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachDistrictGivesItsTalukas() {
        assertEachDistrictGivesItsTalukas(start(Registration.class), R.id.districts2, R.id.taluka2);
    }
}
