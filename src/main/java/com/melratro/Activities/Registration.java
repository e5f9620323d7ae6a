/*
 * Collects a karyakarta's profile, sends it to the server, and on success saves the returned
 * profile locally and opens AddMember. onCreate binds the views, fills the per-district taluka
 * lists and wires two listeners. Choosing a district swaps in that district's taluka list.
 * Pressing submit asks for confirmation, then checks connectivity and the required fields in a
 * fixed order before getData posts the form. showJSON handles the reply and writes the MemberPrefs
 * keys that Splash later reads to choose its next screen.
 */
package com.melratro.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.melratro.Permissions.PermissionUtils;
import com.melratro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity{
    /**
     * Form inputs bound in onCreate; their text is read only when the user confirms submission, so
     * edits made before that moment are what gets sent.
     */
    EditText first_name,middle_name,last_name,contact_no,contact_no2,email_id,facebook_id,address,city;
    EditText year_with_started_working_with_abvp,key_responsibilites_of_abvp;
    Button r_submit;
    SharedPreferences sharedPreferences;
    /**
     * SharedPreferences file name, public so Splash opens the same file and reads the login status
     * and user id written by showJSON.
     */
    public final static String GHUGE_SHARED_PREFS = "MemberPrefs";

    /**
     * Written as the string "true" after a successful registration; Splash treats any non-empty
     * value as logged in.
     */
    public final static String GHUGE_LOGIN_STATUS = "loginStatus";
    public final static String GHUGE_USER_ID = "user_id";

    public final static String GHUGE_FIRST_NAME = "first_name";
    public final static String GHUGE_MIDDLE_NAME = "middle_name";
    public final static String GHUGE_LAST_NAME = "last_name";
    /**
     * This key and GHUGE_CONTACT_NO are filled from two separate reply fields, contact_number and
     * contact_no, so both must be present in a successful reply.
     */
    public final static String GHUGE_CONTACT_NUMBER = "contact_number";
    public final static String GHUGE_CONTACT_NO = "contact_no";
    public final static String GHUGE_EMAIL_ID = "email_id";
    public final static String GHUGE_FACEBOOK_ID = "facebook_id";
    public final static String GHUGE_ADDRESS = "address";
    public final static String GHUGE_CITY = "city";
    public final static String GHUGE_DISTRICT = "district";
    public final static String GHUGE_TALUKA = "taluka";
    /**
     * Stores the reply field year_with_started_working_with_abvp under this shorter preference
     * key.
     */
    public final static String GHUGE_YEAR_WITH_ABVP = "year_with_abvp";
    public final static String GHUGE_RESPONSIBILITIES_OF_ABVP = "responsibilites_of_abvp";

    ProgressBarHandler handle;
    RequiredFunction rf = new RequiredFunction();
    URL url = new URL();
    /**
     * Stays null until the submit button is pressed, when it is filled from the package manager to
     * supply the version values sent with the form.
     */
    PackageInfo pinfo = null;
    private String version_code;
    private String version_name;
    private String device_type;
    PermissionUtils permissionUtils;
    ArrayList<String> permissions = new ArrayList<>();
    /**
     * district2 and taluka2 are the district and taluka pickers; taluka2's adapter is replaced
     * every time the district selection changes.
     */
    Spinner district2,taluka2;
    TextView basic_info,district3,taluka3;
    /**
     * One taluka list per district, filled once by setDistricts; index 0 of each is the "Select
     * Taluka" placeholder that the submit check rejects.
     */
    ArrayList<String> aurangabad = new ArrayList<>();
    ArrayList<String> nanded = new ArrayList<>();
    ArrayList<String> hingoli = new ArrayList<>();
    ArrayList<String> jalna = new ArrayList<>();
    ArrayList<String> latur = new ArrayList<>();
    ArrayList<String> beed = new ArrayList<>();
    ArrayList<String> osmanabad = new ArrayList<>();
    ArrayList<String> parbhani = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Typeface tf_light = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Light.ttf");
        Typeface bold = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitle = findViewById(R.id.main_toolbar_title);
        mTitle.setText("Karyakarta Profile/कार्यकर्ता माहिती");
        mTitle.setTypeface(bold);

        handle = new ProgressBarHandler(this);
        // Opened here as well as in showJSON, which reopens the same private file before writing.
        sharedPreferences = getSharedPreferences(GHUGE_SHARED_PREFS, Context.MODE_PRIVATE);
        first_name = findViewById(R.id.first_name);
        middle_name = findViewById(R.id.middle_name);
        last_name = findViewById(R.id.last_name);
        contact_no = findViewById(R.id.contact_no);
        contact_no2 = findViewById(R.id.contact_no2);
        email_id = findViewById(R.id.email_id);
        facebook_id = findViewById(R.id.facebook_id);
        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        basic_info = findViewById(R.id.basic_info);
        year_with_started_working_with_abvp = findViewById(R.id.year_with_started_working_with_abvp);
        key_responsibilites_of_abvp = findViewById(R.id.key_responsibilites_of_abvp);
        district2 = findViewById(R.id.districts2);
        taluka2 = findViewById(R.id.taluka2);
        district3 = findViewById(R.id.district3);
        district3.setTypeface(tf_light);
        taluka3 = findViewById(R.id.taluka3);
        taluka3.setTypeface(tf_light);

        r_submit = findViewById(R.id.r_submit);

        // Must run before the district listener first fires, since the listener hands these lists
        // straight to taluka adapters; a second call would append duplicate entries.
        setDistricts();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Registration.this,R.layout.simple_spinner_item,getResources().getStringArray(R.array.gender)){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextSize(13);
                mTextView.setTypeface(tf_light);

                return mView;
            }
        };

        ArrayAdapter<String> adapter_assembly = new ArrayAdapter<String>(Registration.this,R.layout.simple_spinner_item,getResources().getStringArray(R.array.registered_as_assembly)){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextSize(15);
                mTextView.setTypeface(tf_light);

                return mView;
            }
        };
        // Rebuilds the taluka picker from the chosen district name, so the taluka choice always
        // belongs to the district currently shown.
        district2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The match below compares the displayed text exactly, so a district entry spelled
                // differently from these literals matches no branch and leaves the previous taluka
                // adapter in place.
                String selected_item = String.valueOf(district2.getSelectedItem());
                String taluka_selected = String.valueOf(taluka2.getSelectedItem());

                // With no district chosen, the taluka picker gets a one-item placeholder list and
                // is disabled, so its position stays 0 and submit reports "Select Taluka".
                if (selected_item.equals("Select District")){
                    taluka2.setClickable(false);
                    taluka2.setEnabled(false);
                    List<String> list = new ArrayList<>();
                    list.add("Select Taluka");
                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, list);
                    dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    taluka2.setAdapter(dataAdapter1);
                }else {
                    // Re-enables the picker that the placeholder branch disabled; each branch then
                    // gives it a fresh adapter over that district's list, for example Hingoli
                    // gives six entries: the placeholder plus five talukas.
                    taluka2.setClickable(true);
                    taluka2.setEnabled(true);
                    if (selected_item.equals("Aurangabad")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, aurangabad);
                        taluka2.setAdapter(dataAdapter1);
                    }else if (selected_item.equals("Nanded")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, nanded);
                        taluka2.setAdapter(dataAdapter1);
                    }else if (selected_item.equals("Hingoli")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, hingoli);
                        taluka2.setAdapter(dataAdapter1);
                    }else if (selected_item.equals("Jalna")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, jalna);
                        taluka2.setAdapter(dataAdapter1);
                    }else if (selected_item.equals("Latur")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, latur);
                        taluka2.setAdapter(dataAdapter1);
                    }else if (selected_item.equals("Beed")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, beed);
                        taluka2.setAdapter(dataAdapter1);
                    }else if (selected_item.equals("Osmanabad")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, osmanabad);
                        taluka2.setAdapter(dataAdapter1);
                    }else if (selected_item.equals("Parbhani")){
                        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_item, parbhani);
                        taluka2.setAdapter(dataAdapter1);
                    }
                }

            }

            // Only makes the taluka picker unclickable here; unlike the placeholder branch it is
            // left enabled and its adapter is kept.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                taluka2.setClickable(false);
            }
        });

        // Reads the app version first, then shows a confirmation dialog; validation and sending
        // happen only when "Yes" is chosen.
        r_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Looks up this app's own package, so the version code and name sent with the form
                // are those of the installed build.
                try {
                    pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The version code is sent as its decimal text, for example 12 becomes "12".
                version_code = String.valueOf(pinfo.versionCode);
                version_name = pinfo.versionName;
                // Fixed platform label sent as the device_type parameter.
                device_type = "Android";

                final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);
                // The dialog cannot be dismissed by tapping outside it; only "Yes" or "Cancel"
                // closes it.
                builder.setMessage("Do you want to submit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks run in this order and stop at the first failure with its own
                        // toast: connectivity, first name, last name, contact number, district,
                        // then taluka; middle name, second number, email, Facebook id, address,
                        // city and the two ABVP fields are optional.
                        if (rf.isConnected(Registration.this)){
                            if (rf.validText(first_name.getText().toString())){
                                if (rf.validText(last_name.getText().toString())){
                                    if (rf.validText(contact_no.getText().toString())){
                                        // Position 0 of the district picker is rejected, so a real
                                        // district must be selected.
                                        if (district2.getSelectedItemPosition()!=0){

                                            // Position 0 is the "Select Taluka" entry in every
                                            // taluka list, including the one-item list set while
                                            // no district is chosen, so only a real taluka passes.
                                            if (taluka2.getSelectedItemPosition()!=0){
                                                String firstname = first_name.getText().toString();
                                                String middlename = middle_name.getText().toString();
                                                String lastname = last_name.getText().toString();
                                                String mob1 = contact_no.getText().toString();
                                                String mob2 = contact_no2.getText().toString();
                                                String mail = email_id.getText().toString();
                                                String fb_id = facebook_id.getText().toString();
                                                String addres = address.getText().toString();
                                                String citys = city.getText().toString();
                                                String district = district2.getSelectedItem().toString();
                                                // The district and taluka are sent as their
                                                // displayed text, not as positions.
                                                String taluka = taluka2.getSelectedItem().toString();
                                                String year_abvp = year_with_started_working_with_abvp.getText().toString();
                                                String key_abvp = key_responsibilites_of_abvp.getText().toString();

                                                // handle is shown before the request starts; the
                                                // failure paths in getData's error listener and
                                                // showJSON hide it again.
                                                handle.show();
                                                getData(firstname,middlename,lastname,mob1,mob2,mail,fb_id,addres,citys,district,taluka,year_abvp,key_abvp,device_type,version_code,version_name);
                                            }else{
                                                Toast.makeText(Registration.this, "Select Taluka", Toast.LENGTH_SHORT).show();
                                            }

                                        }else{
                                            Toast.makeText(Registration.this, "Select Destrict", Toast.LENGTH_SHORT).show();
                                        }


                                    }else{
                                        Toast.makeText(getApplicationContext(), "Enter contact number", Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    Toast.makeText(getApplicationContext(), "Enter last name", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(getApplicationContext(), "Enter first name", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), "Please connect to internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

    }

    /**
     * Posts all sixteen values as form parameters and returns at once; the reply arrives later on
     * the Volley listeners, where success goes to showJSON and a network or HTTP error shows the
     * failure toast.
     */
    private void getData(final String fisrtname, final String middlename, final String lastname, final String contactno, final String contactno2, final String emailid, final String facebookid, final String addresss, final String citys, final String districts, final String talukas, final String year_abvp, final String key_abvp,final String device_type,final String version_code,final String version_name) {
        // The host comes from the static URL.ip field.
        String url = "https://" + com.melratro.Helper.URL.ip+"/Registration_V4.php";
        Response.Listener<String> stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw reply is logged before parsing, so malformed replies can be seen in the
                // log.
                Log.d("check_response",""+response);
                showJSON(response);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception thrown while showing the toast or hiding handle is swallowed, so
                // the error callback itself never throws.
                try{
                    Toast.makeText(Registration.this, R.string.failed, Toast.LENGTH_SHORT).show();
                    handle.hide();
                }catch (Exception e){}
            }
        };

        // Volley calls getParams when it builds the POST body, so the parameters are sent
        // form-encoded under the keys below; the server expects these exact names.
        StringRequest request = new StringRequest(Request.Method.POST, url, stringListener, errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("first_name", fisrtname);
                params.put("middle_name", middlename);
                params.put("last_name", lastname);
                params.put("contact_no", contactno);
                params.put("contact_no2", contactno2);
                params.put("email_id", emailid);
                params.put("facebook_id", facebookid);
                params.put("address", addresss);
                params.put("city", citys);
                params.put("district", districts);
                params.put("taluka", talukas);
                params.put("year_with_started_working_with_abvp", year_abvp);
                params.put("key_responsibilites_of_abvp", key_abvp);
                params.put("device_type", device_type);
                params.put("version_code", version_code);
                params.put("version_name", version_name);


                // Logs every submitted field, including contact details, under the check_params
                // tag.
                Log.d("check_params",""+params);
                return params;
            }
        };
        // Adds the request to the shared application queue with the tag json_string_req.
        AppController.getInstance().addToRequestQueue(request, "json_string_req");
    }

    /**
     * Expects a JSON object whose "response" field is either the word failure (any case) or a
     * second JSON object encoded as a string, for example {"response":"{\"user_id\":\"5\",...}"};
     * anything else ends in the "Failed to add" toast.
     */
    private void showJSON(String response){

        try {
            JSONObject object = new JSONObject(response);

            // getString throws JSONException when "response" is missing, which the outer catch
            // turns into the failure toast.
            String response2 = object.getString("response");

            // equalsIgnoreCase means "failure", "Failure" and "FAILURE" are all treated as a
            // rejection.
            if (response2.equalsIgnoreCase("failure")){
                handle.hide();
                try{
                    Toast.makeText(Registration.this, "Failed to add", Toast.LENGTH_SHORT).show();
                }catch (Exception e){

                }
            }else{
                try{
                    // The profile is parsed again from the string value; a missing field in it
                    // throws and goes to the inner catch, so nothing is saved unless every field
                    // below is present.
                    JSONObject res = new JSONObject(response2);
                    String user_id = res.getString("user_id");
                    String first_name = res.getString("first_name");
                    String middle_name = res.getString("middle_name");
                    String last_name = res.getString("last_name");
                    String contact_number = res.getString("contact_number");
                    String contact_no = res.getString("contact_no");
                    String email_id = res.getString("email_id");
                    String facebook_id = res.getString("facebook_id");
                    String address = res.getString("address");
                    String city = res.getString("city");
                    String district = res.getString("district");
                    String taluka = res.getString("taluka");
                    // The reply uses the long form-field names for the two ABVP values, which are
                    // stored under the shorter preference keys.
                    String year_with_abvp = res.getString("year_with_started_working_with_abvp");
                    String responsibilites_of_abvp = res.getString("key_responsibilites_of_abvp");

                    sharedPreferences = getSharedPreferences(GHUGE_SHARED_PREFS, Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    // Marks the user as registered; Splash routes to AddMember next time because
                    // this value is non-empty.
                    editor.putString(GHUGE_LOGIN_STATUS, "true");
                    editor.putString(GHUGE_USER_ID, user_id);
                    editor.putString(GHUGE_FIRST_NAME, first_name);
                    editor.putString(GHUGE_MIDDLE_NAME, middle_name);
                    editor.putString(GHUGE_LAST_NAME, last_name);
                    editor.putString(GHUGE_CONTACT_NUMBER, contact_number);
                    editor.putString(GHUGE_CONTACT_NO, contact_no);
                    editor.putString(GHUGE_EMAIL_ID, email_id);
                    editor.putString(GHUGE_FACEBOOK_ID, facebook_id);
                    editor.putString(GHUGE_ADDRESS, address);
                    editor.putString(GHUGE_CITY, city);
                    editor.putString(GHUGE_DISTRICT, district);
                    editor.putString(GHUGE_TALUKA, taluka);
                    editor.putString(GHUGE_YEAR_WITH_ABVP, year_with_abvp);
                    editor.putString(GHUGE_RESPONSIBILITIES_OF_ABVP, responsibilites_of_abvp);

                    // commit writes synchronously, so the saved profile is already on disk when
                    // AddMember starts on the next line.
                    editor.commit();
                    Intent intent = new Intent(Registration.this,AddMember.class);
                    startActivity(intent);
                    Toast.makeText(Registration.this, "Registration Form Submission Successful", Toast.LENGTH_SHORT).show();

                }catch (Exception d){
                    handle.hide();
                    Toast.makeText(Registration.this, "Failed to add", Toast.LENGTH_SHORT).show();
                }

            }

        }
        catch (JSONException e){
            handle.hide();
            Toast.makeText(Registration.this, "Failed to add", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the eight district lists used by the district listener; each list starts with the
     * placeholder, so real talukas begin at index 1.
     */
    private void setDistricts(){

        // Every entry is sent verbatim as the taluka parameter, so spelling and case here reach
        // the server unchanged.
        aurangabad.add("Select Taluka");
        aurangabad.add("Aurangabad");
        aurangabad.add("Paithan");
        aurangabad.add("Vaijapur");
        aurangabad.add("Gangapur");
        aurangabad.add("Khuldabad");
        aurangabad.add("Phulambri");
        aurangabad.add("Kannad");
        aurangabad.add("Sillod");
        aurangabad.add("Soegaon");

        nanded.add("Select Taluka");
        nanded.add("Ardhapur");
        nanded.add("Bhokar");
        nanded.add("Biloli");
        nanded.add("Degloor");
        nanded.add("Kinwat");
        nanded.add("Mahur");
        nanded.add("Mudkhed");
        nanded.add("Dharmabad");
        nanded.add("Mukhed");
        nanded.add("Hadgaon");
        nanded.add("Nanded");
        nanded.add("Himayatnagar");
        nanded.add("Naigaon");
        nanded.add("Kandhar");
        nanded.add("Umri");

        hingoli.add("Select Taluka");
        hingoli.add("Hingoli");
        hingoli.add("Kalamnuri");
        hingoli.add("Sengaon");
        hingoli.add("Aundha Nagnath");
        hingoli.add("Basmath");

        jalna.add("Select Taluka");
        jalna.add("Jalna");
        jalna.add("Ambad");
        jalna.add("Bhokardan");
        jalna.add("Badnapur");
        jalna.add("Ghansavangi");
        jalna.add("Partur");
        jalna.add("Mantha");
        jalna.add("Jafrabad");

        latur.add("Select Taluka");
        latur.add("Latur");
        latur.add("Ahmadpur");
        latur.add("Ausa");
        latur.add("Nilanga");
        latur.add("Renapur");
        latur.add("Chakur");
        latur.add("Deoni");
        latur.add("Shirur Anantpal");
        latur.add("Udgir");
        latur.add("Jalkot");

        beed.add("Select Taluka");
        beed.add("Beed");
        beed.add("Ashti");
        beed.add("Patoda");
        beed.add("Shirur Kasar");
        beed.add("Georai");
        beed.add("Ambajogai");
        beed.add("Wadwani");
        beed.add("Kaij");
        beed.add("Dharur");
        beed.add("Parali");
        beed.add("Majalgaon");

        osmanabad.add("Select Taluka");
        osmanabad.add("Osmanabad");
        osmanabad.add("Tuljapur");
        osmanabad.add("Omerga");
        osmanabad.add("Lohara");
        osmanabad.add("Kalamb");
        osmanabad.add("Bhoom");
        osmanabad.add("Paranda");
        osmanabad.add("Washi");

        parbhani.add("Select Taluka");
        // Stored in lowercase, so this taluka is submitted as "parbhani" while the other entries
        // are capitalised.
        parbhani.add("parbhani");
        parbhani.add("Gangakhed");
        parbhani.add("Sonpeth");
        parbhani.add("Pathri");
        parbhani.add("Manwath");
        parbhani.add("Sailu");
        parbhani.add("Jintur");
        parbhani.add("Purna");



    }

}
