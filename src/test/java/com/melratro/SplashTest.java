package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melratro.Activities.AddMember;
import com.melratro.Activities.Registration;
import com.melratro.Activities.Splash;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTestBase {

    Intent after3s() {
        Splash splash = start(Splash.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("left before 3 s", shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutLoginOpensRegistration() {
        assertEquals(Registration.class.getName(), after3s().getComponent().getClassName());
    }

    @Test
    public void withStoredLoginOpensAddMember() {
        app().getSharedPreferences(Registration.GHUGE_SHARED_PREFS, Context.MODE_PRIVATE).edit()
                .putString(Registration.GHUGE_LOGIN_STATUS, "true").commit();
        offline();
        assertEquals(AddMember.class.getName(), after3s().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        Splash splash = start(Splash.class);
        splash.onBackPressed();
        assertEquals("Press the back button once again to close the application.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.onBackPressed();
        assertEquals(Intent.CATEGORY_HOME, shadowOf(splash).getNextStartedActivity().getCategories().iterator().next());
    }
}
