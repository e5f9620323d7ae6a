/*
 * Edits the stored user's profile and keeps the copy on the device in step with the server.
 * onCreate reads the saved profile and user id from the preferences file named by Registration and
 * prefills the form. The update button checks connectivity and three required fields, shows the
 * progress overlay, and calls getData, which posts every field to Update_profile.php. showJSON
 * then reads the server's reply. On success it overwrites the saved profile with the values the
 * server returns and opens AddMember; otherwise it hides the overlay and shows a failure toast.
 */
package com.melratro.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melratro.Helper.AppController;
import com.melratro.Helper.RequiredFunction;
import com.melratro.Helper.URL;
import com.melratro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends AppCompatActivity {


    RequiredFunction rf = new RequiredFunction();

    /**
     * Opened in onCreate and reopened in showJSON on the same file, so reads and writes both go
     * through the keys Registration defines.
     */
    SharedPreferences sharedPreferences;

    TextView basic_info,district3,taluka3;
    EditText first_name,middle_name,last_name,contact_no,contact_no2,email_id,facebook_id,
            address,city,district,taluka,year_with_started_working_with_abvp,key_responsibilites_of_abvp;
    Spinner district2,taluka2;
    Button update;
    URL url = new URL();
    /**
     * Read from preferences and sent unchanged with every update; it is "" when the key is
     * missing, and showJSON never rewrites it.
     */
    String user_id;
    /**
     * Shown when an update is sent and hidden when the request fails or the update is rejected;
     * the success path leaves it showing and moves on to AddMember.
     */
    ProgressBarHandler handle;

    /**
     * Loaded from preferences only to prefill the form; user_contact_number holds the primary
     * number and user_contact_no the second one.
     */
    String user_first_name,user_middle_name,user_last_name,user_contact_no,
            user_contact_number,user_email_id,user_facebook_id,user_address,
            user_city,user_district,user_taluka,user_year_with_started_working_with_abvp,
            user_key_responsibilites_of_abvp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        Typeface boldfonts = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_heading = findViewById(R.id.main_toolbar_title);
        toolbar_heading.setText("Edit Karyakarta Profile");
        toolbar_heading.setTypeface(boldfonts);

        // The overlay is attached to the window's root view, so it is built after setContentView,
        // once the layout it has to cover is in place.
        handle = new ProgressBarHandler(this);
        /*Shared preferences*/
        sharedPreferences = getSharedPreferences(Registration.GHUGE_SHARED_PREFS, Context.MODE_PRIVATE);

        // Every getString here defaults to "", so a missing key leaves its field empty instead of
        // failing.
        user_id = sharedPreferences.getString(Registration.GHUGE_USER_ID, "");
        user_first_name = sharedPreferences.getString(Registration.GHUGE_FIRST_NAME, "");
        user_middle_name = sharedPreferences.getString(Registration.GHUGE_MIDDLE_NAME, "");
        user_last_name = sharedPreferences.getString(Registration.GHUGE_LAST_NAME, "");
        user_contact_number = sharedPreferences.getString(Registration.GHUGE_CONTACT_NUMBER, "");
        user_contact_no = sharedPreferences.getString(Registration.GHUGE_CONTACT_NO, "");
        user_email_id = sharedPreferences.getString(Registration.GHUGE_EMAIL_ID, "");
        user_facebook_id = sharedPreferences.getString(Registration.GHUGE_FACEBOOK_ID, "");
        user_address = sharedPreferences.getString(Registration.GHUGE_ADDRESS, "");
        user_city = sharedPreferences.getString(Registration.GHUGE_CITY, "");
        user_district = sharedPreferences.getString(Registration.GHUGE_DISTRICT, "");
        user_taluka = sharedPreferences.getString(Registration.GHUGE_TALUKA, "");
        user_year_with_started_working_with_abvp = sharedPreferences.getString(Registration.GHUGE_YEAR_WITH_ABVP, "");
        user_key_responsibilites_of_abvp = sharedPreferences.getString(Registration.GHUGE_RESPONSIBILITIES_OF_ABVP, "");


        first_name = findViewById(R.id.first_name);
        middle_name = findViewById(R.id.middle_name);
        last_name = findViewById(R.id.last_name);
        contact_no = findViewById(R.id.contact_no);
        contact_no2 = findViewById(R.id.contact_no2);
        email_id = findViewById(R.id.email_id);
        facebook_id = findViewById(R.id.facebook_id);
        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        district = findViewById(R.id.district);
        taluka = findViewById(R.id.taluka);
        year_with_started_working_with_abvp = findViewById(R.id.year_with_started_working_with_abvp);
        key_responsibilites_of_abvp = findViewById(R.id.key_responsibilites_of_abvp);
        update = findViewById(R.id.update);

        first_name.setText(user_first_name);
        middle_name.setText(user_middle_name);
        last_name.setText(user_last_name);
        // The keys cross over: the GHUGE_CONTACT_NUMBER value fills contact_no and
        // GHUGE_CONTACT_NO fills contact_no2, and showJSON stores the server's "contact_number"
        // and "contact_no" back under the same pair of keys.
        contact_no.setText(user_contact_number);
        contact_no2.setText(user_contact_no);
        email_id.setText(user_email_id);
        facebook_id.setText(user_facebook_id);
        address.setText(user_address);
        city.setText(user_city);
        district.setText(user_district);
        taluka.setText(user_taluka);
        year_with_started_working_with_abvp.setText(user_year_with_started_working_with_abvp);
        key_responsibilites_of_abvp.setText(user_key_responsibilites_of_abvp);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: connectivity, first name, last name, then contact
                // number. Only the first one that fails shows its toast. Middle name, the second
                // number and every other field may be left empty and are sent as they are.
                if (rf.isConnected(Profile.this)){
                    if (rf.validText(first_name.getText().toString())){
                        if (rf.validText(last_name.getText().toString())){
                            if (rf.validText(contact_no.getText().toString())){
                                String str_first_name = first_name.getText().toString();
                                String str_middle_name = middle_name.getText().toString();
                                String str_last_name = last_name.getText().toString();
                                String str_contact_no = contact_no.getText().toString();
                                String str_contact_no2 = contact_no2.getText().toString();
                                String str_email_id = email_id.getText().toString();
                                String str_facebook_id = facebook_id.getText().toString();
                                String str_address = address.getText().toString();
                                String str_city = city.getText().toString();
                                String str_district = district.getText().toString();
                                String str_taluka = taluka.getText().toString();
                                String str_year_with_started_working_with_abvp = year_with_started_working_with_abvp.getText().toString();
                                String str_key_responsibilites_of_abvp = key_responsibilites_of_abvp.getText().toString();

                                // The overlay appears only after all four checks pass, so a failed
                                // check never leaves it on screen.
                                handle.show();
                                getData(user_id,str_first_name,str_middle_name,str_last_name,str_contact_no,
                                        str_contact_no2,str_email_id,str_facebook_id,str_address,str_city,str_district,
                                        str_taluka,str_year_with_started_working_with_abvp,str_key_responsibilites_of_abvp);
                            }
                            else {
                                Toast.makeText(getApplicationContext(),"Enter contact number",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(getApplicationContext(),"Enter last name",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Enter first name",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"Please connect to internet",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Takes values already read from the form; each is final so the anonymous request can still
     * read it when Volley later calls getParams. Here URL.ip is followed by an explicit slash,
     * unlike the addresses in DownloadFile.
     */
    private void getData(final String user_id, final String fisrtname, final String middlename, final String lastname, final String contactno,
                         final String contactno2, final String emailid, final String facebookid, final String addresss, final String citys, final String district,
                         final String taluka, final String year_abvp, final String key_abvp){
        String updated_profile = "https://"+ URL.ip + "/Update_profile.php";
        StringRequest strReq = new StringRequest(Request.Method.POST, updated_profile, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The raw reply is logged before parsing, and all handling of it, success or
                // failure, happens in showJSON.
                Log.d("check_response",""+response);
                showJSON(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end here: a failure toast is shown, the overlay is
                // hidden, and nothing in preferences changes.
                try {
                    Toast.makeText(Profile.this, R.string.failed, Toast.LENGTH_SHORT).show();
                    handle.hide();
                }catch (Exception e){

                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", user_id);
                params.put("first_name", fisrtname);
                params.put("middle_name", middlename);
                params.put("last_name", lastname);
                params.put("contact_no", contactno);
                params.put("contact_no2", contactno2);
                params.put("email_id", emailid);
                params.put("facebook_id", facebookid);
                params.put("address", addresss);
                params.put("city", citys);
                params.put("district", district);
                params.put("taluka", taluka);
                params.put("year_with_started_working_with_abvp", year_abvp);
                params.put("key_responsibilites_of_abvp", key_abvp);

                Log.d("check_params",""+params);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "json_string_req");
    }

    /**
     * Handles three reply shapes: a JSON object whose "response" is "failure", one whose
     * "response" string itself parses as a profile object, and anything else. The "" defaults are
     * never stored, because preferences are written only after every field has been read.
     */
    private void showJSON(String response) {
        String response_update = "";
        String str_first_name = "";
        String str_middle_name = "";
        String str_last_name = "";
        String str_contact_no = "";
        String str_contact_no2 = "";
        String str_email_id = "";
        String str_facebook_id = "";
        String str_address = "";
        String str_city = "";
        String str_district = "";
        String str_taluka = "";
        String str_year_with_started_working_with_abvp = "";
        String str_key_responsibilites_of_abvp = "";

        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when the reply is not a JSON object or has no
            // "response" key. That goes to the outer catch, which hides the overlay and reports
            // failure.
            response_update = jsonObject.getString("response");

            // Compared ignoring case, so "FAILURE" or "Failure" also count as a rejected update.
            if (response_update.equalsIgnoreCase("failure")) {
                handle.hide();
                try {
                    Toast.makeText(this, "Failed to update", Toast.LENGTH_SHORT).show();
                }catch (Exception e){

                }
            }
            else {
                try{
                    // On success the "response" field holds the updated profile as a JSON string
                    JSONObject object = new JSONObject(response_update);
                    // Each getString throws if its key is missing, which sends control to the
                    // inner catch before any preference is written. For example, a reply without
                    // "taluka" leaves the saved profile untouched.
                    str_first_name = object.getString("first_name");
                    str_middle_name = object.getString("middle_name");
                    str_last_name = object.getString("last_name");
                    str_contact_no = object.getString("contact_number");
                    str_contact_no2 = object.getString("contact_no");
                    str_email_id = object.getString("email_id");
                    str_facebook_id = object.getString("facebook_id");
                    str_address = object.getString("address");
                    str_city = object.getString("city");
                    str_district = object.getString("district");
                    str_taluka = object.getString("taluka");
                    str_year_with_started_working_with_abvp = object.getString("year_with_started_working_with_abvp");
                    str_key_responsibilites_of_abvp = object.getString("key_responsibilites_of_abvp");

                    // All thirteen profile keys are overwritten together with the server's values,
                    // not the form's, and those are what the next onCreate shows. commit writes
                    // synchronously on this thread before AddMember opens.
                    sharedPreferences = getSharedPreferences(Registration.GHUGE_SHARED_PREFS, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editshared = sharedPreferences.edit();
                    editshared.putString(Registration.GHUGE_FIRST_NAME, str_first_name);
                    editshared.putString(Registration.GHUGE_MIDDLE_NAME, str_middle_name);
                    editshared.putString(Registration.GHUGE_LAST_NAME, str_last_name);
                    editshared.putString(Registration.GHUGE_CONTACT_NUMBER, str_contact_no);
                    editshared.putString(Registration.GHUGE_CONTACT_NO, str_contact_no2);
                    editshared.putString(Registration.GHUGE_EMAIL_ID, str_email_id);
                    editshared.putString(Registration.GHUGE_FACEBOOK_ID, str_facebook_id);
                    editshared.putString(Registration.GHUGE_ADDRESS, str_address);
                    editshared.putString(Registration.GHUGE_CITY, str_city);
                    editshared.putString(Registration.GHUGE_DISTRICT, str_district);
                    editshared.putString(Registration.GHUGE_TALUKA, str_taluka);
                    editshared.putString(Registration.GHUGE_YEAR_WITH_ABVP, str_year_with_started_working_with_abvp);
                    editshared.putString(Registration.GHUGE_RESPONSIBILITIES_OF_ABVP, str_key_responsibilites_of_abvp);
                    editshared.commit();

                    // AddMember starts while the overlay is still showing, and this activity is
                    // not finished.
                    Intent mainActivity = new Intent(Profile.this, AddMember.class);
                    startActivity(mainActivity);
                    Toast.makeText(this, "Profile updated successfully", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    // Any exception in the success branch, such as a "response" string that is not
                    // an object or a missing field, ends here with the same toast as a rejected
                    // update.
                    handle.hide();
                    Toast.makeText(this, "Failed to update", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            handle.hide();
            Toast.makeText(this, "Failed to update", Toast.LENGTH_SHORT).show();
        }
    }

}
