/*
 * Shows the quizzes of one section as a list and keeps the local SQLite copy of those quizzes in
 * step with the server. onCreate reads the section id from the launching intent and then takes one
 * of two paths. When online, makeConfinguration posts the section's stored date and the ids of the
 * quizzes already held on the device. parseQuizData then applies the reply to the database: it
 * deletes the quizzes listed as removed and inserts or updates each quiz with its criteria,
 * questions, mappings and options. When offline or on a request error, the server step is skipped.
 * Every path ends in setData, so the list is always rebuilt from the database.
 */
package soldatia.com.learnerspermit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import soldatia.com.learnerspermit.adapter.CourseAdapter;
import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELCriteria;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELQuizMapping;
import soldatia.com.learnerspermit.entity.ELSection;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.utility.ApiFunctions;
import soldatia.com.learnerspermit.utility.Constants;
import soldatia.com.learnerspermit.utility.Util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseDetails extends AppCompatActivity {
    /**
     * Static, so the list view, adapter and data belong to the class rather than to one screen;
     * onCreate reassigns recyclerView each time the activity starts.
     */
    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<ELQuiz> data;
    /**
     * Set in onCreate from the "section_id" extra; makeCommaSeperated and parseQuizData read this
     * field instead of taking a parameter, so it must be set before either runs.
     */
    Integer section_id=0;
    /**
     * Used as the log tag and as the tag the request is queued under in AppController.
     */
    public final static String TAG = CourseDetails.class.getSimpleName();
    /**
     * Created in makeConfinguration and cancelled by the Volley handlers and again at the end of
     * parseQuizData; it stays null when the offline path is taken.
     */
    ProgressDialog pDialog;
    TextView textTitle;
    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);

        mToolbar = (Toolbar) findViewById(R.id.courseDetails);
        textTitle = (TextView)findViewById(R.id.courseTitle);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);

        SQLiteFetcher sqLiteFetcher=new SQLiteFetcher(CourseDetails.this);

        // Bundle.getInt returns 0 when the key is absent, so a launch without this extra loads
        // section 0.
        section_id= getIntent().getExtras().getInt("section_id");

        String section_name= getIntent().getExtras().getString("section_name");

        recyclerView = (RecyclerView) findViewById(R.id.courses);
        // Must exist before setData runs, because setData attaches it to recyclerView on every
        // call.
        layoutManager=new LinearLayoutManager(CourseDetails.this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both branches end in setData: the online one does so after the server reply or error is
        // handled, the offline one at once. The list therefore always shows what the local
        // database holds.
        if(Util.isConnectingToInternet(CourseDetails.this)){
            makeConfinguration(section_id);

        }else{
            setData(section_id);
        }

        // Runs right away, so the title is set while the server request may still be pending.
        ArrayList<ELSection> sectionArrayList=sqLiteFetcher.getSectionName(""+section_id);

        // Title comes from the first matching section
        for (ELSection item : sectionArrayList) {
            // Only the first row is used; with no matching section the title text is left as it
            // was.
            textTitle.setText(item.getSection_name());
            break;
        }

    }
 /**
  * Loads the quizzes of section id from the database and copies each one into a new ELQuiz,
  * putting a space in front of the name and description. A new CourseAdapter is then built over
  * the copies and attached. Any exception is logged and swallowed, which leaves the old adapter,
  * if any, on screen.
  */
 private void setData(Integer id){
     try {

         data = new ArrayList<ELQuiz>();

         SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(CourseDetails.this);

         ArrayList<ELQuiz> array_all_from_table = sqLiteFetcher.getQuizOnSectionID("" + id);

         recyclerView.setLayoutManager(layoutManager);
         data = new ArrayList<ELQuiz>();
         for (int i = 0; i < array_all_from_table.size(); i++) {
             ELQuiz quiz = new ELQuiz();
             String str = array_all_from_table.get(i).getQuiz_name();
             Log.d("Quiz name:", " " + str);
             quiz.setQuiz_is_practice_test(array_all_from_table.get(i).getQuiz_is_practice_test());
             quiz.setQuiz_instace_feedback_quiz(array_all_from_table.get(i).getQuiz_instace_feedback_quiz());
             quiz.setQuiz_Show_result(array_all_from_table.get(i).getQuiz_Show_result());
             quiz.setQuiz_Show_user_ans(array_all_from_table.get(i).getQuiz_Show_user_ans());
             quiz.setQuiz_DisplayScore(array_all_from_table.get(i).getQuiz_DisplayScore());
             quiz.setQuiz_TimeerSetting(array_all_from_table.get(i).getQuiz_TimeerSetting());
             quiz.setQuiz_TimeLimit(array_all_from_table.get(i).getQuiz_TimeLimit());
             quiz.setQuiz_TotalPoint(array_all_from_table.get(i).getQuiz_TotalPoint());
             quiz.setQuiz_UpdatedDate(array_all_from_table.get(i).getQuiz_UpdatedDate());
             quiz.setQuiz_timeOpen(array_all_from_table.get(i).getQuiz_timeOpen());
             quiz.setQuiz_timeClose(array_all_from_table.get(i).getQuiz_timeClose());
             quiz.setQuiz_alwaysFree(array_all_from_table.get(i).getQuiz_alwaysFree());
             // The leading space is added for display only; the stored value has no space.
             quiz.setQuiz_desc(" " + array_all_from_table.get(i).getQuiz_desc());
             quiz.setQuiz_name(" " + array_all_from_table.get(i).getQuiz_name());
             quiz.setQuiz_id(array_all_from_table.get(i).getQuiz_id());
             quiz.setQuiz_section_id(array_all_from_table.get(i).getQuiz_section_id());
             quiz.setQuiz_Show_feedback(array_all_from_table.get(i).getQuiz_Show_feedback());
             data.add(quiz);

         }

         // A new adapter replaces the old one on each call, so no change notification is needed.
         adapter=new CourseAdapter(data);
         recyclerView.setAdapter(adapter);

     } catch (Exception e) {
         e.printStackTrace();
     }
 }

    /**
     * Builds and queues the POST that asks the server for changes to section id. The dialog shown
     * here blocks the screen until either handler cancels it. The parameters are captured from
     * locals, because Volley calls getParams later, when the request is sent.
     */
    void makeConfinguration(Integer id){
        try {
            SQLiteFetcher sqLiteFetcher=new SQLiteFetcher(CourseDetails.this);
            ArrayList<ELSection> list= sqLiteFetcher.getSectionInfoById(id);
            // The ids of the quizzes the device already holds, for example "3,7,9", sent as
            // app_existing_quiz_id.
            String existingQuizIds= makeCommaSeperated();
            String section_date="";
            Iterator<ELSection> itra=list.iterator();
            // Only the first section row supplies the date; if the section is not found, an empty
            // string is sent as app_quiz_date.
            if (itra.hasNext()){
                ELSection elSection= itra.next();
                section_date=elSection.section_date;
            }
            final String sectionDateSend=section_date;

            Log.d("sectionDateSend::",""+sectionDateSend);

            final String userId=""+sqLiteFetcher.getProfileInfo().getUserId();

            // Not cancelable, so the user cannot dismiss it; only the response or error handler
            // closes it.
            pDialog = new ProgressDialog(CourseDetails.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    ApiFunctions.CourseData, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    // Volley calls this on the main thread, so parseQuizData can write to the
                    // database and update the list view directly.
                    pDialog.cancel();
                    parseQuizData(response.toString());

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    // On a network or server error, falls back to the stored quizzes so the list
                    // still fills, then warns the user.
                    setData(id);
                    Toast.makeText(CourseDetails.this, "Please check Internet!", Toast.LENGTH_SHORT).show();
                    pDialog.cancel();
                }
            }) {

                /**
                 * Passing the request parameters
                 * */
                @Override
                protected Map<String, String> getParams() {
                    // Volley form-encodes this map as the POST body; the last three entries are
                    // fixed values from Constants that identify the server type, OS and app.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id",userId);
                    params.put("app_section_id",Integer.toString(id));
                    params.put("app_quiz_date",sectionDateSend);
                    params.put("app_existing_quiz_id",existingQuizIds);
                    Log.d("Quiz id:",""+existingQuizIds);
                    params.put(Constants.Key_Server_name,Constants.serverType);
                    params.put(Constants.key_OS_Name,Constants.os_name);
                    params.put(Constants.key_APP_Name,Constants.app_name);
                    return params;
                }


            };

            AppController.getInstance().addToRequestQueue(strReq, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" in UTC, whatever the device time zone; parseQuizData
     * stamps the section with it.
     */
    private String getUTCDateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcTime = sdf.format(new Date());
        return utcTime;
    }

    /**
     * Joins the ids of the section_id quizzes in the database with commas; stored quizzes 3, 7 and
     * 9 give "3,7,9".
     */
    public String makeCommaSeperated(){
        StringBuilder quizIDs = new StringBuilder();
        SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(CourseDetails.this);
        ArrayList<ELQuiz> array_all_from_table = sqLiteFetcher.getQuizOnSectionID("" + section_id);
        for (int i = 0; i < array_all_from_table.size(); i++) {
            quizIDs.append(array_all_from_table.get(i).getQuiz_id());
            quizIDs.append(",");
        }
        // Drops the trailing comma; with no quizzes the builder is empty and "" is returned.
        String output = (quizIDs.length() > 0) ? quizIDs.substring(0, quizIDs.length() - 1) : "";
        return output;
    }

    /**
     * Applies the server reply to the database in two passes. The first removes the quizzes listed
     * in "deleted_quiz". The second inserts or updates every quiz under "course_data", together
     * with its criteria, questions, mappings and options. A missing key or a bad value throws and
     * skips the rest; writes made before that point are kept, as nothing here rolls them back.
     * Whatever happens, the dialog is cancelled and the list is rebuilt at the end.
     */
    private void parseQuizData(String response) {
        Integer deletedQuiz=0;
        SQLiteFetcher sqLiteFetcher=new SQLiteFetcher(CourseDetails.this);
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            // Optional key. For each listed id the mappings and options go first, then the quiz
            // row is removed from this section.
            if (jsonObject.has("deleted_quiz")) {
                JSONArray jsonArray = jsonObject.getJSONArray("deleted_quiz");
                for (int i = 0; i < jsonArray.length(); i++) {
                    deletedQuiz=jsonArray.getInt(i);
                    Log.d("deleted QuizID","inside"+deletedQuiz);

                    sqLiteFetcher.deleteQuizMappingID(deletedQuiz);

                    sqLiteFetcher.deleteQuizOptionID(deletedQuiz);

                    sqLiteFetcher.deleteQuizBYID(Integer.toString(section_id),deletedQuiz);

                }
            }
            // Required: if "course_data" is absent, getJSONArray throws and the method goes on to
            // the reload at the end.
            JSONArray jsonArray = jsonObject.getJSONArray("course_data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject  courseData = jsonArray.getJSONObject(i);
                // Entries without "quiz_data" only log, and do not stamp the section date.
                if (courseData.has("quiz_data")) {
                    // update section data (freshness check)
                    sqLiteFetcher.UpdateQuizSectionInfo(""+section_id,getUTCDateTime());
                    JSONArray quizArray = courseData.getJSONArray("quiz_data");
                    for(int j=0;j<quizArray.length();j++){
                        JSONObject quizJson= quizArray.getJSONObject(j);
                        ELQuiz elQuiz=new ELQuiz();
                        // getInt and getString throw on a missing key, so a quiz lacking any of
                        // these fields stops the whole parse.
                        elQuiz.setQuiz_id(quizJson.getInt("quiz_id"));
                        Integer quiz_id=quizJson.getInt("quiz_id");
                        elQuiz.setQuiz_section_id(quizJson.getInt("section_id"));
                        elQuiz.setQuiz_name(quizJson.getString("quiz_name"));
                        elQuiz.setQuiz_desc(quizJson.getString("quiz_description"));
                        elQuiz.setQuiz_alwaysFree(quizJson.getString("always_open_quiz"));
                        elQuiz.setQuiz_timeOpen(quizJson.getString("time_open"));
                        elQuiz.setQuiz_timeClose(quizJson.getString("time_close"));
                        elQuiz.setQuiz_UpdatedDate(quizJson.getString("quiz_updated_date"));
                        elQuiz.setQuiz_TotalPoint(quizJson.getString("quiz_total_points"));
                        elQuiz.setQuiz_TimeLimit(quizJson.getString("time_limit"));
                        elQuiz.setQuiz_TimeerSetting(quizJson.getString("timer_setting"));
                        elQuiz.setQuiz_DisplayScore(quizJson.getString("display_score"));
                        elQuiz.setQuiz_Show_feedback(quizJson.getString("show_feedback"));
                        elQuiz.setQuiz_Show_user_ans(quizJson.getString("show_user_ans"));
                        elQuiz.setQuiz_Show_result(quizJson.getString("show_result"));
                        elQuiz.setQuiz_instace_feedback_quiz(quizJson.getString("instant_feedback_quiz"));
                        elQuiz.setQuiz_is_practice_test(quizJson.getString("is_practice_test"));
                        elQuiz.setQuiz_allow_random_question(quizJson.getString("allow_random_questions"));
                        elQuiz.setQuiz_random_question_count(quizJson.getString("random_questions_count"));
                        // The same "is_practice_test" value is stored twice, as the current
                        // setting and as its default.
                        elQuiz.setQuiz_default_is_pracetice_test(quizJson.getString("is_practice_test"));
                        elQuiz.setQuiz_display_order(quizJson.getInt("display_order"));

                        // Check if exists:
                        if(sqLiteFetcher.isQuizPresent(quiz_id)){
                            // Update Existing
                            sqLiteFetcher.UpdateQuizInfo(elQuiz);
                        }
                        else{
                            // Insert New
                            sqLiteFetcher.InsertQuizInfo(elQuiz);
                        }
                        /*
                        Remove existing mappings, criteria and options of this quiz before reinserting them
                         */
                        sqLiteFetcher.deleteQuizMappingID(quiz_id);

                        // Each quiz's child rows are rebuilt from scratch. The old mappings,
                        // criteria and options are cleared here, so rows the server no longer
                        // sends do not linger.
                        sqLiteFetcher.deleteQuizCriteriaID(quiz_id);

                        sqLiteFetcher.deleteQuizOptionID(quiz_id);

                        // Stays null when the quiz has no criteria, and then no criteria rows are
                        // written.
                        ELCriteria elCriteria=null;

                        if(quizJson.has("quiz_criteria")){
                            // One ELCriteria object is reused: each entry overwrites its fields
                            // and is inserted before the next entry is read.
                            elCriteria=new ELCriteria();

                            final JSONArray criteriaArray = quizJson.getJSONArray("quiz_criteria");
                            for (int k = 0; k < criteriaArray.length(); k++) {
                                final JSONObject criteriaJson = criteriaArray
                                        .getJSONObject(k);
                                elCriteria.setCriteria_from_grade(criteriaJson.getString("from_grade"));
                                elCriteria.setCriteria_to_grade_range(criteriaJson.getString("to_grade_range"));
                                elCriteria.setCriteria_quiz_feedback(criteriaJson.getString("quiz_feedback"));
                                elCriteria.setCriteria_color_name(criteriaJson.getString("color_name"));
                                elCriteria.setCriteria_color_code(criteriaJson.getString("color_code"));
                                elCriteria.setCriteria_quiz_id(quiz_id);
                                // The insert result is only logged; a failed insert does not stop
                                // the loop.
                                Log.d("Critera ",""+sqLiteFetcher.InsertCriteriaInfo(elCriteria));
                            }

                        }

                        // Required, unlike "quiz_criteria": a quiz without "questions" throws and
                        // ends the parse.
                        JSONArray questionArray=quizJson.getJSONArray("questions");
                        for(int m=0;m<questionArray.length();m++){
                            JSONObject questionObject=questionArray.getJSONObject(m);
                            ELquestion question= new ELquestion();
                            question.setQuestionText(questionObject.getString("question_text"));
                            question.setQuestionId(questionObject.getInt("question_id"));
                            // Questions are keyed by their own id, so a question that belongs to
                            // two quizzes is a single row, linked to each quiz by its own mapping
                            // row.
                            Integer question_id=questionObject.getInt("question_id");
                            question.setQuestionCateogory(questionObject.getString("category"));
                            question.setQuestionDESC(questionObject.getString("queston_desc"));
                            question.setQuestionFileUrl(questionObject.getString("image_thumb"));
                            question.setQuestionStreamUrl(questionObject.getString("image_thumb"));
                            question.setQuestionStreamUrl(questionObject.getString("image_thumb"));
                            question.setQuestionGrade(questionObject.getString("grade"));
                            // The grade is kept separately so the mapping row can carry it for
                            // this quiz.
                            String grade=questionObject.getString("grade");
                            question.setQuestionType(questionObject.getString("question_type"));
                            question.setQuestionGeneralFeedBack(questionObject.getString("general_feedback"));

                            // Check if question exist
                            if(sqLiteFetcher.isQuestionPresent(question_id)){
                                // Update existing
                                sqLiteFetcher.UpdateQuestionInfo(question);

                            }else{
                                // Insert Data
                                sqLiteFetcher.InsertQuestionsInfo(question);
                            }
                            // Insert Quiz mapping information
                            ELQuizMapping elQuizMapping=new ELQuizMapping();
                            // Mappings for this quiz were cleared above, so inserting one per
                            // question does not create duplicates within this reply.
                            elQuizMapping.setQuiz_id(quiz_id);
                            elQuizMapping.setQuestion_id(question_id);
                            elQuizMapping.setQuestion_grade(grade);
                            // Insert it regardless it is already present or not
                            sqLiteFetcher.InsertQuizMappingInfo(elQuizMapping);

                            // Options Data Insertion
                            JSONArray optionsArrray=questionObject.getJSONArray("answer");
                            for(int n=0;n<optionsArrray.length();n++){
                                JSONObject jsonOptions= optionsArrray.getJSONObject(n);
                                ELoptions elOptions=new ELoptions();
                                // Options carry both the question id and the quiz id;
                                // deleteQuizOptionID removes them by quiz id before this
                                // reinsertion.
                                elOptions.setQuestionId(question_id);

                                elOptions.setAnswerId(jsonOptions.getInt("question_answer_id"));
                                elOptions.setAnswerText(jsonOptions.getString("answer"));
                                elOptions.setFraction(jsonOptions.getString("fraction"));
                                elOptions.setAnswerFileUrl(jsonOptions.getString("answer_image_thumb"));
                                elOptions.setAnswerOrder(jsonOptions.getString("answer_order"));
                                elOptions.setAnswerFeedback(jsonOptions.getString("feedback"));
                                elOptions.setQuizId(quiz_id);
                                sqLiteFetcher.InsertOptionsInfo(elOptions);

                            }



                        }

                    }
                } else {
                    Log.d("No Data","Updated:");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Runs even after an exception, so the dialog always closes and the list shows whatever
        // the database now holds.
        pDialog.cancel();
        setData(section_id);
    }

     /**
      * Builds a summary of the stored quizzes of a section. Section 5 with quizzes 11 and 12 gives
      * {"section_id":"5","quiz_data":[{"quiz_id":11,"updated_date":…},{"quiz_id":12,…}]}. Returns
      * null if any step throws.
      */
     public String getJSONString(Integer sectionId){
         String Jstr=null;
         try {

             /*
             Getting All quiz based on section id
              */
             SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(CourseDetails.this);
             ArrayList<ELQuiz> array_all_from_table = sqLiteFetcher.getQuizOnSectionID("" + sectionId);
             Log.d("Quiz size:",""+array_all_from_table.size());

             // Section Data
             JSONArray quizArray= new JSONArray();
             JSONObject objSection= new JSONObject();

             JSONObject objInner=new JSONObject();
             JSONObject objInnerData=new JSONObject();

             // Add every SECTION INFORMATION go here
             objSection.put("section_id",Integer.toString(sectionId));

             for (int i = 0; i < array_all_from_table.size(); i++) {

                 ELQuiz quiz = new ELQuiz();
                 JSONObject jsonInnerObject = new JSONObject();

                 quiz.setQuiz_UpdatedDate(array_all_from_table.get(i).getQuiz_UpdatedDate());
                 quiz.setQuiz_id(array_all_from_table.get(i).getQuiz_id());
                 Log.d("Quiz ID:",""+array_all_from_table.get(i).getQuiz_id());

                 // JSON ARRAY FOR QUIZ===================================
                 jsonInnerObject.put("quiz_id", array_all_from_table.get(i).getQuiz_id());
                 jsonInnerObject.put("updated_date",array_all_from_table.get(i).getQuiz_UpdatedDate());


                 quizArray.put(jsonInnerObject);
             }













             // Adding all quiz ID to Quiz data
             objSection.put("quiz_data",quizArray);



             Jstr=objSection.toString();
             Log.d("JSON string:",""+Jstr);

             } catch (Exception  e) {
             e.printStackTrace();
         }
         return Jstr;
     }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(CourseDetails.this,HomeActivity.class);
        startActivity(intent);
    }

    /* Reads the question.json file from the assets directory of the project */
    public String loadJSONFromAsset() {
        // Reads the whole "question.json" asset into one UTF-8 string in a single read, sized by
        // available(); returns null on an IOException.
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("question.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
