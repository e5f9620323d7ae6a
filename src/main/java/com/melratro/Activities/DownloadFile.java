/*
 * Lets the user open the generated PDF form for one member, or skip ahead to adding another
 * member. The member's unique_id arrives as an intent extra. Pressing view posts that id to the
 * server's download_pdf.php through the shared Volley queue, but only when rf.isConnected passes.
 * Any successful reply then opens the member's PDF address in whatever app handles ACTION_VIEW.
 * Pressing skip starts AddMember, and the back button needs two presses before it sends the user
 * to the home screen.
 */
package com.melratro.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class DownloadFile extends AppCompatActivity {

    private Button view,skip;
    RequiredFunction rf = new RequiredFunction();
    String unique_id;
    URL url = new URL();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_file);

        view = findViewById(R.id.view);
        skip = findViewById(R.id.skip);

        /*Set Toolbar Name*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbar_heading = findViewById(R.id.main_toolbar_title);
        toolbar_heading.setText("Download Document");

        // Read once here and used by the view button; getStringExtra gives null if the starting
        // intent carries no "unique_id" extra.
        unique_id = getIntent().getStringExtra("unique_id");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connectivity check only decides whether the request is sent; with no
                // connection nothing is posted and a toast is shown instead.
                if (rf.isConnected(DownloadFile.this)){
                    Log.d("DOWNLOAD_FILE",unique_id);
                    generatePDF(unique_id);
                }
                else {
                    Toast.makeText(DownloadFile.this, "Please Connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts AddMember without sending any request and without finishing this activity.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DownloadFile.this, AddMember.class);
                startActivity(i);
            }
        });
    }

    /**
     * Counts back presses that only showed the warning toast; it is never reset, so after one
     * press every later press goes straight to the home screen.
     */
    int backButtonCount;
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called on either branch, so back never finishes this
        // activity; the second press launches the home screen instead.
        if (backButtonCount >= 1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            try {
                Toast.makeText(this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            } catch (Exception e){}
            backButtonCount++;
        }
    }

    /**
     * Both addresses put URL.ip_images straight after the scheme with no separator added, so any
     * slash before the file name comes from URL.ip_images itself; for unique_id "42" the PDF
     * address ends in "member_forms/member_42.pdf".
     */
    private void generatePDF(String unique_id){
        String main_url = "https://" + URL.ip_images + "download_pdf.php";
        String download_url = "https://" + URL.ip_images + "member_forms/member_" + unique_id + ".pdf";

        StringRequest request = new StringRequest(Request.Method.POST, main_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply body is ignored: any successful HTTP response is taken as the
                // go-ahead, and the download address built above is opened in an external viewer.
                Intent gov_docs = new Intent(Intent.ACTION_VIEW, Uri.parse(download_url));
                startActivity(gov_docs);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Exceptions from showing the toast are swallowed, so an error reply only ends in
                // a message or in nothing.
                try {
                    Toast.makeText(DownloadFile.this, "Error occured, try again!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unique_id", unique_id);
                return params;
            }
        };
        // "json_string_req" is the same tag Profile uses for its requests on this queue.
        AppController.getInstance().addToRequestQueue(request, "json_string_req");

    }


}
