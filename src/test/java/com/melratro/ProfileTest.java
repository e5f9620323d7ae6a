package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.melratro.Activities.AddMember;
import com.melratro.Activities.Profile;
import com.melratro.Activities.Registration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestBase {

    @Test
    public void opensFromAddMemberFilledAndUpdates() throws Exception {
        String contact = newNumber();
        AddMember addMember = start(AddMember.class);
        register(contact);
        addMember.findViewById(R.id.imageview).performClick();
        Profile profile = Robolectric.buildActivity(Profile.class, nextScreen()).setup().get();
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.first_name)).getText().toString());
        assertEquals(contact, ((EditText) profile.findViewById(R.id.contact_no)).getText().toString());
        assertEquals("Biloli", ((EditText) profile.findViewById(R.id.taluka)).getText().toString());
        type(profile, R.id.city, "Latur");
        profile.findViewById(R.id.update).performClick();
        assertEquals(AddMember.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Latur", app().getSharedPreferences(Registration.GHUGE_SHARED_PREFS, 0).getString(Registration.GHUGE_CITY, ""));
    }

    @Test
    public void anUnknownWorkerFailsToUpdate() throws Exception {
        app().getSharedPreferences(Registration.GHUGE_SHARED_PREFS, 0).edit()
                .putString(Registration.GHUGE_USER_ID, "0").putString(Registration.GHUGE_FIRST_NAME, "Asha")
                .putString(Registration.GHUGE_LAST_NAME, "Patil").putString(Registration.GHUGE_CONTACT_NUMBER, newNumber()).commit();
        Profile profile = start(Profile.class);
        profile.findViewById(R.id.update).performClick();
        waitFor("failure toast", () -> "Failed to update".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachCheckHasItsMessage() {
        Profile profile = start(Profile.class);
        int[] fields = {R.id.first_name, R.id.last_name, R.id.contact_no};
        String[] messages = {"Enter first name", "Enter last name", "Enter contact number"};
        for (int i = 0; i < fields.length; i++) {
            profile.findViewById(R.id.update).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(profile, fields[i], "x");
        }
        offline();
        profile.findViewById(R.id.update).performClick();
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
    }
}
