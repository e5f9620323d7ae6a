/*
 * Each start of the service pushes the locally stored, unsynced members to the server when the
 * device has a network connection. onStartCommand reads the database and hands each unsynced row
 * to uploadMemberDetails, which queues a Volley form post. The reply goes to checkStatus, which
 * calls uploadAttachments unless the server answered failure. uploadAttachments queues a multipart
 * upload whose delegate stays in a static set until the upload ends. Separately, every start posts
 * a message to a background handler thread that waits five seconds and then calls stopSelf with
 * that start's id.
 */
package com.melratro.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melratro.Activities.Registration;
import com.melratro.Bean.MemberBean;
import com.melratro.Helper.AppController;
import com.melratro.Helper.DbHelperAdapter;
import com.melratro.Helper.RequiredFunction;
import com.melratro.Helper.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONObject;

/**
 * Sends members saved on the device to the server. Each unsynced row is posted as form fields; if
 * the reply is not a failure, its files are uploaded and, once they are, the local row is deleted.
 */
public class SyncMemberListService extends Service {
    /**
     * Bound to the looper of the background HandlerThread created in onCreate, so its five-second
     * wait never blocks the main thread.
     */
    private ServiceHandler mServiceHandler;
    SharedPreferences prefs;
    String user_id;
    public ArrayList<MemberBean> results = new ArrayList<MemberBean>();
    private String status = "failure";
    public ArrayList<MemberBean> memberBeans = new ArrayList<MemberBean>();
    /**
     * Used only for the network check that gates each sync attempt.
     */
    RequiredFunction rf = new RequiredFunction();
    /**
     * Static, so the delegates outlive this service instance while their uploads run. Each
     * delegate removes itself in onError, onCompleted or onCancelled.
     */
    static final Set<UploadStatusDelegate> uploading = new HashSet<UploadStatusDelegate>();

    @Override
    public void onCreate() {
        // The user id posted with every member comes from the login that Registration stores. An
        // empty string is sent when none is stored.
        prefs = getSharedPreferences(Registration.GHUGE_SHARED_PREFS, MODE_PRIVATE);
        user_id = prefs.getString(Registration.GHUGE_USER_ID, "");
        // Runs at background priority and serves only the delayed stop messages, not the network
        // work.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceHandler = new ServiceHandler(thread.getLooper());

    }

    private void uploadMemberDetailsServer() {

        try {
            // The whole member table is read again on every start. Rows whose flag is "0" count as
            // not yet sent.
            DbHelperAdapter dbHelperAdapter = new DbHelperAdapter(SyncMemberListService.this);
            ArrayList<MemberBean> results = dbHelperAdapter.GetMemberList();
            // The try wraps the whole loop, so an exception from any row skips every row after it
            // as well.
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getSink_flag().equals("0")) {
                    // Arguments are positional and must match the parameter order of
                    // uploadMemberDetails. The attached document goes in as the certificate path,
                    // and document types 1 and 2 go in as the two id-proof paths.
                    uploadMemberDetails(results.get(i).getApplicant_photo(), results.get(i).getAttach_document(), results.get(i).getAttach_document_type1(), results.get(i).getAttach_document_type2(), results.get(i).getUnique_id(), results.get(i).getName(),
                            results.get(i).getMiddle_name(),
                            results.get(i).getLast_name(),
                            results.get(i).getGender(),
                            results.get(i).getFather_name(),
                            results.get(i).getFather_middle_name(),
                            results.get(i).getFather_last_name(),
                            results.get(i).getQualification(),
                            results.get(i).getOccupation(),
                            results.get(i).getHouse_address(),
                            results.get(i).getHouse_number(),
                            results.get(i).getStreet(),
                            results.get(i).getTown(),
                            results.get(i).getPost_office(),
                            results.get(i).getPolice_station(),
                            results.get(i).getDistrict(),
                            results.get(i).getRegistered_as_assembly(),
                            results.get(i).getAssembly_name(),
                            results.get(i).getPolling_station(),
                            results.get(i).getDob_date(),
                            results.get(i).getEpic_number(),
                            results.get(i).getMobile_number(),
                            results.get(i).getLandline_number(),
                            results.get(i).getEmail_id(),
                            results.get(i).getUniversity_name(),
                            results.get(i).getPassing_year(),
                            results.get(i).getCity(),
                            results.get(i).getDegree_diploma());
                }
            }

        } catch (Exception e) {
        }

    }

    public void uploadMemberDetails(final String path_applicant_photo, final String path_certificate, final String path_id_proof1, final String path_id_proof2, final String unique_id,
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
                                    final String degree_diploma) {
        // Tag under which the request is added to the shared queue.
        String tag_string_req = "json_string_req";
        // The member form and, further down, its attachments both go to the host held in URL.ip.
        String URL_ADD_MEMBER = "https://" + URL.ip + "/AddMember_V4.php";

        // The request is only queued here. Volley delivers the reply to the listener later, so the
        // loop in uploadMemberDetailsServer queues every row without waiting for any reply.
        StringRequest strReq = new StringRequest(Request.Method.POST, URL_ADD_MEMBER, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The mobile number and file paths are passed along because the attachment step
                // needs them. The mobile number also becomes the key for deleting the row.
                checkStatus(response, mobile_number, path_applicant_photo, path_certificate, path_id_proof1, path_id_proof2);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {

            // Volley calls this when it builds the request body, so the fields go out as form
            // parameters taken from the captured final arguments.
            @Override
            protected Map<String, String> getParams() {
                // Posting the member details
                Map<String, String> params = new HashMap<String, String>();
                // Taken from preferences once in onCreate. A login stored after the service was
                // created is not seen until a new instance is created.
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

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Reads the reply as a JSON object and sends the row's files on.
     */
    private void checkStatus(String response, String mobile_number, String path_applicant_photo, String path_certificate, String path_id_proof1, String path_id_proof2) {


        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply that is not JSON, or that has no "response" key, throws here. The catch
            // below then ends the step, so no files are uploaded.
            String status = jsonObject.getString("response");
            // The match ignores case, so "FAILURE" also stops the upload. Any other value, such as
            // "success", goes on to the upload.
            if (status.equalsIgnoreCase("failure")) {

            } else {
                uploadAttachments(mobile_number, path_applicant_photo, path_certificate, path_id_proof1, path_id_proof2);

            }
        } catch (Exception e) {

        }


    }


    /**
     * Sends the row's files in a single multipart request, tagged with the mobile number so the
     * server can link them to the member posted earlier.
     */
    private void uploadAttachments(String mobile_number, String path_applicant_photo, String path_certificate, String path_id_proof1, String path_id_proof2) {

        try {
            // A fresh random id for each call, so uploads started in one sync pass each get their
            // own id.
            final String uploadId = UUID.randomUUID().toString();
            String UPLOAD_URL = "https://" + URL.ip + "/Upload_Attachments_V2.php";
            // The row is deleted by mobile number once its upload has completed. A failed or cut off
            // upload keeps it, so it is sent again on a later start.
            final UploadStatusDelegate deleteWhenUploaded = new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    uploading.remove(this);
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    uploading.remove(this);
                    // Uses the context passed to the callback rather than the service, which may
                    // already have stopped by the time the upload finishes.
                    new DbHelperAdapter(context).DeleteMember(mobile_number);
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                    uploading.remove(this);
                }
            };
            // "-" marks a missing id proof. With both present, all four files are sent, for
            // example photo, certificate, id_proof1 and id_proof2.
            if (!path_id_proof1.equals("-") && !path_id_proof2.equals("-")) {
                // setMaxRetries(6) lets the upload library retry the request up to six times
                // before onError is called.
                new MultipartUploadRequest(getApplicationContext(), uploadId, UPLOAD_URL).addFileToUpload(path_applicant_photo, "applicant_photo").addFileToUpload(path_certificate, "certificate").addFileToUpload(path_id_proof1, "id_proof1").addFileToUpload(path_id_proof2, "id_proof2").addParameter("mobile_number", mobile_number).setMaxRetries(6).setDelegate(deleteWhenUploaded).startUpload();

            } else if (!path_id_proof1.equals("-") && path_id_proof2.equals("-")) {
                // Only the second id proof is missing, so three files are sent.
                new MultipartUploadRequest(getApplicationContext(), uploadId, UPLOAD_URL).addFileToUpload(path_applicant_photo, "applicant_photo").addFileToUpload(path_certificate, "certificate").addFileToUpload(path_id_proof1, "id_proof1").addParameter("mobile_number", mobile_number).setMaxRetries(6).setDelegate(deleteWhenUploaded).startUpload();
            } else {
                // This branch is taken whenever the first id proof is "-", whatever the second
                // holds. It sends photo, certificate and id_proof2.
                new MultipartUploadRequest(getApplicationContext(), uploadId, UPLOAD_URL).addFileToUpload(path_applicant_photo, "applicant_photo").addFileToUpload(path_certificate, "certificate").addFileToUpload(path_id_proof2, "id_proof2").addParameter("mobile_number", mobile_number).setMaxRetries(6).setDelegate(deleteWhenUploaded).startUpload();

            }
            // The upload service holds the delegate weakly, so it is kept here until its upload ends.
            uploading.add(deleteWhenUploaded);
        } catch (Exception e) {

        }

    }

    /**
     * Handles one message per start command on the background thread. Messages run one after
     * another, so three quick starts take about fifteen seconds to drain.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            try {
                // The five seconds give the queued requests time to start before the stop request.
                // Nothing here waits for them to finish.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared, then goes on to the stop.
                Thread.currentThread().interrupt();
            }

            // stopSelf with a start id stops the service only if that id is the latest start. An
            // older message therefore does not end a service that was started again in the
            // meantime.
            stopSelf(msg.arg1);
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        // Ends the HandlerThread. Any stop messages still queued are discarded with it.
        mServiceHandler.getLooper().quit();
    }

    /**
     * Runs on the main thread, so the database read and the queuing of requests happen there
     * before the stop message is posted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        // Without a connection nothing is read or sent. The stop message is still posted, so the
        // service ends either way.
        if (rf.isNetConnected(getApplicationContext())) {
            uploadMemberDetailsServer();
        }
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startid;
        mServiceHandler.sendMessage(msg);
        // START_STICKY asks the system to recreate the service if it is killed. A restart may come
        // with a null intent, which this method never reads.
        return START_STICKY;
    }
}
