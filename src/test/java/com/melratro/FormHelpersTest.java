package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melratro.Activities.AddMember;
import com.melratro.Activities.DownloadFile;
import com.melratro.Activities.Profile;
import com.melratro.Activities.Registration;
import com.melratro.Dailog.DatePickerFragment;

import java.util.Arrays;

import org.junit.Test;

public class FormHelpersTest extends AppTestBase {

    @Test
    public void dateOfBirthComesFromThePicker() {
        AddMember form = start(AddMember.class);
        form.findViewById(R.id.dob_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragment picker = (DatePickerFragment) form.getSupportFragmentManager().findFragmentByTag("DatePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(1996, 0, 9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1996-1-9", ((EditText) form.findViewById(R.id.dob_date)).getText().toString());
    }

    @Test
    public void registeredAsAssemblyYesShowsTheAssemblyFields() {
        AddMember form = start(AddMember.class);
        int[] assemblyViews = {R.id.assembly_name, R.id.polling_station, R.id.epic_number, R.id.imageview1, R.id.imageview2, R.id.imageview3};
        for (int position : new int[]{0, 1, 0}) {
            select(form, R.id.registered_as_assembly, position);
            for (int id : assemblyViews) {
                assertEquals(position == 1 ? View.VISIBLE : View.GONE, form.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void spinnersShowTheirChoices() {
        AddMember form = start(AddMember.class);
        Object[][] spinners = {{R.id.gender, "Select Gender"}, {R.id.qualification, "Select Qualification"},
                {R.id.occupation, "Select Occupation"}, {R.id.registered_as_assembly, "No"}, {R.id.district, "Select District"}};
        for (Object[] spinner : spinners) {
            assertEquals(spinner[1], ((Spinner) form.findViewById((Integer) spinner[0])).getSelectedItem());
        }
        assertEquals("Yes", ((Spinner) form.findViewById(R.id.registered_as_assembly)).getItemAtPosition(1));
    }

    @Test
    public void eachDistrictGivesItsTalukas() {
        assertEachDistrictGivesItsTalukas(start(AddMember.class), R.id.district, R.id.taluka);
    }

    @Test
    public void eachToolbarShowsOnlyTheScreensOwnTitle() {
        for (Class<? extends Activity> screen : Arrays.asList(Registration.class, AddMember.class, Profile.class, DownloadFile.class)) {
            Activity activity = start(screen);
            assertTrue(screen.getSimpleName(), TextUtils.isEmpty(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
            assertFalse(screen.getSimpleName(), TextUtils.isEmpty(((TextView) activity.findViewById(R.id.main_toolbar_title)).getText()));
        }
    }
}
