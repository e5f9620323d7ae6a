package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.melratro.Activities.Splash;
import com.melratro.Helper.RequiredFunction;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class RequiredFunctionTest extends AppTestBase {

    RequiredFunction rf = new RequiredFunction();

    @Test
    public void validators() {
        assertFalse(rf.validText(""));
        assertTrue(rf.validText(" "));
        assertFalse(rf.validTextM(""));
        assertFalse(rf.validPass(""));
        assertTrue(rf.validEmail("a@b"));
        assertFalse(rf.validEmail("ab"));
        assertTrue(rf.emailValidator("asha.patil@example.org"));
        assertFalse(rf.emailValidator("a@b"));
        assertTrue(rf.validContact("+919812345678"));
        assertFalse(rf.validContact("98x"));
    }

    @Test
    public void checkResponseReadsTheAnswer() {
        assertEquals("failure", rf.checkResponse("{\"response\":\"FAILURE\"}", null));
        assertEquals("{\"user_id\":\"4\"}", rf.checkResponse("{\"response\":{\"user_id\":\"4\"}}", null));
        assertNull(rf.checkResponse("<html>", null));
        assertNull(rf.checkResponse("{\"status\":\"ok\"}", null));
    }

    @Test
    public void specialCharactersRoundTrip() {
        String encoded = rf.checkSpecialCharacter("It's \"ok\"");
        assertEquals("It/s //ok//", encoded);
        assertEquals("It's \"ok\"", rf.reverseSpecialCharacter(encoded));
    }

    @Test
    public void streamsConnectivityAndLocation() throws Exception {
        assertEquals("ab", RequiredFunction.convertInputStreamToString(new ByteArrayInputStream("a\nb".getBytes())));
        Splash activity = start(Splash.class);
        assertTrue(rf.isConnected(activity) && rf.isNetConnected(app()));
        offline();
        assertFalse(rf.isConnected(activity) || rf.isNetConnected(app()));
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertTrue(RequiredFunction.isLocationEnabled(app()));
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        assertFalse(RequiredFunction.isLocationEnabled(app()));
        // before API 19 there is no location mode: the allowed providers tell
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "gps");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        try {
            assertTrue(RequiredFunction.isLocationEnabled(app()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
