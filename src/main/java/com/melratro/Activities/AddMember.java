/*
 * Collects one graduate-registration form on a single screen and submits it either to the server
 * or, when there is no connection, to the local database. onCreate wires the views, spinners,
 * pickers and permission request, and each attachment picker records its target in INTENT_FOR
 * before starting the camera or a document chooser. onActivityResult uses INTENT_FOR to store the
 * resulting file path in one of the path fields, which hold "-" while nothing is attached. The
 * submit dialog in onClick validates the form. Online, it calls addmember, whose response goes to
 * checkStatus and then uploadPdf; offline, it builds a MemberBean and saves it locally.
 */
package com.melratro.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melratro.Bean.MemberBean;
import com.melratro.Dailog.DatePickerFragment;
import com.melratro.Helper.AppController;
import com.melratro.Helper.DbHelperAdapter;
import com.melratro.Helper.RequiredFunction;
import com.melratro.Helper.URL;
import com.melratro.Permissions.PermissionResultCallback;
import com.melratro.Permissions.PermissionUtils;
import com.melratro.R;
import com.melratro.Services.SyncMemberListService;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;

import org.json.JSONObject;

/**
 * Activity that is its own submit click listener and its own permission-result callback, so
 * PermissionUtils can report outcomes back to the four PermissionResultCallback methods at the end
 * of the class.
 */
public class AddMember extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback, View.OnClickListener {

    // Layout Views
    ImageView applicant_photo,attach_document,attach_document_type,attach_certi_pdf;
    EditText name,middle_name,last_name,father_name,father_middle_name,father_last_name,
            house_address,dob_date,degree_diploma,assembly_name,mobile_number,
            epic_number,landline_number,email_id,university_name,passing_year,street,post_office,town,house_number,
            city,polling_station;

    /**
     * submit is the only view that routes through this class's onClick. The two id-proof buttons
     * instead hide each other when tapped, so one of them is visible while a proof is being
     * chosen.
     */
    Button submit,attach_document_type1,attach_document_type2;
    /**
     * Set by checkStatus to "success" or "failure" according to the server reply to the form post.
     */
    String status = "failure";
    // Declaring Spinner object
    Spinner qualification,occupation,registered_as_assembly;
    TextView qualification1,occupation1,tv1;
    /**
     * The qualification and occupation strings start as "-" and are recomputed on each submit. A
     * spinner left on its placeholder entry is stored as "-" rather than as the placeholder text.
     */
    String str_qualification = "-";
    String str_occupation = "-";
    Spinner district,gender,taluka;

    TextView district1, taluka1, gender1,  attachment_image, attachment_document1,attachment_document2, attachment_certificate;

    /**
     * Counts back presses for onBackPressed. Nothing in this class ever decreases it.
     */
    int backButtonCount;
    //photo
    static final int OPEN_CAMERA_BEFORE_KITKAT = 1;
    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell camera results
     * from chooser results and old-platform pickers from newer ones. Odd and even values do not
     * follow the camera/gallery split, so always compare against the named constants.
     */
    static final int OPEN_GALLERY_BEFORE_KITKAT = 3;
    static final int OPEN_CAMERA_AFTER_KITKAT = 2;
    static final int OPEN_GALLERY_AFTER_KITKAT = 4;
    /**
     * Markers stored in INTENT_FOR. A request code only identifies the source, camera or picker,
     * so these markers tell onActivityResult which attachment slot the returned image or file
     * fills.
     */
    static final String INTENT_FOR_APPLICANT_PHOTO = "applicant_photo";
    static final String INTENT_FOR_APPLICANT_ID1 = "applicant_id1";
    static final String INTENT_FOR_APPLICANT_ID2 = "applicant_id2";
    static final String INTENT_FOR_APPLICANT_CERTI = "applicant_certi";
    static final String INTENT_FOR_APPLICANT_CERTI_PDF = "applicant_certi_pdf";
    static final String INTENT_FOR_APPLICANT_ID_PDF = "applicant_id_pdf";
    /**
     * Target slot of the picker or camera launch now in flight. It is set just before each
     * startActivityForResult and read in onActivityResult, so a second launch before the first
     * returns overwrites it.
     */
    String INTENT_FOR;
    //data members
    String  path_Applicant_Photo = "-", path_Attach_Passing_Certi = "-";
    ProgressBarHandler handle;
    SharedPreferences prefs;
    /**
     * user_id and contact_number come from shared preferences in onCreate. unique_id is a
     * fourteen-digit timestamp made once per activity instance and used for both the online
     * request and the offline record.
     */
    String user_id,contact_number,unique_id;
    private int mYear, mMonth, mDay, mHour, mMinute;
    // Declaring Permission
    PermissionUtils permissionUtils;
    /**
     * Helper used for the connectivity test and for text validation when the form is submitted.
     */
    RequiredFunction rf = new RequiredFunction();

    URL url = new URL();
    //permissions contains the list of permission which are all required
    ArrayList<String> permissions = new ArrayList<>();
    //lists containing the talukas of each district
    ArrayList<String> aurangabad = new ArrayList<String>();
    /**
     * Each taluka list is filled by setDistricts with "Select Taluka" at index 0. Because of that,
     * the submit checks can treat taluka position 0 as "nothing chosen" for every district.
     */
    ArrayList<String> nanded = new ArrayList<String>();
    ArrayList<String> hingoli = new ArrayList<String>();
    ArrayList<String> jalna = new ArrayList<String>();
    ArrayList<String> latur = new ArrayList<String>();
    ArrayList<String> beed = new ArrayList<String>();
    ArrayList<String> osmanabad = new ArrayList<String>();
    ArrayList<String> parbhani = new ArrayList<String>();
    int x=0;
    /**
     * Two-line toolbar title, set on the toolbar title view in onCreate.
     */
    String titleText = "Graduate Registration Form\nपदवीधर नोंदणी फॉर्म";
    /**
     * Filled in by createDirectoryAndSaveFile with the app-private folder that holds camera
     * captures.
     */
    String NEW_FOLDER_PATH="";
    /**
     * Id proof paths use "-" for "not attached". Submission needs at least one of the two proofs
     * to differ from "-", and uploadPdf picks its file set by comparing each path with "-".
     */
    String path_Attach_Id_Proof1 = "-", path_Attach_Id_Proof2 = "-", path_Attach_Id_Proof_PDF = "-";

    /**
     * These three images are shown or hidden together with the assembly fields, depending on the
     * registered-as-assembly spinner.
     */
    ImageView imageview1,imageview2,imageview3;


    /**
     * Builds the whole form. The order matters: every view must be found before listeners that
     * touch it can fire, and setDistricts fills the taluka lists before the district listener can
     * build adapters from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);

        // Both fonts load from the app assets. The light one is shared by the spinner labels and
        // the drop-down rows, the medium one by the toolbar title and the submit button.
        Typeface tf_light = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbar_title = findViewById(R.id.main_toolbar_title);
        toolbar_title.setText(titleText);
        toolbar_title.setTypeface(bold);
        // Progress indicator shown during submission. It is hidden again in checkStatus and in the
        // network error handler.
        handle=new ProgressBarHandler(AddMember.this);
        ImageView back = findViewById(R.id.imageview);

        // Toolbar back icon opens Profile without finishing this activity, so the form stays on
        // the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Profile.class);

                startActivity(intent);

            }
        });


        attachment_image = findViewById(R.id.attachment_image);
        attachment_document1 = findViewById(R.id.attachment_document1);
        attachment_document2 = findViewById(R.id.attachment_document2);
        attachment_certificate = findViewById(R.id.attachment_certificate);
        attach_certi_pdf = findViewById(R.id.attach_certi_pdf);



        // Asks for the camera and both storage permissions up front, with request code 1. Results
        // come back through onRequestPermissionsResult.
        permissionUtils=new PermissionUtils(AddMember.this);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both values default to an empty string when the preference is missing. user_id is later
        // sent with every online submission.
        prefs = this.getSharedPreferences(Registration.GHUGE_SHARED_PREFS, Context.MODE_PRIVATE);
        user_id = prefs.getString(Registration.GHUGE_USER_ID,"");
        contact_number = prefs.getString(Registration.GHUGE_CONTACT_NUMBER,"");

        permissionUtils.check_permission(permissions,"Explain here why the app needs permissions",1);


            // Resume/Start service sync in Background
            if(rf.isConnected(AddMember.this)){
                // When a network connection is available, starts the background member-list sync
                // service every time the form is created.
                Intent intent = new Intent(AddMember.this, SyncMemberListService.class);
                startService(intent);
        }

        //Initialize TextViews
        TextView basic_info= findViewById(R.id.basic_info);
        TextView add_note_info = findViewById(R.id.add_note_info);

        //Initialize Spinners

        gender = findViewById(R.id.gender);
        // Initialize Material Edit Text
        name= findViewById(R.id.name);
        middle_name= findViewById(R.id.middle_name);
        last_name= findViewById(R.id.last_name);

        father_name= findViewById(R.id.father_name);
        father_middle_name= findViewById(R.id.father_middle_name);
        father_last_name= findViewById(R.id.father_last_name);
        house_address= findViewById(R.id.house_address);
        house_number= findViewById(R.id.house_number);
        street= findViewById(R.id.street);
        town= findViewById(R.id.town);
        post_office= findViewById(R.id.post_office);
        city= findViewById(R.id.city);
        degree_diploma = findViewById(R.id.degree_diploma);
        registered_as_assembly =  findViewById(R.id.registered_as_assembly);
        assembly_name = findViewById(R.id.assembly_name);
        polling_station = findViewById(R.id.polling_station);
        dob_date= findViewById(R.id.dob_date);
        epic_number= findViewById(R.id.epic_number);
        mobile_number= findViewById(R.id.mobile_number);
        landline_number= findViewById(R.id.landline_number);
        email_id= findViewById(R.id.email_id);
        university_name= findViewById(R.id.university_name);
        passing_year= findViewById(R.id.passing_year);
        applicant_photo = findViewById(R.id.applicant_photo);

        attach_document = findViewById(R.id.attach_document);

        attach_document_type1 = findViewById(R.id.attach_document_type1);
        attach_document_type2 = findViewById(R.id.attach_document_type2);

        // Initialize Buttons
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        submit.setTypeface(bold);

        //Initialize Spinner labels
        occupation1 = findViewById(R.id.occupation1);
        occupation1.setTypeface(tf_light);

        qualification1 = findViewById(R.id.qualification1);
        qualification1.setTypeface(tf_light);

        //Initialize Spinners In Material Edit Text
        qualification = findViewById(R.id.qualification);
        occupation = findViewById(R.id.occupation);
        district =  findViewById(R.id.district);
        taluka =  findViewById(R.id.taluka);

        //Initialize Text View in Spinner
        district1 = findViewById(R.id.district1);
        district1.setTypeface(tf_light);

        taluka1 = findViewById(R.id.taluka1);
        taluka1.setTypeface(tf_light);

        gender1 = findViewById(R.id.gender1);
        gender1.setTypeface(tf_light);



        tv1 = findViewById(R.id.tv1);
        tv1.setTypeface(tf_light);

        imageview1 = findViewById(R.id.imageview1);
        imageview2 = findViewById(R.id.imageview2);
        imageview3 = findViewById(R.id.imageview3);

        //Generate Unique_id
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Yields a fourteen-digit id: four for the year, then two each for month, day, 24-hour
        // hour, minute and second. Two forms opened within the same second get the same id.
        unique_id = sdf.format(new Date());


        // Initializing an ArrayAdapter For Gender Spinner Item
        ArrayAdapter<String> gender_adapter = new ArrayAdapter<String>(
                this,R.layout.simple_spinner_item,getResources().getStringArray(R.array.gender)) {

            // getView returns the default row unchanged. Only getDropDownView restyles the open
            // list, with a 13-point light font, which requires simple_spinner_item rows to be
            // TextViews for the cast to hold.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            // Sets each drop-down row's size and font. The row view may be recycled through
            // convertView, so the styling is reapplied on every call.
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextSize(13);
                ((TextView) v).setTypeface(tf_light);

                return v;
            }
        };

        // Initializing an ArrayAdapter For Occupation Spinner Item
        ArrayAdapter<String> occupation_adapter = new ArrayAdapter<String>(
                this,R.layout.simple_spinner_item,getResources().getStringArray(R.array.occupation)) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextSize(13);
                ((TextView) v).setTypeface(tf_light);

                return v;
            }
        };


        // Initializing an ArrayAdapter For Qualification Spinner Item
        ArrayAdapter<String> qualification_adapter = new ArrayAdapter<String>(
                this,R.layout.simple_spinner_item,getResources().getStringArray(R.array.qualification)) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextSize(13);
                ((TextView) v).setTypeface(tf_light);

                return v;
            }
        };

        // Initializing an ArrayAdapter For Registered As Assembly Spinner Item
        ArrayAdapter<String> registered_adapter = new ArrayAdapter<String>(
                this,R.layout.simple_spinner_item,getResources().getStringArray(R.array.registered_as_assembly)) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The registered-as-assembly list uses 15-point rows, where the other three
                // spinners use 13-point.
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextSize(15);
                ((TextView) v).setTypeface(tf_light);

                return v;
            }
        };


        // The district and taluka spinners get no adapter here. District keeps whatever entries
        // its layout supplies, and taluka is given one by the district listener.
        gender.setAdapter(gender_adapter);
        occupation.setAdapter(occupation_adapter);
        qualification.setAdapter(qualification_adapter);
        registered_as_assembly.setAdapter(registered_adapter);

        // Makes the birth-date field non-focusable, so a tap opens the date picker through the
        // click listener instead of the keyboard.
        dob_date.setFocusable(false);
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        mHour = c.get(Calendar.HOUR);
        mMinute = c.get(Calendar.MINUTE);

        dob_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the picker fragment and then attaches the listener. The listener is only
                // needed once the user confirms a date, which is after show returns.
                final DatePickerFragment fragment = new DatePickerFragment();

                fragment.show(getSupportFragmentManager(),"DatePicker");
                fragment.setOnDateSetListener(new DatePickerFragment.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int date) {
                        // DatePicker months are zero-based, so one is added, and no value is
                        // zero-padded. For example, month index 4 and day 7 give a text ending in
                        // -5-7.
                        String cur_date = year+"-"+(month+1)+"-"+date;
                        dob_date.setText(cur_date);
                    }
                });
            }});

        // The applicant photo can come from the camera or from an image picker. Each option sets
        // INTENT_FOR to the photo marker before launching, so onActivityResult stores the result
        // in path_Applicant_Photo.
        applicant_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
                AlertDialog.Builder builder = new AlertDialog.Builder(AddMember.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {

                            // Both camera branches send the same intent and differ only in request
                            // code. The split lets onActivityResult handle old and new platforms
                            // separately.
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_PHOTO;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_BEFORE_KITKAT);
                            }
                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_PHOTO;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_AFTER_KITKAT);
                            }
                        } else if (options[item].equals("Choose from Gallery")) {

                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_PHOTO;
                                // Before KitKat, a GET_CONTENT chooser limited to images is used.
                                // From KitKat on, ACTION_OPEN_DOCUMENT is used, whose Uri can
                                // later be given a persistable permission.
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)),OPEN_GALLERY_BEFORE_KITKAT);
                            }
                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_PHOTO;
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(intent,OPEN_GALLERY_AFTER_KITKAT);
                            }
                        }
                        else if (options[item].equals("Cancel")) {
                            // Only this dialog's Cancel resets INTENT_FOR to "-". The Cancel
                            // options in the other attachment dialogs leave it unchanged.
                            INTENT_FOR = "-";
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        attach_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing the certificate-as-image option hides the certificate PDF option, so
                // the certificate is attached one way or the other.
                attach_certi_pdf.setVisibility(View.GONE);
                final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
                AlertDialog.Builder builder = new AlertDialog.Builder(AddMember.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {

                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_CERTI;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_BEFORE_KITKAT);
                            }
                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_CERTI;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_AFTER_KITKAT);
                            }
                        } else if (options[item].equals("Choose from Gallery")) {

                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_CERTI;
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)),OPEN_GALLERY_BEFORE_KITKAT);
                            }
                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_CERTI;
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(intent,OPEN_GALLERY_AFTER_KITKAT);
                            }
                        }
                        else if (options[item].equals("Cancel")) {

                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        attach_certi_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reverse of the image option: tapping the PDF picker hides the
                // certificate-image picker.
                attach_document.setVisibility(View.GONE);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                {
                    // The PDF picker reuses the gallery request codes. Only the certificate-PDF
                    // marker in INTENT_FOR lets onActivityResult tell it apart from an image pick.
                    INTENT_FOR = INTENT_FOR_APPLICANT_CERTI_PDF;
                    Intent intent = new Intent();
                    intent.setType("application/pdf");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)),OPEN_GALLERY_BEFORE_KITKAT);
                }
                else    // KITKAT version and Above
                {
                    INTENT_FOR = INTENT_FOR_APPLICANT_CERTI_PDF;
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("application/pdf");
                    startActivityForResult(intent,OPEN_GALLERY_AFTER_KITKAT);
                }
            }
        });

        attach_document_type1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the first id-proof button hides the second. After a successful pick,
                // onActivityResult hides the first and shows the second, so a second proof can
                // then be added.
                attach_document_type2.setVisibility(View.GONE);
                final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
                AlertDialog.Builder builder = new AlertDialog.Builder(AddMember.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {

                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID1;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_BEFORE_KITKAT);
                            }
                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID1;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_AFTER_KITKAT);
                            }
                        } else if (options[item].equals("Choose from Gallery")) {

                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID1;
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)),OPEN_GALLERY_BEFORE_KITKAT);
                            }

                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID1;
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(intent,OPEN_GALLERY_AFTER_KITKAT);
                            }
                        }
                        else if (options[item].equals("Cancel")) {

                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });

        attach_document_type2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the second id-proof button hides the first, so once a second proof is
                // being chosen the first cannot be picked again from here.
                attach_document_type1.setVisibility(View.GONE);
                final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
                AlertDialog.Builder builder = new AlertDialog.Builder(AddMember.this);
                builder.setTitle("Add Photo!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {

                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID2;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_BEFORE_KITKAT);
                            }
                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID2;
                                Intent openCameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(openCameraIntent,OPEN_CAMERA_AFTER_KITKAT);
                            }
                        } else if (options[item].equals("Choose from Gallery")) {

                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)   // Kitkat is version 4.4
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID2;
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)),OPEN_GALLERY_BEFORE_KITKAT);
                            }
                            else    // KITKAT version and Above
                            {
                                INTENT_FOR = INTENT_FOR_APPLICANT_ID2;
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(intent,OPEN_GALLERY_AFTER_KITKAT);
                            }
                        }
                        else if (options[item].equals("Cancel")) {

                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });


        // setting choose district for spinner
        setDistricts();

        // Shows the assembly name, polling station, EPIC number fields and the three images only
        // when "Yes" is selected. Any other entry, including the placeholder, hides them. This
        // listener also runs for the initial selection once the spinner is laid out.
        registered_as_assembly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                             @Override
                                                             public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                                 String selected_item = String.valueOf(registered_as_assembly.getSelectedItem());

                                                                 if(selected_item.equals("Yes")){

                                                                     assembly_name.setVisibility(View.VISIBLE);
                                                                     polling_station.setVisibility(View.VISIBLE);
                                                                     epic_number.setVisibility(View.VISIBLE);
                                                                     imageview1.setVisibility(View.VISIBLE);
                                                                     imageview2.setVisibility(View.VISIBLE);
                                                                     imageview3.setVisibility(View.VISIBLE);


                                                                 }else {

                                                                     assembly_name.setVisibility(View.GONE);
                                                                     polling_station.setVisibility(View.GONE);
                                                                     epic_number.setVisibility(View.GONE);
                                                                     imageview1.setVisibility(View.GONE);
                                                                     imageview2.setVisibility(View.GONE);
                                                                     imageview3.setVisibility(View.GONE);
                                                                 }

                                                             }

                                                             @Override
                                                             public void onNothingSelected(AdapterView<?> parent) {

                                                             }
                                                         }

        );

        //OnItemSelectedListener for district so that respective talukas will be visible.
        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Rebuilds the taluka spinner each time a district is chosen. The local String named
            // district hides the field, which is why the spinners are reached through
            // AddMember.this.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                //get the selected item
                String district = String.valueOf(AddMember.this.district.getSelectedItem());
                String taluka = String.valueOf(AddMember.this.taluka.getSelectedItem());

                //if the default
                if(district.equals("Select District")){
                    //disable the taluka spinner
                    AddMember.this.taluka.setClickable(false);
                    // With no district chosen, the taluka spinner is disabled and given a one-item
                    // list holding only the placeholder. Its position then stays 0, and submit
                    // rejects that.
                    AddMember.this.taluka.setEnabled(false);
                    //create an empty list for taluka
                    List<String> list = new ArrayList<String>();
                    list.add("Select Taluka");
                    //set the data into the adapter as a list
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_spinner_dropdown_item, list);
                    //set style to the adapter of the dropdown
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    AddMember.this.taluka.setAdapter(dataAdapter);
                }
                //if other then the default value is selected
                else{
                    //set the value true or clickable
                    AddMember.this.taluka.setClickable(true);
                    AddMember.this.taluka.setEnabled(true);

                    // Matching is by exact district text. A district string that matches none of
                    // these cases leaves the previous taluka adapter in place, with the spinner
                    // enabled.
                    if(district.equals("Aurangabad")){
                        //set talukas for aurangabad district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, aurangabad);
                        AddMember.this.taluka.setAdapter(dataAdapter);

                    }else if(district.equals("Nanded")){

                        //set talukas for nanded district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, nanded);
                        AddMember.this.taluka.setAdapter(dataAdapter);

                    }else if(district.equals("Hingoli")){
                        //set talukas for hingoli district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, hingoli);
                        AddMember.this.taluka.setAdapter(dataAdapter);

                    }
                    else if(district.equals("Jalna")){
                        //set talukas for jalna district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, jalna);
                        AddMember.this.taluka.setAdapter(dataAdapter);
                    }
                    else if(district.equals("Latur")){
                        //set talukas for Latur district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, latur);
                        AddMember.this.taluka.setAdapter(dataAdapter);
                    }
                    else if(district.equals("Beed")){
                        //set talukas for Beed district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, beed);
                        AddMember.this.taluka.setAdapter(dataAdapter);
                    }
                    else if(district.equals("Osmanabad")){
                        //set talukas for Osmanabad district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, osmanabad);
                        AddMember.this.taluka.setAdapter(dataAdapter);
                    }
                    else if(district.equals("Parbhani")){
                        //set talukas for Parbhani district
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                                R.layout.simple_spinner_item, parbhani);
                        AddMember.this.taluka.setAdapter(dataAdapter);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

                // Only clickability is turned off when nothing is selected. The adapter and the
                // enabled state are left as they were.
                AddMember.this.taluka.setClickable(false);

            }
        });



    }//..........................End of onCreate().....................................................


    /**
     * Handles the submit button. A confirmation dialog appears first, and all validation and
     * saving happen only when the user presses Continue.
     */
    @Override
    public void onClick(final View v) {

        // Any exception thrown while building or showing the dialog is caught and dropped, so the
        // tap then does nothing visible.
        try {


            switch (v.getId())

            {
                case R.id.submit:

                    // The title and message are set from resources, then the message is replaced
                    // by the literal text on the next call. The dialog cannot be dismissed by
                    // tapping outside it.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());
                    alertDialogBuilder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);
                    alertDialogBuilder
                            .setMessage("Do you want to submit, it cannot be edited after submission")
                            .setCancelable(false)
                            .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {


                                    // Toggles the soft keyboard through the input method service
                                    // before the form values are read.
                                    InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                                    String district = String.valueOf(AddMember.this.district.getSelectedItem());

                                    // Replaces the placeholder entry with "-", so a qualification
                                    // that was never chosen is sent or stored as "-". Occupation
                                    // is treated the same way below.
                                    str_qualification = String.valueOf(qualification.getSelectedItem());
                                    Log.d("str_qualification", str_qualification+"");

                                    if (str_qualification.equals("Select Qualification")) {

                                        str_qualification = "-";

                                    } else {
                                        str_qualification = str_qualification;
                                    }
                                    str_occupation = occupation.getSelectedItem().toString();

                                    if (str_occupation.equals("Select Occupation")) {

                                        str_occupation = "-";

                                    } else {
                                        str_occupation = str_occupation;
                                    }

                                    Log.d("ID_PROOFS", path_Attach_Id_Proof1 + " = " + path_Attach_Id_Proof2);
                                    // With a connection, the form goes to the server through
                                    // addmember. Without one, the else branch checks a similar set
                                    // of fields and stores a MemberBean locally for later sync.
                                    if(rf.isConnected(AddMember.this)) {
                                        if (rf.validText(name.getText().toString())) {
                                            if (rf.validText(last_name.getText().toString())) {
                                                if (gender.getSelectedItemPosition() != 0) {
                                                    if (rf.validText(father_name.getText().toString())) {
                                                        if (rf.validText(father_last_name.getText().toString())) {
                                                            if (rf.validText(dob_date.getText().toString())) {

                                                                if (rf.validText(mobile_number.getText().toString())) {

                                                                    // A path of "-" has length 1, so this test passes
                                                                    // only once a real path has been stored.
                                                                    // createDirectoryAndSaveFile returns "-" when a save
                                                                    // fails, so a failed capture counts as missing.
                                                                    if (path_Applicant_Photo.length() > 1) {

                                                                        if(path_Attach_Passing_Certi.length() > 1) {

                                                                            // Id proofs are required as "at least one":
                                                                            // submission stops only when both paths are still
                                                                            // "-".
                                                                            if(path_Attach_Id_Proof1.equals("-") && path_Attach_Id_Proof2.equals("-")){

                                                                                Toast.makeText(AddMember.this,"Attach Document", Toast.LENGTH_SHORT).show();

                                                                            }else {

                                                                                // Position 0 of both spinners is the placeholder, so
                                                                                // a real district and taluka must be chosen before
                                                                                // anything is sent.
                                                                                if(AddMember.this.district.getSelectedItemPosition()!=0) {
                                                                                    if(AddMember.this.taluka.getSelectedItemPosition()!=0) {
                                                                                        // The progress indicator stays up until checkStatus
                                                                                        // or the error listener hides it.
                                                                                        handle.show();

                                                                                        //Add_Member From Here
                                                                                        addmember(path_Applicant_Photo,
                                                                                                path_Attach_Passing_Certi,
                                                                                                path_Attach_Id_Proof1,
                                                                                                path_Attach_Id_Proof2, unique_id,
                                                                                                name.getText().toString(),
                                                                                                middle_name.getText().toString(),
                                                                                                last_name.getText().toString(),
                                                                                                gender.getSelectedItem().toString(),
                                                                                                father_name.getText().toString(),
                                                                                                father_middle_name.getText().toString(),
                                                                                                father_last_name.getText().toString(),
                                                                                                str_qualification,
                                                                                                str_occupation,
                                                                                                house_address.getText().toString(),
                                                                                                house_number.getText().toString(),
                                                                                                street.getText().toString(),
                                                                                                town.getText().toString(),
                                                                                                post_office.getText().toString(),
                                                                                                AddMember.this.taluka.getSelectedItem().toString(),
                                                                                                AddMember.this.district.getSelectedItem().toString(),
                                                                                                registered_as_assembly.getSelectedItem().toString(),
                                                                                                assembly_name.getText().toString(),
                                                                                                polling_station.getText().toString(),
                                                                                                dob_date.getText().toString(),
                                                                                                epic_number.getText().toString(),
                                                                                                mobile_number.getText().toString(),
                                                                                                landline_number.getText().toString(),
                                                                                                email_id.getText().toString(),
                                                                                                university_name.getText().toString(),
                                                                                                passing_year.getText().toString(),
                                                                                                city.getText().toString(),
                                                                                                degree_diploma.getText().toString()
                                                                                        );

                                                                                    }else {
                                                                                        Toast.makeText(AddMember.this,"Select Taluka", Toast.LENGTH_SHORT).show();
                                                                                    }}else {
                                                                                    Toast.makeText(AddMember.this,"Select Destrict", Toast.LENGTH_SHORT).show();
                                                                                }
                                                                            }}
                                                                        else {

                                                                            Toast.makeText(AddMember.this,"Attach Certificate",Toast.LENGTH_SHORT).show();
                                                                        }

                                                                    } else {

                                                                        Toast.makeText(AddMember.this,"Attach Photo Id",Toast.LENGTH_SHORT).show();
                                                                    }




                                                                } else {
                                                                    Toast.makeText(getApplicationContext(), "Enter mobile number", Toast.LENGTH_SHORT).show();
                                                                }
                                                            } else {
                                                                Toast.makeText(getApplicationContext(), "Select date of birth", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(getApplicationContext(), "Enter father's/mother's/husband's last name", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        Toast.makeText(getApplicationContext(), "Enter father's/mother's/husband's first name", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(getApplicationContext(), "Select gender", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Enter last name", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Enter first name", Toast.LENGTH_SHORT).show();
                                        }
                                    }else {

                                        // Offline validation tests trimmed text for emptiness, so
                                        // input made only of spaces is rejected. Mobile number is
                                        // checked before date of birth here, the reverse of the
                                        // online order.
                                        if (name.getText().toString().trim().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Enter valid first name", Toast.LENGTH_LONG).show();
                                        }
                                        else if (last_name.getText().toString().trim().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Enter valid last name", Toast.LENGTH_LONG).show();
                                        }
                                        else if (gender.getSelectedItemPosition() == 0) {
                                            Toast.makeText(getApplicationContext(), "Select gender", Toast.LENGTH_LONG).show();
                                        }
                                        else if (father_name.getText().toString().trim().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Enter valid father's/mother's/husband's first name", Toast.LENGTH_LONG).show();
                                        }
                                        else if (father_last_name.getText().toString().trim().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Enter valid father's/mother's/husband's last name", Toast.LENGTH_LONG).show();
                                        }
                                        else if (mobile_number.getText().toString().trim().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_LONG).show();
                                        }
                                        else if (dob_date.getText().toString().trim().isEmpty()) {
                                            Toast.makeText(getApplicationContext(), "Select date of birth", Toast.LENGTH_LONG).show();
                                        }else {

                                            // Copies every form value into a MemberBean so the
                                            // record can be written to the local database and sent
                                            // later.
                                            MemberBean p = new MemberBean();

                                            p.setApplicant_photo(path_Applicant_Photo);
                                            p.setAttach_document(path_Attach_Passing_Certi);
                                            p.setAttach_document_type1(path_Attach_Id_Proof1);
                                            p.setAttach_document_type2(path_Attach_Id_Proof2);
                                            // Sync flag "0" marks the record as not yet sent to
                                            // the server.
                                            p.setSink_flag("0");
                                            p.setDegree_diploma(degree_diploma.getText().toString());
                                            p.setUnique_id(unique_id);
                                            p.setName(name.getText().toString());
                                            p.setMiddle_name(middle_name.getText().toString());
                                            p.setLast_name(last_name.getText().toString());
                                            p.setGender(gender.getSelectedItem().toString());
                                            p.setFather_name(father_name.getText().toString());
                                            p.setFather_middle_name(father_middle_name.getText().toString());
                                            p.setFather_last_name(father_last_name.getText().toString());
                                            p.setQualification(str_qualification);
                                            p.setOccupation(str_occupation);
                                            p.setHouse_address(house_address.getText().toString());

                                            p.setHouse_number(house_number.getText().toString());
                                            p.setStreet(street.getText().toString());
                                            p.setTown(town.getText().toString());
                                            p.setPost_office(post_office.getText().toString());

                                            // The chosen taluka goes into the police-station
                                            // field, the same slot the online request fills under
                                            // the "police_station" key.
                                            p.setPolice_station(AddMember.this.taluka.getSelectedItem().toString());
                                            p.setDistrict(AddMember.this.district.getSelectedItem().toString());

                                            p.setRegistered_as_assembly(registered_as_assembly.getSelectedItem().toString());
                                            p.setAssembly_name(assembly_name.getText().toString());
                                            p.setPolling_station(polling_station.getText().toString());
                                            p.setDob_date(dob_date.getText().toString());
                                            p.setEpic_number(epic_number.getText().toString());
                                            p.setMobile_number(mobile_number.getText().toString());

                                            p.setLandline_number(landline_number.getText().toString());
                                            p.setEmail_id(email_id.getText().toString());
                                            p.setUniversity_name(university_name.getText().toString());
                                            p.setPassing_year(passing_year.getText().toString());
                                            p.setCity(city.getText().toString());

                                            // Attachment and location checks are repeated here,
                                            // after the bean is filled. The bean is saved only if
                                            // all of them pass.
                                            DbHelperAdapter db = new DbHelperAdapter(AddMember.this);

                                            if (path_Applicant_Photo.length()>1) {

                                                if(path_Attach_Passing_Certi.length() > 1) {

                                                    // A path is treated as attached when its length is
                                                    // greater than 1. This is equivalent to the online
                                                    // "not both '-'" rule for real paths.
                                                    if(path_Attach_Id_Proof1.length()>1 || path_Attach_Id_Proof2.length() > 1) {

                                                        if (AddMember.this.district.getSelectedItemPosition()!=0) {

                                                            if (AddMember.this.taluka.getSelectedItemPosition()!=0) {


                                                                // SaveMember returns -1 when the row could not be
                                                                // written.
                                                                long saved_id = db.SaveMember(p);
                                                                if (saved_id==-1) {
                                                                    // member not saved
                                                                    Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_LONG).show();
                                                                } else {
                                                                    // member saved locally
                                                                    Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();

                                                                    // After a local save, a fresh AddMember is started
                                                                    // with CLEAR_TOP and CLEAR_TASK and this instance
                                                                    // finishes. The form therefore reopens empty with a
                                                                    // new unique_id.
                                                                    Intent intent = new Intent(AddMember.this,AddMember.class);
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                    //Clear all activities and start new
                                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                    startActivity(intent);
                                                                    finish();

                                                                }
                                                            }else {

                                                                Toast.makeText(AddMember.this,"Select Taluka",Toast.LENGTH_SHORT).show();

                                                            }

                                                        }else {

                                                            Toast.makeText(AddMember.this,"Select Destrict",Toast.LENGTH_SHORT).show();


                                                        }

                                                    }else {

                                                        Toast.makeText(AddMember.this,"Attach Document Type",Toast.LENGTH_SHORT).show();

                                                    }

                                                }else {

                                                    Toast.makeText(AddMember.this,"Attach Certificate",Toast.LENGTH_SHORT).show();
                                                }

                                            }else {

                                                Toast.makeText(AddMember.this,"Attach Photo Id",Toast.LENGTH_SHORT).show();

                                            }

                                            }




                                    }
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel closes the dialog, leaving all form values and
                                    // attachments as they are.
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();



                    break;

                default:

                    // Reached only for a view other than submit that has this activity as its
                    // click listener. In that case the activity finishes.
                    finish();
                    break;
            }

        }catch (Exception e){

        }
    }

    //method used to set the districts and talukas
    private void setDistricts() {

        // Fills the eight taluka lists used by the district listener. Each list starts with
        // "Select Taluka", which the submit checks rely on as position 0. Calling this twice would
        // append every entry a second time.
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
        nanded.add("Loha");

        hingoli.add("Select Taluka");
        hingoli.add("Hingoli");
        hingoli.add("Kalamnuri");
        hingoli.add("Sengaon");
        hingoli.add("Aundha Nagnath");
        hingoli.add("Basmath");
        hingoli.add("Aundha");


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
        parbhani.add("parbhani");
        parbhani.add("Gangakhed");
        parbhani.add("Sonpeth");
        parbhani.add("Pathri");
        parbhani.add("Manwath");
        parbhani.add("Sailu");
        parbhani.add("Jintur");
        parbhani.add("Purna");
        parbhani.add("Palam");
    }


    /**
     * Posts the text fields of the form, plus user_id, to the server. The attachment paths are not
     * sent here: they travel through the listener into checkStatus, which uploads the files only
     * after the server accepts the form.
     */
    public void addmember(
            final String path_applicant_photo,
            final String path_Attach_Passing_Certi,
            final String path_id_proof1,
            final String path_id_proof2,
            final String unique_id,
            final String name,
            final String middle_name,
            final String last_name,
            final String gender,
            final String father_name,
            final String father_middle_name,
            final String father_last_name,
            final String qualification,
            final String occupation,
            final String house_address,
            final String house_number,
            final String street,
            final String town,
            final String post_office,
            final String police_station,
            final String district,
            final String registered_as_assembly,
            final String assembly_name,
            final String polling_station,
            final String dob_date,
            final String epic_number,
            final String mobile_number,
            final String landline_number,
            final String email_id,
            final String university_name,
            final String passing_year,
            final String city,
            final String degree_diploma){
        // Submit stays unclickable for the whole request, blocking a second post. It is made
        // clickable again on a network error, a failure reply or a failed upload start.
        submit.setClickable(false);

        // The endpoint host comes from the static ip value of the URL helper. This local String
        // hides the field of the same name.
        String url = "https://"+URL.ip+"/AddMember_V4.php";
        Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d("RESULT_DATA", "DATA- " + response);
                // The raw reply goes to checkStatus together with the values needed for the file
                // upload that follows.
                checkStatus(response, unique_id, mobile_number, path_applicant_photo,
                        path_Attach_Passing_Certi,
                        path_id_proof1,
                        path_id_proof2 );
            }

        };

        // On a network or HTTP error, shows the failure message and restores the submit button and
        // progress indicator. Any exception here, for example after the activity is gone, is
        // caught and dropped.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(AddMember.this,R.string.failed,Toast.LENGTH_SHORT).show();
                    submit.setClickable(true);
                    handle.hide();
                }catch (Exception e){

                }
            }
        };

        // Volley calls getParams when building the POST body, so the map is form-encoded from the
        // final parameters captured by this method.
        StringRequest request = new StringRequest(Request.Method.POST, url, responseListener, errorListener){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Each parameter name here must match what the AddMember_V4 endpoint reads.
                // Renaming a key changes which field the server receives.
                Map<String, String> params = new HashMap<String, String>();
                //Here we are Putting parameters to string request
                params.put("user_id", user_id);
                params.put("unique_id", unique_id);
                params.put("name", name);
                params.put("middle_name", middle_name);
                params.put("last_name", last_name);
                params.put("gender", gender);
                params.put("father_name", father_name);
                params.put("father_middle_name", father_middle_name);
                params.put("father_last_name", father_last_name);
                params.put("qualification", qualification);
                params.put("occupation", occupation);
                params.put("house_address", house_address);
                params.put("house_number", house_number);
                params.put("street", street);
                params.put("town", town);
                params.put("post_office", post_office);
                // The taluka chosen in the spinner is sent under this key.
                params.put("police_station", police_station);
                params.put("district", district);
                params.put("registered_as_assembly", registered_as_assembly);
                params.put("assembly_name", assembly_name);
                params.put("polling_station", polling_station);
                params.put("dob_date", dob_date);
                params.put("epic_number", epic_number);
                params.put("mobile_number", mobile_number);
                params.put("landline_number", landline_number);
                params.put("email_id", email_id);
                params.put("university_name", university_name);
                params.put("passing_year", passing_year);
                params.put("city", city);
                params.put("degree_diploma", degree_diploma);



                return params;
            }

        };
        // Queues the request on the app-wide Volley queue under a fixed tag.
        AppController.getInstance().addToRequestQueue(request,"json_string_req");
    }



    /**
     * Interprets the server reply to the form post. Success hands over to uploadPdf and returns
     * early. A failure reply, or one that cannot be parsed, re-enables submit and falls through to
     * the failure message at the end.
     */
    public void checkStatus(String response,
                            String unique_id,
                            String mobile_number,
                            String path_applicant_photo,
                            String path_certi,
                            String path_id_proof1,
                            String path_id_proof2){

        try {
            //Read the status from the server response
            JSONObject json_obj = new JSONObject(response);
            // The reply must be a JSON object with a "response" key. Plain text or a missing key
            // throws, and is handled by the catch below as a failure.
            String DATA = json_obj.getString("response");
            Log.d("RESULT_DATA","DATA- "+DATA);

            // Any value other than "failure", in any letter case, counts as success. For example
            // "ok" or "1" proceeds to the upload, while "FAILURE" does not.
            if(!DATA.equalsIgnoreCase("failure")){
                status = "success";
                handle.hide();
                uploadPdf(unique_id,
                        mobile_number,
                        path_applicant_photo,
                        path_certi,
                        path_id_proof1,
                        path_id_proof2);
                // Returning here skips the failure message below.
                return;
            }
            else{
                // The server refused the form. Submit becomes clickable again so the user can
                // retry, and the failure message follows.
                status = "failure";
                handle.hide();
                submit.setClickable(true);
            }

        } catch (Exception e) {
            // The reply could not be parsed as expected. This is treated exactly like a "failure"
            // reply.
            handle.hide();
            submit.setClickable(true);
        }

        try {
            // Shown for both the refused and the unparseable reply. It is wrapped in its own try
            // so a missing context cannot throw out of the listener.
            Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_SHORT).show();
        }catch (Exception e2){

        }
    }

    /**
     * Sends the photo, the certificate and the id proofs as one multipart upload to the
     * attachments endpoint, then moves on to DownloadFile. The photo and certificate are always
     * included, and the id-proof set depends on which proof paths differ from "-".
     */
    private void uploadPdf(String unique_id,
                           String mobile_number,
                           String path_applicant_photo,
                           String path_certi,
                           String path_id_proof1,
                           String path_id_proof2){

        try {
            // Each upload gets a random UUID, which the upload library uses to identify this job.
            String uploadId = UUID.randomUUID().toString();
            String UPLOAD_URL = "https://" + URL.ip + "/Upload_Attachments_V2.php";

            //Creating a multi part request
            if (!path_id_proof1.equals("-") && !path_id_proof2.equals("-")) {

                // Both proofs are attached, so four files are sent. Every variant adds
                // mobile_number as the only non-file field and allows up to six retries.
                new MultipartUploadRequest(getApplicationContext(), uploadId, UPLOAD_URL)
                        .addFileToUpload(path_applicant_photo, "applicant_photo") //Adding file
                        .addFileToUpload(path_certi, "certificate") //Adding file
                        .addFileToUpload(path_id_proof1, "id_proof1") //Adding file
                        .addFileToUpload(path_id_proof2, "id_proof2") //Adding file
                        .addParameter("mobile_number", mobile_number)
                        .setMaxRetries(6)
                        .startUpload(); //Starting the upload
            }
            else if (!path_id_proof1.equals("-") && path_id_proof2.equals("-")) {

                // Only the first proof is attached: photo, certificate and id_proof1 are sent.
                new MultipartUploadRequest(getApplicationContext(), uploadId, UPLOAD_URL)
                        .addFileToUpload(path_applicant_photo, "applicant_photo") //Adding file
                        .addFileToUpload(path_certi, "certificate") //Adding file
                        .addFileToUpload(path_id_proof1, "id_proof1") //Adding file
                        .addParameter("mobile_number", mobile_number)
                        .setMaxRetries(6)
                        .startUpload(); //Starting the upload
            }
            else {

                // Reached when the first proof is "-". Submit validation guarantees that at least
                // one proof was attached, so here the second proof is the one present.
                new MultipartUploadRequest(getApplicationContext(), uploadId, UPLOAD_URL)
                        .addFileToUpload(path_applicant_photo, "applicant_photo") //Adding file
                        .addFileToUpload(path_certi, "certificate") //Adding file
                        .addFileToUpload(path_id_proof2, "id_proof2") //Adding file
                        .addParameter("mobile_number", mobile_number)
                        .setMaxRetries(6)
                        .startUpload(); //Starting the upload
            }
        }catch (Exception e){
            // If building or starting the upload throws, the user stays on the form with submit
            // enabled, and the activity does not move to the next screen.
            Toast.makeText(getApplicationContext(), R.string.failed, Toast.LENGTH_SHORT).show();
            submit.setClickable(true);
            return;
        }
        // startUpload hands the job to the library's background service, so the success message
        // and the move to DownloadFile happen immediately, without waiting for the files to
        // arrive.
        Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, DownloadFile.class);
        intent.putExtra("unique_id", unique_id);
        //Clear all activities and start new
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Routes each returned image or document into the path field named by INTENT_FOR and updates
     * the matching "attached" label. Cancelled or failed launches are ignored, so the previous
     * path for that slot stays unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used. A camera or picker closed without a choice leaves every
        // path and label as it was.
        if (resultCode == RESULT_OK)
        {
            Log.d("INTENT_DATA","Hi = "+INTENT_FOR);
            if(requestCode==OPEN_CAMERA_BEFORE_KITKAT){
                // With no output location given to the camera intent, the camera returns a small
                // bitmap in the "data" extra. That bitmap is saved as a JPEG in the app's private
                // folder.
                Bitmap bitmap = (Bitmap)data.getExtras().get("data");

                if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_PHOTO)) {

                    // The file is named by the current fourteen-digit timestamp. A second capture
                    // within the same second replaces the first file, because
                    // createDirectoryAndSaveFile deletes any existing file of that name.
                    path_Applicant_Photo = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");
                    String Filename = currentDateFormat() + ".jpeg";

                    attachment_image.setText("Image Attached - " + Filename);

                }else if (INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID1)) {

                    // A first id proof is stored. The proof-PDF path is reset to "-", and the
                    // second-proof button is revealed in place of the first.
                    path_Attach_Id_Proof1 = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");
                    // The proof-PDF path and the id-image paths are kept apart: storing an id
                    // image clears the PDF path, and the PDF branches below clear both image
                    // paths.
                    path_Attach_Id_Proof_PDF = "-";
                    attach_document_type1.setVisibility(View.GONE);
                    attach_document_type2.setVisibility(View.VISIBLE);

                    String Filename = currentDateFormat() + ".jpeg";

                    attachment_document1.setText("ID Proof1 Attached - " + Filename);

                }else if (INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID2)) {

                    // The second proof label becomes visible only once a second proof is actually
                    // stored.
                    path_Attach_Id_Proof2 = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");

                    String Filename = currentDateFormat() + ".jpeg";
                    attachment_document2.setVisibility(View.VISIBLE);
                    attachment_document2.setText("ID Proof2 Attached - " + Filename);

                }else if (INTENT_FOR.equals(INTENT_FOR_APPLICANT_CERTI)) {

                    path_Attach_Passing_Certi = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");

                    String Filename = currentDateFormat() + ".jpeg";

                    attachment_certificate.setText("Certificate Attached - "+Filename);

                }

            }else if(requestCode==OPEN_CAMERA_AFTER_KITKAT){

                // Same handling as the older-platform camera branch. Only the request code
                // differs.
                Bitmap bitmap = (Bitmap)data.getExtras().get("data");

                if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_PHOTO)) {

                    path_Applicant_Photo = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");
                    String Filename = currentDateFormat() + ".jpeg";

                    attachment_image.setText("Image Attached - " + Filename);

                }else if (INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID1)) {

                    path_Attach_Id_Proof1 = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");
                    path_Attach_Id_Proof_PDF = "-";
                    attach_document_type1.setVisibility(View.GONE);
                    attach_document_type2.setVisibility(View.VISIBLE);

                    String Filename = currentDateFormat() + ".jpeg";

                    attachment_document1.setText("ID Proof1 Attached - " + Filename);

                }else if (INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID2)) {

                    path_Attach_Id_Proof2 = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");


                    String Filename = currentDateFormat() + ".jpeg";
                    attachment_document2.setVisibility(View.VISIBLE);
                    attachment_document2.setText("ID Proof2 Attached - " + Filename);

                }else if (INTENT_FOR.equals(INTENT_FOR_APPLICANT_CERTI)) {

                    path_Attach_Passing_Certi = createDirectoryAndSaveFile(bitmap, currentDateFormat() + ".jpeg");
                    String Filename = currentDateFormat() + ".jpeg";

                    attachment_certificate.setText("Certificate Attached - "+Filename);

                }
            }else if(requestCode == OPEN_GALLERY_BEFORE_KITKAT){

                // Replaces the VM policy with one built from an empty builder, which enables no
                // StrictMode checks, before the picked Uri is handled.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // From the picker, the Uri is converted to a file path by FileUtil.getPath for
                // upload and storage. The label shows the last segment of the Uri's own path,
                // which need not match the file's real name.
                Uri path = data.getData();

                if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_PHOTO)){

                    path_Applicant_Photo = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();

                    attachment_image.setText("Image Attached - " + Filename);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID1)) {

                    path_Attach_Id_Proof1 = FileUtil.getPath(this, path);
                    path_Attach_Id_Proof_PDF = "-";

                    attach_document_type1.setVisibility(View.GONE);
                    attach_document_type2.setVisibility(View.VISIBLE);
                    File file = new File(path.getPath());
                    String Filename = file.getName();

                    attachment_document1.setText("ID Proof1 Attached - " + Filename);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID2)) {

                    path_Attach_Id_Proof2 = FileUtil.getPath(this, path);
                    path_Attach_Id_Proof_PDF = "-";
                    File file = new File(path.getPath());
                    String Filename = file.getName();

                    attachment_document2.setVisibility(View.VISIBLE);
                    attachment_document2.setText("ID Proof2 Attached - " + Filename);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_CERTI)){

                    path_Attach_Passing_Certi = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();

                    attachment_certificate.setText("Certificate Attached - " + Filename);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID_PDF)){

                    path_Attach_Id_Proof_PDF = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();

                    attachment_document1.setText("ID Proof Attached - " + Filename);
                    path_Attach_Id_Proof1 = "-";
                    path_Attach_Id_Proof2 = "-";

                    attachment_document2.setVisibility(View.GONE);
                }

                else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_CERTI_PDF)){

                    path_Attach_Passing_Certi = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();

                    attachment_certificate.setText("Certificate Attached - "+Filename);
                }
            }else if (requestCode==OPEN_GALLERY_AFTER_KITKAT){

                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Uri path = data.getData();

                // Keeps only the read and write grant bits from the result flags, because
                // takePersistableUriPermission accepts just those.
                int takeFlags = data.getFlags();

                takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Persisting the grant keeps access to the picked document after this activity
                // ends. This request code is only used from KitKat on, so the version check always
                // holds here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Keep access to the picked document
                    getContentResolver().takePersistableUriPermission(path, takeFlags);
                }

                if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_PHOTO)) {

                    path_Applicant_Photo = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();
                    attachment_image.setText("Image Attached - "+Filename);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID1)) {

                    // As in the camera branches, picking a first id proof clears the proof-PDF
                    // path and swaps the first proof button for the second.
                    path_Attach_Id_Proof_PDF = "-";
                    attach_document_type1.setVisibility(View.GONE);
                    attach_document_type2.setVisibility(View.VISIBLE);

                    path_Attach_Id_Proof1 = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();

                    attachment_document1.setText("ID Proof1 Attached - " + Filename);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID2)) {

                    path_Attach_Id_Proof_PDF = "-";

                    path_Attach_Id_Proof2 = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();
                    attachment_document2.setVisibility(View.VISIBLE);
                    attachment_document2.setText("ID Proof2 Attached - " + Filename);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_CERTI)){

                    path_Attach_Passing_Certi = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();
                    attachment_certificate.setText("Certificate Attached - "+Filename);
                }
                else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_ID_PDF)){

                    path_Attach_Id_Proof_PDF = FileUtil.getPath(this, path);

                    path_Attach_Id_Proof1 = "-";
                    path_Attach_Id_Proof2 = "-";
                    attachment_document2.setVisibility(View.GONE);

                }else if(INTENT_FOR.equals(INTENT_FOR_APPLICANT_CERTI_PDF)){

                    path_Attach_Passing_Certi = FileUtil.getPath(this, path);
                    File file = new File(path.getPath());
                    String Filename = file.getName();
                    attachment_certificate.setText("Certificate Attached - "+Filename);
                }
            }
        }
    }

    /**
     * Formats the current time as a fourteen-digit string (year, month, day, 24-hour hour, minute,
     * second), used to name captured images. Calls within the same second return the same text.
     */
    private String currentDateFormat() {

        return new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(Calendar.getInstance().getTimeInMillis()));
    }

    /**
     * Writes a bitmap as a full-quality JPEG into a MemberPhotos folder under the app's private
     * files directory. It returns the file path, or "-" on any error, and that "-" is what the
     * submit checks read as "not attached".
     */
    private String createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {

        String Filepath = "-";
        try {
            // The folder path is also stored in NEW_FOLDER_PATH each time this runs.
            NEW_FOLDER_PATH =  getFilesDir().getAbsolutePath() + "/MemberPhotos";

            File direct = new File(NEW_FOLDER_PATH);

            if (!direct.exists()) {

                direct.mkdirs();
            }

            File file = new File(NEW_FOLDER_PATH, fileName);
            // An existing file with the same timestamp name is deleted first, so the new capture
            // replaces it instead of failing.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Filepath = file.getPath();

        } catch (Exception e) {
            e.printStackTrace();
            Filepath = "-";
        }
        return Filepath;
    }
    /**
     * Passes the system's permission answer to the PermissionUtils built in onCreate, which was
     * given this activity as its result callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);

    }

    /**
     * The four permission outcome callbacks below take no further action. The form works the same
     * whatever the user granted.
     */
    @Override
    public void PermissionGranted(int requestCode) {

    }

    @Override
    public void PartialPermissionGranted(int requestCode, ArrayList<String> granted_permissions) {

    }

    @Override
    public void PermissionDenied(int requestCode) {


    }

    @Override
    public void NeverAskAgain(int requestCode) {

    }

    /**
     * The first press only shows a hint and increments the counter. Later presses send the user to
     * the home screen without finishing this activity.
     */
    @Override
    public void onBackPressed() {


        //When Back button is pressed twice, go to the home screen

        if (backButtonCount >= 1) {
            // Launching the home category in a new task moves the app to the background rather
            // than closing this form.
            Intent intent = new Intent(Intent.ACTION_MAIN);

            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else {
            try {
                Toast.makeText(AddMember.this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
            // The counter is only increased here and never reset, so after the first press every
            // later press goes straight home.
            backButtonCount++;
        }

    }




}
