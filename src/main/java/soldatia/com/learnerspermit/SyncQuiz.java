/*
 * Pushes locally stored quiz attempts, error logs and vehicle answers to the server with Volley
 * POST requests, and pulls the vehicle training question set into SQLite. Quiz attempts become a
 * JSON payload by re-reading each attempt's answers, grading each question from stored marks and
 * option fractions, and keying the results by attempt ID and then by question ID. The server's
 * reply is walked per attempt, and each accepted attempt is flagged "Sync". Error and vehicle rows
 * are first flagged P in bulk, then sent with one request each, and each reply either deletes the
 * row or flags it R. Builders and bulk entry points share one static lock, while network callbacks
 * run later, after the queuing method has returned.
 */
package soldatia.com.learnerspermit;

import android.content.Context;
import android.util.Log;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELAnswer;
import soldatia.com.learnerspermit.entity.ELError;
import soldatia.com.learnerspermit.entity.ELQuizAttempt;
import soldatia.com.learnerspermit.entity.ELQuizAttemptAnswersJSON;
import soldatia.com.learnerspermit.entity.ELQuizAttemptedData;
import soldatia.com.learnerspermit.entity.ELUserInfo;
import soldatia.com.learnerspermit.entity.ELVehiclQuestion;
import soldatia.com.learnerspermit.entity.ELVehicleOption;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.entity.ElVehicleSync;
import soldatia.com.learnerspermit.utility.ApiFunctions;
import soldatia.com.learnerspermit.utility.Constants;
import soldatia.com.learnerspermit.utility.Util;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only a Context; every method opens its own SQLiteFetcher, so an instance carries no sync
 * state between calls, and separate instances are kept apart only by the static lock.
 */
public class SyncQuiz {

    /**
     * Static, so it is shared by every SyncQuiz instance. Java monitors are reentrant, which lets
     * SyncAllPendingQuiz call SyncManualAttemptToServer while already holding this lock.
     */
    private static final Object syncAdapterLock = new Object();

    /**
     * Used for each SQLiteFetcher and for connectivity checks. The anonymous Volley listeners call
     * instance methods, so they keep this object, and its context, reachable until their requests
     * finish.
     */
    Context _context;

    public SyncQuiz(Context context) {
        this._context = context;
    }

    /**
     * Uploads all stored attempts when any exist, then always asks for the vehicle question set.
     * Both network calls are only queued here, and nothing waits for either reply.
     */
    public void SyncAllPendingQuiz(String SyncType) {
        synchronized (syncAdapterLock) {


            SQLiteFetcher sqLite = new SQLiteFetcher(_context);
            ArrayList<ELQuizAttempt> elQuizAttempts = sqLite.getAllQuizAttempts();
            Log.d("elQuizAttempts size :: ", elQuizAttempts.size() + "");
            // The list is only counted here. SyncManualAttemptToServer reads the attempts again
            // itself, and skipping it when the list is empty avoids posting an empty QuizData
            // object.
            if (elQuizAttempts.size() > 0) {
                SyncManualAttemptToServer();
            }
            // Runs whether or not attempts were found. Unlike the upload methods, it makes no
            // connectivity check before queuing.
            RequestVehicle();

        }
    }

    /**
     * On success the body goes to parseVehicle, which replaces the stored vehicle questions and
     * options. A failed request leaves local data as it was.
     */
    private void RequestVehicle() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                ApiFunctions.VehicleTraining, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                parseVehicle(response.toString());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("sub", "news");

                // These three Constants pairs are added to every request built in this class.
                params.put(Constants.Key_Server_name, Constants.serverType);
                params.put(Constants.key_OS_Name, Constants.os_name);
                params.put(Constants.key_APP_Name, Constants.app_name);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq,
                "RequestVehicle");

    }

    /**
     * Builds the payload for all stored attempts with sync type "Auto" before checking
     * connectivity, so the JSON is built and logged even offline. When offline, nothing is queued
     * and no attempt's flag changes.
     */
    public void SyncManualAttemptToServer() {

        synchronized (syncAdapterLock) {
            final SQLiteFetcher sqLite = new SQLiteFetcher(_context);

            // Declared final so the anonymous request's getParams can read it. Volley calls
            // getParams when it sends the request, after this method has returned and released the
            // lock.
            final String strjson = GenerateMultpleSurveyAttempt("Auto");


            if (Util.isConnectingToInternet(_context)) {


                Log.d("SyncAttempt", "AttemptID - " );

                StringRequest strReq = new StringRequest(Request.Method.POST,
                        ApiFunctions.UserResponse, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Quiz sync Result", "" + response.toString());
                        // parseManualResponse flags every attempt that the server reports as
                        // accepted.
                        parseManualResponse(response.toString());
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A transport failure changes no local state; the attempts keep whatever
                        // flag they already had.
                        Log.d("SyncAttempt Failed", "AttemptID - ");

                    }
                }) {

                    /**
                     * Passing the request parameters
                     * */
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("quiz_data", strjson);
                        params.put(Constants.Key_Server_name, Constants.serverType);
                        params.put(Constants.key_OS_Name, Constants.os_name);
                        params.put(Constants.key_APP_Name, Constants.app_name);
                        Log.d("Request send", "AttemptID - ");

                        return params;
                    }

                };
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq,
                        "SyncPendingSurvey");

            }
        }
    }

    /**
     * Flags every pending error row P in one update, then queues one request per row. Each row
     * later leaves P only through its own reply: it is deleted on success or flagged R otherwise.
     */
    public void SyncAllPendingErrorList() {
        Log.d("SyncSurvey", "SyncAllPendingError Running");
        synchronized (syncAdapterLock) {
            SQLiteFetcher sqLite = new SQLiteFetcher(_context);
            // The user id sent with each error comes from the profile row, which is read once for
            // the whole batch.
            ELUserInfo elUserInfo = sqLite.getProfileInfo();
            final ArrayList<ELError> elErrorArrayList = sqLite.getErrorList();

            String ErrorListIds = getErrorListIds(elErrorArrayList);
            // The flag is set before any request is queued. SyncErrorLogToServer queues nothing
            // when there is no connection, so in that case the rows stay flagged P.
            sqLite.UpdateSyncStatusErrorOnIDs("P", ErrorListIds);
            for (int i = 0; i < elErrorArrayList.size(); i++) {
                SyncErrorLogToServer(elErrorArrayList.get(i), elUserInfo.getUserId() + "");
            }
        }
        Log.d("SyncSurvey", "SyncAllPendingError Finished");

    }



    /**
     * Same pattern as the error batch, applied to the vehicle answer rows. The user id and email
     * are taken from each row through getVehicleData, not from the profile read here.
     */
    public void SyncAllPendingVehicleList() {
        Log.d("VehicleList", "SyncAllPendingVehicleList");
        synchronized (syncAdapterLock) {
            SQLiteFetcher sqLite = new SQLiteFetcher(_context);
            ELUserInfo elUserInfo = sqLite.getProfileInfo();
            final ArrayList<ElVehicleSync> vehicleSyncList = sqLite.getVehicleSynList();

            String VehicleListIds = getVehicleListIds(vehicleSyncList);
            // All rows are flagged P before any request. Rows whose send is skipped for lack of a
            // connection keep that flag.
            sqLite.UpdateSyncStatusVehicleOnIDs("P", VehicleListIds);
            for (int i = 0; i < vehicleSyncList.size(); i++) {
                SyncVehicleLogToServer(vehicleSyncList.get(i));
            }
        }
        Log.d("SyncSurvey", "SyncAllPendingError Finished");

    }

    /**
     * Joins ids with a comma after every id but the last. Ids 3, 7 and 9 give "3,7,9", a single id
     * 7 gives "7", and an empty list gives "".
     */
    private String getErrorListIds(ArrayList<ELError> elErrorArrayList) {
        String StrForRequest = "";

        for (int i = 0; i < elErrorArrayList.size(); i++) {
            if (i == elErrorArrayList.size() - 1) {
                StrForRequest = StrForRequest + elErrorArrayList.get(i).getId();
            } else {
                StrForRequest = StrForRequest + elErrorArrayList.get(i).getId() + ",";
            }
        }
        return StrForRequest;
    }



    /**
     * Same joining rule, applied to vSyncId. Ids 4 and 5 give "4,5".
     */
    private String getVehicleListIds(ArrayList<ElVehicleSync> vehicleSyncList) {
        String StrForRequest = "";

        for (int i = 0; i < vehicleSyncList.size(); i++) {
            if (i == vehicleSyncList.size() - 1) {
                StrForRequest = StrForRequest + vehicleSyncList.get(i).getvSyncId();
            } else {
                StrForRequest = StrForRequest + vehicleSyncList.get(i).getvSyncId() + ",";
            }
        }
        return StrForRequest;
    }



    /**
     * Sends one error row. On success parseErrorLogResponse decides between deleting the row and
     * flagging it R. Offline, the method returns without queuing and the row keeps its current
     * flag.
     */
    public void SyncErrorLogToServer(final ELError error, final String User_ID) {

        final SQLiteFetcher sqLite = new SQLiteFetcher(_context);
        if (Util.isConnectingToInternet(_context)) {

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ApiFunctions.ErrorUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Log.d("Survey Result", response);
                    parseErrorLogResponse(response.toString(), error.getId().toString());
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Volley calls this for timeouts, missing responses and HTTP error statuses.
                    // Only this one row is flagged R.
                    sqLite.UpdateSyncStatusErrorOnIDs("R", error.getId().toString());

                }
            }) {

                /**
                 * Passing the request parameters
                 * */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The error's title and description travel as error_type and error_message,
                    // next to the caller's user id.
                    params.put("user_details", User_ID);
                    params.put("error_type", error.getTitle());
                    params.put("error_message", error.getDesc());
                    params.put(Constants.Key_Server_name, Constants.serverType);
                    params.put(Constants.key_OS_Name, Constants.os_name);
                    params.put(Constants.key_APP_Name, Constants.app_name);
                    return params;
                }


            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq,
                    "ErrorLog");


        }
    }


    /**
     * Wraps one vehicle answer row's fields in an object under the key sync_customer_data and
     * returns it as a string. Returns null if building the JSON throws.
     */
    public String getVehicleData(ElVehicleSync elVehicleSync) {

        synchronized (syncAdapterLock) {
            String Survey_data_json = null;

            try {

                JSONObject jsonObject = new JSONObject();
                SQLiteFetcher sqLite = new SQLiteFetcher(_context);

                    JSONObject customerData = new JSONObject();
                    customerData.put("user_id", elVehicleSync.getvSyncUserId());
                    customerData.put("email", elVehicleSync.getvSyncEmail());
                    customerData.put("answer_id", elVehicleSync.getvSyncAnswerId());
                    customerData.put("answer_selected", elVehicleSync.getvSyncAnswerText());
                    // The wrapper key matches the form field name used in SyncVehicleLogToServer,
                    // so the server receives a field sync_customer_data whose value is
                    // {"sync_customer_data":{...}}.
                    jsonObject.put("sync_customer_data", customerData);


                Survey_data_json = jsonObject.toString();

                largeLog("JSON Generated", Survey_data_json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return Survey_data_json;
        }
    }

    /**
     * The JSON is built before the connectivity check. Offline, no request is queued and the row
     * keeps the flag its caller set.
     */
    public void SyncVehicleLogToServer(final ElVehicleSync vehicleSync) {

        final SQLiteFetcher sqLite = new SQLiteFetcher(_context);

        final String strjson = getVehicleData(vehicleSync);
        if (Util.isConnectingToInternet(_context)) {

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ApiFunctions.VehicleSync, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    Log.d("Survey Result", "" + response.toString());
                    // The id is turned into a string because the flag and delete calls take id
                    // text, the same form as the comma list.
                    parseVehicleLogResponse(response.toString(), vehicleSync.getvSyncId().toString());
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Transport failure flags only this row R, as the error path does.
                    sqLite.UpdateSyncStatusVehicleOnIDs("R", vehicleSync.getvSyncId().toString());
                }
            }) {

                /**
                 * Passing the request parameters
                 * */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("sync_customer_data", strjson);
                    params.put(Constants.Key_Server_name, Constants.serverType);
                    params.put(Constants.key_OS_Name, Constants.os_name);
                    params.put(Constants.key_APP_Name, Constants.app_name);

                    return params;
                }


            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq,
                    "VehicleLogToServer");


        }
    }

    //================Vehicle Response Parsing==========================
    private void parseVehicle(String response) {
        // Expects
        // {"questions":[{"question_id","question_text","answer":[{"AnswerID","AnswerText"}]}]}. A
        // null body does nothing.
        if (response != null) {

            try {
                JSONObject json = new JSONObject(response);
                // A reply carrying the key WSR1031 leaves the stored vehicle questions and options
                // untouched.
                if (json.has("WSR1031")) {
                    SQLiteFetcher sqLite = new SQLiteFetcher(_context);
                } else {
                    try {
                        SQLiteFetcher sqLite = new SQLiteFetcher(_context);

                        // Both tables are cleared before the array is read. A reply without
                        // "questions" therefore leaves them empty, and a JSONException part way
                        // through keeps only the rows inserted so far.
                        sqLite.deleteAllVehicleQuestionInfo();
                        sqLite.deleteAllVehicleOptionInfo();

                        JSONArray jsonArrayquestions = new JSONObject(response).getJSONArray("questions");
                        for (int i = 0; i < jsonArrayquestions.length(); i++) {
                            JSONObject jsonObjectquestions = jsonArrayquestions.getJSONObject(i);
                            ELVehiclQuestion elVehiclQuestion = new ELVehiclQuestion();
                            elVehiclQuestion.setVehicleQuestionText(jsonObjectquestions.getString("question_text"));
                            elVehiclQuestion.setVehicleQuestionId(jsonObjectquestions.getInt("question_id"));
                            // Each option is tied to its parent question through Qid, not through
                            // any field of the answer object.
                            Integer Qid = jsonObjectquestions.getInt("question_id");
                            // The question row is inserted before its options, so they are written
                            // in parent-then-child order.
                            sqLite.InsertVehicleQuestionsInfo(elVehiclQuestion);
                            Log.d("Vehicle Question Text:", jsonObjectquestions.getString("question_text") + "");
                            JSONArray VehicleAnswerArray = jsonObjectquestions.getJSONArray("answer");
                            for (int j = 0; j < VehicleAnswerArray.length(); j++) {
                                JSONObject jsonObjectAnswer = VehicleAnswerArray.getJSONObject(j);
                                ELVehicleOption elVehicleOption = new ELVehicleOption();
                                elVehicleOption.setVehicleOptionAnswerId(jsonObjectAnswer.getInt("AnswerID"));
                                elVehicleOption.setVehicleOptionQuestionText(jsonObjectAnswer.getString("AnswerText"));
                                elVehicleOption.setVehicleOptionQId(Qid);
                                Log.d("Vehicle Answer Text:", jsonObjectAnswer.getString("AnswerText") + "");
                                sqLite.InsertVehicleOptionsInfo(elVehicleOption);
                            }

                        }
                    } catch (JSONException e) {
                        // Catches parse failures inside the questions walk; the outer catch
                        // handles a body that is not valid JSON at all.
                        e.printStackTrace();
                    }


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    //=====================Response Parsing================
    private void parseVehicleLogResponse(String response, String vehicleSyncId) {
        // Decides the fate of one vehicle row. It is deleted only when status reads "true"; every
        // other outcome flags it R.
        SQLiteFetcher sqLite = new SQLiteFetcher(_context);
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                // A WSR10012 reply is stored as a local error row with the server's text, and the
                // vehicle row is flagged R.
                if (json.has("WSR10012")) {
                    sqLite.InsertError("WSR10012", json.getString("WSR10012"));
                    sqLite.UpdateSyncStatusVehicleOnIDs("R", vehicleSyncId);

                } else {
                    if (json.has("status")) {
                        // optString gives "true" for either a JSON boolean true or the string
                        // "true", and the check ignores case, so "TRUE" also passes.
                        String status = json.optString("status");
                        if (status.compareToIgnoreCase("true") == 0) {
                            // Deleting the row is what removes it from later batches.
                            sqLite.deleteVehicleSync(vehicleSyncId);
                            /*
                            * Delete the vehicle sync Table
                            * */
                            Log.d("Response Sync ",""+status);

                        } else {
                            sqLite.UpdateSyncStatusVehicleOnIDs("R", vehicleSyncId);
                        }
                    } else {
                        sqLite.UpdateSyncStatusVehicleOnIDs("R", vehicleSyncId);
                    }
                }
            } catch (Exception e) {
                // Invalid JSON, or a database call that throws, ends here and flags the row R.
                e.printStackTrace();
                sqLite.UpdateSyncStatusVehicleOnIDs("R", vehicleSyncId);
            }
        } else {
            sqLite.UpdateSyncStatusVehicleOnIDs("R", vehicleSyncId);
        }
    }

    //================Error Response Parsing==========================
    private void parseErrorLogResponse(String response, String Erroid) {
        // Deletes the error row only when status is numeric 200 and message equals "Error message
        // logged." ignoring case. Most other outcomes flag it R.
        SQLiteFetcher sqLite = new SQLiteFetcher(_context);
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                // As in the vehicle path, the WSR10012 text is stored as a new local error and the
                // row is flagged R.
                if (json.has("WSR10012")) {
                    sqLite.InsertError("WSR10012", json.getString("WSR10012"));
                    sqLite.UpdateSyncStatusErrorOnIDs("R", Erroid);

                } else {
                    if (json.has("status")) {
                        // getInt accepts 200 or "200". A non-numeric status throws, and the catch
                        // below flags R.
                        Integer status = json.getInt("status");
                        if (status == 200) {
                            if (json.has("message")) {
                                String Message = json.getString("message");
                                // A 200 reply with any other message changes nothing, so the row
                                // stays flagged P from the batch.
                                if (Message.compareToIgnoreCase("Error message logged.") == 0) {
                                    sqLite.deleteErrorLogOnID(Erroid);
                                }
                            } else {
                                sqLite.UpdateSyncStatusErrorOnIDs("R", Erroid);

                            }
                        } else {
                            sqLite.UpdateSyncStatusErrorOnIDs("R", Erroid);
                        }
                    } else {
                        sqLite.UpdateSyncStatusErrorOnIDs("R", Erroid);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                sqLite.UpdateSyncStatusErrorOnIDs("R", Erroid);
            }
        } else {
            sqLite.UpdateSyncStatusErrorOnIDs("R", Erroid);
        }
    }


    //==================SyncQuiz Attemps Functions========================

    public void SyncQuizAttemptToServer(final Integer UserID, final Integer QuizId, final String AttemptID, final String SyncType) {
        // Sends a single attempt and passes the reply to parseResponse. The payload is built
        // before the connectivity check, and no request is queued when offline.
        synchronized (syncAdapterLock) {
            final SQLiteFetcher sqLite = new SQLiteFetcher(_context);

            // The QuizId argument drives the mark and fraction lookups inside the builder, while
            // the QuizID field in the JSON comes from the stored attempt.
            final String strjson = SyncSurveyAttemptOnSurveyAttemptID(UserID, QuizId, AttemptID, SyncType);

            if (Util.isConnectingToInternet(_context)) {

                StringRequest strReq = new StringRequest(Request.Method.POST,
                        ApiFunctions.UserResponse, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        parseResponse(response.toString());

                    }
                }, new Response.ErrorListener() {

                    // A transport failure changes no local state.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

                    /**
                     * Passing the request parameters
                     * */
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("quiz_data", strjson);
                        params.put(Constants.Key_Server_name, Constants.serverType);
                        params.put(Constants.key_OS_Name, Constants.os_name);
                        params.put(Constants.key_APP_Name, Constants.app_name);

                        return params;
                    }

                };
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(strReq,
                        "SyncPendingSurvey");

            }
        }
    }

    /**
     * Reads a reply keyed by attempt id. For {"A1":{"status":true},"A2":{"status":false}}, only A1
     * is flagged "Sync". A single try wraps the whole loop, so one value that is not an object
     * stops processing of any keys after it.
     */
    public void parseResponse(String response) {
        try {

            JSONObject json = new JSONObject(response);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.optString(key);
                Log.d("Attempt ID Key::", "" + key);
                // optString returns a nested object as its JSON text, which is parsed again here.
                // A plain string value throws instead.
                JSONObject attemptReply = new JSONObject(value);
                if (attemptReply.has("status")) {
                    String status = attemptReply.optString("status");
                    Log.d("Status::", "" + status);
                    if (status.compareToIgnoreCase("true") == 0) {
                        SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(_context);

                        sqLiteFetcher.UpdateQuizSyncStatusFlag(key, "Sync");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }
    /**
     * Same per-attempt handling as parseResponse, and it also logs the value returned by
     * UpdateQuizSyncStatusFlag.
     */
    public void parseManualResponse(String response) {
        try {

            JSONObject json = new JSONObject(response);
            Log.d("Json Object",json.toString());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.optString(key);
                Log.d("Attempt ID Key::", "" + key);
                JSONObject attemptReply = new JSONObject(value);
                if (attemptReply.has("status")) {
                    String status = attemptReply.optString("status");
                    Log.d("Status::", "" + status);
                    if (status.compareToIgnoreCase("true") == 0) {
                        SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(_context);

                        Log.d("Updated record:",""+sqLiteFetcher.UpdateQuizSyncStatusFlag(key, "Sync"));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }
    /**
     * Produces
     * {"QuizData":{"<attemptId>":{QuizID,UserID,AppAttemptedID,QuizSyncType,QuizStatus,QuizMode,QuizAttemptedData:{"<questionId>":{QuestionID,Answer,GradeObtained,StartTime,EndTime}}}}}.
     * With no attempts it yields {"QuizData":{}}. Returns null only if the final put throws.
     */
    public String GenerateMultpleSurveyAttempt(String SyncType) {

        synchronized (syncAdapterLock) {
            SQLiteFetcher sqLite = new SQLiteFetcher(_context);

            ArrayList<ELQuizAttempt> elQuizAttempts = sqLite.getAllQuizAttempts();

            JSONObject Survey_data_json = new JSONObject();

            String strjson = null;

            JSONObject QuizData = new JSONObject();
            JSONArray DummyJsonArray = new JSONArray();

            for (int n = 0; n < elQuizAttempts.size(); n++) {
                // The quiz id from the listed attempt is used for the mark and option lookups
                // below.
                Integer QuizId = elQuizAttempts.get(n).getQuizId();
                String QuizAttemptId = elQuizAttempts.get(n).getQuiz_AttemptId();
                Log.d("QuizId", "" + QuizId);
                try {

                    JSONObject jsonObjquiz = new JSONObject();
                    SQLiteFetcher sqlLiteFetcher = new SQLiteFetcher(_context);
                    // The attempt is re-read by its id. If it is missing, the attempt is skipped
                    // and nothing is written for it.
                    ELQuizAttempt elQuizAttempt = sqlLiteFetcher.getSurveyAttemptOnID(QuizAttemptId);
                    if (elQuizAttempt == null) {
                        continue;
                    }

                    JSONObject QuizobjMappingsData = new JSONObject();

                    ELQuizAttemptAnswersJSON elQuizAttemptAnswersJSON = new ELQuizAttemptAnswersJSON();
                    elQuizAttemptAnswersJSON.setQuizID(elQuizAttempt.getQuizId());
                    elQuizAttemptAnswersJSON.setUserID(elQuizAttempt.getUserId());
                    elQuizAttemptAnswersJSON.setAppAttemptedID(elQuizAttempt.getQuiz_AttemptId());
                    elQuizAttemptAnswersJSON.setQuizStatus(elQuizAttempt.getStatus());
                    elQuizAttemptAnswersJSON.setQuizMode(elQuizAttempt.getIs_practice_test());


                    jsonObjquiz.put("QuizID", elQuizAttempt.getQuizId());
                    jsonObjquiz.put("UserID", elQuizAttempt.getUserId());
                    jsonObjquiz.put("AppAttemptedID", elQuizAttempt.getQuiz_AttemptId());
                    jsonObjquiz.put("QuizSyncType", SyncType);
                    jsonObjquiz.put("QuizStatus", elQuizAttempt.getStatus());
                    jsonObjquiz.put("QuizMode", elQuizAttempt.getIs_practice_test());

                    //=========Adding Quiz Questions to Report=============
                    ArrayList<ELAnswer> attemptAnswers = sqlLiteFetcher.getQuizAttemptAnswers(elQuizAttempt.getQuiz_AttemptId());
                    Log.d("Multiple AttemptId ?:", QuizAttemptId + "");
                    Log.d("elQuizMappings Size::", attemptAnswers.size() + "");
                    ArrayList<Integer> intarray = new ArrayList<Integer>();
                    for (ELAnswer attemptAnswer : attemptAnswers) {
                        intarray.add(attemptAnswer.getAnsQuestionId());
                        Log.d("Multiple Question ID::", "" + attemptAnswer.getAnsQuestionId());
                    }

                    ArrayList<ELquestion> elquestionlist = new ArrayList<ELquestion>();
                    // One question lookup is made per answer row. A question answered by several
                    // rows, such as three blanks, is listed several times, and an answer whose
                    // question is not found is dropped.
                    for (ELAnswer elans : attemptAnswers) {
                        Log.d("Answerd Question ID::", elans.getAnsQuestionId() + "");
                        Integer QuestionID = elans.getAnsQuestionId();
                        ArrayList<Integer> QuestionIDlist = new ArrayList<Integer>();
                        QuestionIDlist.add(QuestionID);
                        intarray.add(elans.getAnsQuestionId());
                        // only the first matching question is taken
                        Iterator<ELquestion> questionIterator = sqlLiteFetcher.getQuestionListONQID(QuestionIDlist).iterator();
                        if (questionIterator.hasNext()) {
                            ELquestion elquest = questionIterator.next();
                            Log.d("Question ID:", elquest.getQuestionId() + "");
                            elquestionlist.add(elquest);
                        }
                    }

                    for (int l = 0; l < elquestionlist.size(); l++) {
                        // The mark is the question's grade string for this quiz. It is parsed only
                        // when a score is added; a non-numeric mark throws, and the catch below
                        // drops the whole attempt because QuizData.put comes last.
                        String mark = sqlLiteFetcher.getQuizMappingBYQuestionId(QuizId, elquestionlist.get(l).getQuestionId()).getQuestion_grade();
                        double score_of_question=0;
                        double score = 0;
                        Integer questionId = 0;
                        String startTime = "";
                        String endTime = "";
                        // The type is compared ignoring case. Any type other than
                        // fill_in_the_blanks is graded as multiple choice.
                        if (elquestionlist.get(l).getQuestionType().compareToIgnoreCase("fill_in_the_blanks") == 0) {
                            Log.d("Fill in blanks:", "" + elquestionlist.get(l).getQuestionType());
                            ArrayList<ELAnswer> elAnswer = sqlLiteFetcher.getAnswerIdByAttemptID(QuizAttemptId, elquestionlist.get(l).getQuestionId());
                            Log.d("blank size:", "" + elAnswer.size());
                            String Answertext = "";
                            int enter = 0;

                            // Each answer row is one blank. Texts are joined with " | ", so "Stop"
                            // and "Yield" give "Stop | Yield". Times and questionId end up as
                            // those of the last row.
                            for (ELAnswer a : elAnswer) {
                                Integer AnsId = a.getAnsAnswerId();
                                String AnsText = a.getAnsAnswerText();
                                questionId= a.getAnsQuestionId();
                                startTime = a.getAnsstartTime();
                                endTime = a.getAnsEndTime();
                                if (enter == 0) {
                                    Answertext = Answertext + AnsText;
                                    enter++;
                                } else {
                                    Answertext = Answertext + " | " + AnsText;
                                }
                                ELoptions storedOption = sqlLiteFetcher.getFractionByAnswerID(QuizId, AnsId);
                                String answerTextDb = storedOption.getAnswerText().trim();
                                Log.d("answerTextDb:", "" + answerTextDb);
                                // The stored option text is trimmed as a whole and then split on
                                // "|". The pieces are not trimmed, so "a | b" yields "a " and "
                                // b". Matching ignores case but otherwise needs exact text.
                                String[] databasearray = answerTextDb.split("\\|");
                                String markfraction = storedOption.getFraction();
                                for (String acceptedText : databasearray) {
                                    // Every matching piece adds mark × fraction. With mark "2",
                                    // fraction "0.5" and stored "stop|STOP", the answer "Stop"
                                    // matches twice, so the score is 2.0.
                                    if (acceptedText.compareToIgnoreCase(AnsText) == 0) {
                                        double newGrade=Double.parseDouble(mark) * Double.parseDouble(markfraction);
                                        score = score + newGrade;
                                    }
                                }
                            }
                            score_of_question=score;
                            // questionId stays 0 only when no answer rows were found, and then no
                            // entry is written.
                            if (questionId.compareTo(0)!=0) {
                            ELQuizAttemptedData quizAttemptedData = new ELQuizAttemptedData();
                            quizAttemptedData.setQuestionID(questionId);
                            quizAttemptedData.setAnswer(Answertext);
                            quizAttemptedData.setGradeObtained(String.valueOf(score_of_question));
                            quizAttemptedData.setStartTime(startTime);
                            quizAttemptedData.setEndTime(endTime);
                            JSONObject elQuizJSONDataResult = new JSONObject();
                            elQuizJSONDataResult.put("QuestionID", questionId);
                            elQuizJSONDataResult.put("Answer", Answertext);
                            elQuizJSONDataResult.put("GradeObtained", String.valueOf(score_of_question));
                            elQuizJSONDataResult.put("StartTime", startTime);
                            elQuizJSONDataResult.put("EndTime", endTime);
                            // Repeated passes over the same question rebuild an identical entry
                            // under the same key, so the output holds one entry per question.
                            QuizobjMappingsData.put(String.valueOf(questionId), elQuizJSONDataResult);
                        }
                        } else {
                            //=========MULTIPLE CHOICE CHECKING=============
                            Log.d("multiple choice:", "" + elquestionlist.get(l).getQuestionType());
                            ArrayList<ELAnswer> elAnswer = sqlLiteFetcher.getAnswerIdByAttemptID(QuizAttemptId, elquestionlist.get(l).getQuestionId());
                            Log.d("elAnswer size:", "" + elAnswer.size());
                            // AnsId, the times and questionId keep the values from the last answer
                            // row; that last id is the one reported as Answer.
                            Integer AnsId = 0;
                            String fraction;
                            for (ELAnswer a : elAnswer) {
                                AnsId = a.getAnsAnswerId();
                                questionId= a.getAnsQuestionId();
                                startTime = a.getAnsstartTime();
                                endTime = a.getAnsEndTime();
                                Log.d("AnswerID:", "" + AnsId);
                                ELoptions storedOption = sqlLiteFetcher.getFractionByAnswerID(QuizId, AnsId);
                                fraction = storedOption.getFraction();
                                Log.d("mark:", "" + fraction);
                                if (fraction != null) {
                                    // Only a fraction of exactly "1" scores, adding the full mark,
                                    // so mark "3" gives 3.0. A partial fraction such as "0.5" adds
                                    // nothing, and a null fraction is skipped.
                                    if (fraction.compareToIgnoreCase("1") == 0) {
                                        double newGrade=Double.parseDouble(mark) * Double.parseDouble(fraction);

                                        score = score + newGrade;
                                    }
                                }
                            }
                            score_of_question=score;
                            if (questionId.compareTo(0)!=0) {
                            ELQuizAttemptedData quizAttemptedData = new ELQuizAttemptedData();
                            quizAttemptedData.setQuestionID(questionId);
                            quizAttemptedData.setAnswer(String.valueOf(AnsId));
                            quizAttemptedData.setGradeObtained(String.valueOf(score_of_question));
                            quizAttemptedData.setStartTime(startTime);
                            quizAttemptedData.setEndTime(endTime);
                            JSONObject elQuizJSONDataResult = new JSONObject();
                            elQuizJSONDataResult.put("QuestionID", questionId);
                            // A stored answer id of 0 is sent as the string "NULL"; any other id
                            // is sent as a number.
                            if (AnsId.compareTo(0)==0) {
                                elQuizJSONDataResult.put("Answer", "NULL");
                            } else {
                                elQuizJSONDataResult.put("Answer", AnsId);
                            }
                            elQuizJSONDataResult.put("GradeObtained", String.valueOf(score_of_question));
                            elQuizJSONDataResult.put("StartTime", startTime);
                            elQuizJSONDataResult.put("EndTime", endTime);
                            QuizobjMappingsData.put(String.valueOf(questionId), elQuizJSONDataResult);
                            }
                        }

                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObjquiz.put("QuizAttemptedData", QuizobjMappingsData);
                    // Filed under the attempt id only after the whole attempt built without
                    // throwing, so a failed attempt leaves no partial entry.
                    QuizData.put(QuizAttemptId, jsonObjquiz);
                    DummyJsonArray.put(jsonObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            try {

                // Wraps all attempts under QuizData. strjson stays null if this put throws.
                Survey_data_json.put("QuizData", QuizData);
                strjson = Survey_data_json.toString();
                largeLog("JSON Generated", "" + strjson);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return strjson;
        }
    }


    /**
     * Single-attempt form of the builder, producing the same shape with one QuizData key. It
     * returns null when the attempt is not found, and also when anything throws, because one try
     * wraps the whole body.
     */
    public String SyncSurveyAttemptOnSurveyAttemptID(Integer UserID, Integer QuizId, String AttemptID, String SyncType) {
        synchronized (syncAdapterLock) {

            String strjson = null;

            try {

                JSONObject QuizobjMappingsData = new JSONObject();

                SQLiteFetcher sqlLiteFetcher = new SQLiteFetcher(_context);
                // Field values in the JSON come from this stored row; the QuizId argument is used
                // only for the mark and option lookups.
                ELQuizAttempt elQuizAttempt = sqlLiteFetcher.getSurveyAttemptOnID(AttemptID);
                if (elQuizAttempt == null) {
                    return null;
                }

                JSONObject QuizData = new JSONObject();

                ELQuizAttemptAnswersJSON elQuizAttemptAnswersJSON = new ELQuizAttemptAnswersJSON();
                elQuizAttemptAnswersJSON.setQuizID(elQuizAttempt.getQuizId());
                elQuizAttemptAnswersJSON.setUserID(elQuizAttempt.getUserId());
                elQuizAttemptAnswersJSON.setAppAttemptedID(elQuizAttempt.getQuiz_AttemptId());
                elQuizAttemptAnswersJSON.setQuizStatus(elQuizAttempt.getStatus());
                elQuizAttemptAnswersJSON.setQuizMode(elQuizAttempt.getIs_practice_test());


                JSONObject jsonObjquiz = new JSONObject();
                jsonObjquiz.put("QuizID", elQuizAttempt.getQuizId());
                jsonObjquiz.put("UserID", elQuizAttempt.getUserId());
                jsonObjquiz.put("AppAttemptedID", elQuizAttempt.getQuiz_AttemptId());
                jsonObjquiz.put("QuizSyncType", SyncType);
                jsonObjquiz.put("QuizStatus", elQuizAttempt.getStatus());
                jsonObjquiz.put("QuizMode", elQuizAttempt.getIs_practice_test());

                //=========Adding Quiz Questions to Report=============
                ArrayList<ELAnswer> attemptAnswers = sqlLiteFetcher.getQuizAttemptAnswers(AttemptID);
                Log.d("UserID ?:", AttemptID + "");
                ArrayList<Integer> intarray = new ArrayList<Integer>();
                for (ELAnswer attemptAnswer : attemptAnswers) {
                    intarray.add(attemptAnswer.getAnsQuestionId());
                }

                ArrayList<ELquestion> elquestionlist = new ArrayList<ELquestion>();
                // Same lookup per answer row as the batch builder. Repeated questions overwrite
                // one key, and unmatched questions are dropped.
                for (ELAnswer elans : attemptAnswers) {
                    Integer QuestionID = elans.getAnsQuestionId();
                    ArrayList<Integer> QuestionIDlist = new ArrayList<Integer>();
                    QuestionIDlist.add(QuestionID);
                    intarray.add(elans.getAnsQuestionId());
                    // only the first matching question is taken
                    Iterator<ELquestion> questionIterator = sqlLiteFetcher.getQuestionListONQID(QuestionIDlist).iterator();
                    if (questionIterator.hasNext()) {
                        elquestionlist.add(questionIterator.next());
                    }
                }

                for (int l = 0; l < elquestionlist.size(); l++) {
                    // As in the batch builder, a non-numeric mark throws once a score is added.
                    // Here that makes the whole method return null.
                    String mark = sqlLiteFetcher.getQuizMappingBYQuestionId(QuizId, elquestionlist.get(l).getQuestionId()).getQuestion_grade();
                    double score = 0;
                    Integer questionId = 0;
                    String startTime = "";
                    String endTime = "";
                    if (elquestionlist.get(l).getQuestionType().compareToIgnoreCase("fill_in_the_blanks") == 0) {
                        ArrayList<ELAnswer> elAnswer = sqlLiteFetcher.getAnswerIdByAttemptID(AttemptID, elquestionlist.get(l).getQuestionId());
                        String Answertext = "";
                        int enter = 0;

                        for (ELAnswer a : elAnswer) {
                            Integer AnsId = a.getAnsAnswerId();
                            String AnsText = a.getAnsAnswerText();
                            questionId= a.getAnsQuestionId();
                            startTime = a.getAnsstartTime();
                            endTime = a.getAnsEndTime();
                            if (enter == 0) {
                                Answertext = Answertext + AnsText;
                                enter++;
                            } else {
                                Answertext = Answertext + " | " + AnsText;
                            }
                            ELoptions storedOption = sqlLiteFetcher.getFractionByAnswerID(QuizId, AnsId);
                            // Same trim-then-split rule as the batch builder: the pieces are not
                            // trimmed, and every case-insensitive match adds mark × fraction.
                            String[] databasearray = storedOption.getAnswerText().trim().split("\\|");
                            String markfraction = storedOption.getFraction();
                            for (String acceptedText : databasearray) {
                                if (acceptedText.compareToIgnoreCase(AnsText) == 0) {
                                    score = score + (Double.parseDouble(mark) * Double.parseDouble(markfraction));
                                }
                            }
                        }
                        if (questionId.compareTo(0)!=0) {
                        ELQuizAttemptedData quizAttemptedData = new ELQuizAttemptedData();
                        quizAttemptedData.setQuestionID(questionId);
                        quizAttemptedData.setAnswer(Answertext);
                        quizAttemptedData.setGradeObtained(String.valueOf(score));
                        quizAttemptedData.setStartTime(startTime);
                        quizAttemptedData.setEndTime(endTime);
                        JSONObject elQuizJSONDataResult = new JSONObject();
                        elQuizJSONDataResult.put("QuestionID", questionId);
                        elQuizJSONDataResult.put("Answer", Answertext);
                        elQuizJSONDataResult.put("GradeObtained", String.valueOf(score));
                        elQuizJSONDataResult.put("StartTime", startTime);
                        elQuizJSONDataResult.put("EndTime", endTime);
                        QuizobjMappingsData.put(String.valueOf(questionId), elQuizJSONDataResult);
                    }
                    } else {
                        //=========MULTIPLE CHOICE CHECKING=============
                        ArrayList<ELAnswer> elAnswer = sqlLiteFetcher.getAnswerIdByAttemptID(AttemptID, elquestionlist.get(l).getQuestionId());
                        Integer AnsId = 0;
                        String fraction;
                        for (ELAnswer a : elAnswer) {
                            AnsId = a.getAnsAnswerId();
                            questionId= a.getAnsQuestionId();
                            startTime = a.getAnsstartTime();
                            endTime = a.getAnsEndTime();
                            ELoptions storedOption = sqlLiteFetcher.getFractionByAnswerID(QuizId, AnsId);
                            fraction = storedOption.getFraction();
                            if (fraction != null) {
                                // Only a fraction of "1" scores; partial credit counts only for
                                // fill-in-the-blank questions.
                                if (fraction.compareToIgnoreCase("1") == 0) {
                                    score = score + (Double.parseDouble(mark) * Double.parseDouble(fraction));
                                }
                            }
                        }
                        if (questionId.compareTo(0)!=0) {
                        ELQuizAttemptedData quizAttemptedData = new ELQuizAttemptedData();
                        quizAttemptedData.setQuestionID(questionId);
                        quizAttemptedData.setAnswer(String.valueOf(AnsId));
                        quizAttemptedData.setGradeObtained(String.valueOf(score));
                        quizAttemptedData.setStartTime(startTime);
                        quizAttemptedData.setEndTime(endTime);
                        JSONObject elQuizJSONDataResult = new JSONObject();
                        elQuizJSONDataResult.put("QuestionID", questionId);
                        // As in the batch builder, an answer id of 0 becomes the string "NULL".
                        if (AnsId.compareTo(0)==0) {
                            elQuizJSONDataResult.put("Answer", "NULL");
                        } else {
                            elQuizJSONDataResult.put("Answer", AnsId);
                        }
                        elQuizJSONDataResult.put("GradeObtained", String.valueOf(score));
                        elQuizJSONDataResult.put("StartTime", startTime);
                        elQuizJSONDataResult.put("EndTime", endTime);
                        QuizobjMappingsData.put(String.valueOf(questionId), elQuizJSONDataResult);
                        }
                    }

                }

                JSONObject Survey_data_json = new JSONObject();
                JSONArray DummyJsonArray = new JSONArray();
                jsonObjquiz.put("QuizAttemptedData", QuizobjMappingsData);
                // Keyed by the AttemptID argument, which is also the key that parseResponse later
                // reads back to set the flag.
                QuizData.put(AttemptID, jsonObjquiz);
                Survey_data_json.put("QuizData", QuizData);
                DummyJsonArray.put(Survey_data_json);

                strjson = Survey_data_json.toString();

                largeLog("JSON Generated", strjson);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return strjson;
        }
    }

    /**
     * Logs long text in chunks of 4000 characters through recursion. A 9000-character string logs
     * 4000, 4000 and then 1000. An empty string logs once. A null content throws
     * NullPointerException at length().
     */
    public static void largeLog(String tag, String content) {
        if (content.length() > 4000) {
            Log.d(tag, content.substring(0, 4000));
            largeLog(tag, content.substring(4000));
        } else {
            Log.d(tag, content);
        }
    }

    public void makePaymentCall(){

    }
}
