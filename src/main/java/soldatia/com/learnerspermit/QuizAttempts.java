package soldatia.com.learnerspermit;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import soldatia.com.learnerspermit.adapter.AttemptAdapter;
import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELAnswer;
import soldatia.com.learnerspermit.entity.ELAttemptedData;
import soldatia.com.learnerspermit.entity.ELCriteria;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELQuizAttempt;
import soldatia.com.learnerspermit.entity.ELQuizMapping;
import soldatia.com.learnerspermit.entity.ELUserInfo;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * This Class is Responsible for Quiz's Attempts Screen.
 * User can view all previous quiz attempts as well, if there is any attempts.
 */

public class QuizAttempts extends AppCompatActivity {

    // Delay Variables
    private Handler handler;
    /**
     * Shown, non-cancelable, in onCreate and dismissed only at the end of the runnable, so it
     * blocks the screen until every attempt row is built.
     */
    ProgressDialog pDialog;

    Toolbar mToolbar; // Instance of Toolbar
    RecyclerView recyclerView; // Instance of Quiz Attemp
    Integer quiz_id = 0; // Variable for Quiz Id
    Integer section_id = 0; // Variable for Section Id
    TextView dateview, modeview, scoreview, noData; // TextView Instances

    /**
     * onCreate always sets this to true, so scores are shown as percentages with a colour.
     */
    boolean percentageFlag = false; // Flag for calculate score in %
    /**
     * Set in onCreate when the quiz has at least one grading criterion. It picks between criteria
     * colours and the plain 80% red/green rule.
     */
    boolean criteriaFlag = false; // Flag for Checking weather criteria exist for a quiz or not

    /**
     * Static, so it is shared by every instance of this screen; onCreate replaces the list each
     * time.
     */
    private static RecyclerView.Adapter adapter;      // Adapter Instances
    private RecyclerView.LayoutManager layoutManager;
    private static ArrayList<ELAttemptedData> data;

    // This Method runs when the User checks the Quiz Attempt to extract attempt information.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending post of this runnable, so the list is filled only once.
            handler.removeCallbacks(runnable);
            SQLiteFetcher slqiteFetcher_obj = new SQLiteFetcher(QuizAttempts.this); // Instantiate SQLite object
            ELUserInfo el_user_info;
            Integer user_id = null;
            String timezone = "";
            el_user_info = slqiteFetcher_obj.getProfileInfo();
            user_id = el_user_info.getUserId();
            // Concatenation turns a null zone into the text "null". TimeZone.getTimeZone falls
            // back to GMT for any ID it cannot parse.
            timezone = "" + el_user_info.getTimeZone();

            ArrayList<ELQuizAttempt> listQuiz_Count = slqiteFetcher_obj.getQuizAttemptsBYQuizId(user_id, quiz_id); // Extracting Quiz ATtempt
            if (listQuiz_Count.size() > 0) {
                dateview.setText("Date");
                modeview.setText("Mode");
                scoreview.setText("Score");
                for (int i = 0; i < listQuiz_Count.size(); i++) {
                    ELAttemptedData obj = new ELAttemptedData();
                    // Any exception while building one row skips only that attempt. The stack
                    // trace is printed and the loop goes on.
                    try {
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
                        DateTimeFormatter jformatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone("UTC")));
                        DateTimeFormatter jformatterTZ = DateTimeFormat.forPattern("yyyy-MM-dd kk:mm:ss").withZone(DateTimeZone.forTimeZone(TimeZone.getTimeZone(timezone)));
                        // The stored time is read as UTC, printed as wall-clock time in the user's
                        // zone, then reparsed in the device zone. Example: 10:00 stored, user zone
                        // UTC+5, gives a Date that shows 15:00 on the device.
                        Date date = formatter.parse(jformatterTZ.print(jformatter.parseDateTime(listQuiz_Count.get(i).getDateAdded())));

                        String date_tmp = (String) android.text.format.DateFormat.format("MM/dd/yyyy kk:mm a", date);
                        obj.setAttemptDate(date_tmp);


                        String attemptMode = listQuiz_Count.get(i).getIs_practice_test();
                        // Upper-cases the first letter, e.g. "practice" to "Practice". An empty
                        // mode string throws here and the row is skipped.
                        attemptMode = attemptMode.substring(0, 1).toUpperCase() + attemptMode.substring(1);
                        obj.setAttemptMode(attemptMode);

                        int totalNumberofCorrectAnswers = 0;
                        double score = 0, totalScore = 0;
                        String attempID = listQuiz_Count.get(i).getQuiz_AttemptId();

                        // Get the mapped question ID
                        ArrayList<ELQuizMapping> listquiz_mapping;
                        // The same question set is read for every attempt. The score is rebuilt
                        // from stored answers, not taken from the attempt record.
                        listquiz_mapping = slqiteFetcher_obj.getQuizMappingList(quiz_id); // get the mapping question ID for each quiz ID from QUiz_Mapping table
                        ArrayList<Integer> questionIDList = new ArrayList<Integer>(); // ArrayList of Integer for QuestionID
                        for (ELQuizMapping eQuizMapping : listquiz_mapping) {
                            Integer questionID = eQuizMapping.getQuestion_id(); // Extract question id one by one from listquizapping object
                            questionIDList.add(questionID); // Add the Archived question ID from listquiz_mapping object to the questionIDList object of the ArrayList class
                        }

                        // Get list of Questions
                        ArrayList<ELquestion> listQuestion; // Instantiate arraylist to hold all Questions listarayor object of the ELquestion class
                        listQuestion = slqiteFetcher_obj.getQuestionListONQID(questionIDList); // Get Questions from sqlite database one by one and store in listQuestion object of the ELquestion class

                        for (int j = 0; j < listQuestion.size(); j++) {
                            // Get Question Garde from Quiz Mapping table
                            String quesGrade = slqiteFetcher_obj.getQuizMappingBYQuestionId(quiz_id, listQuestion.get(j).getQuestionId()).getQuestion_grade();
                            // A grade that is not numeric throws here, and the whole attempt row
                            // is skipped.
                            totalScore += Double.parseDouble(quesGrade);

                            // Check whether the question type is short answer/fill in the blanks or not

                            if (listQuestion.get(j).getQuestionType().compareToIgnoreCase("fill_in_the_blanks") == 0) {
                                ArrayList<ELAnswer> ansAttemList;
                                ansAttemList = slqiteFetcher_obj.getAnswerIdByAttemptID(attempID, listQuestion.get(j).getQuestionId());
                                for (ELAnswer el_ansAttem : ansAttemList) {
                                    Integer answerId = el_ansAttem.getAnsAnswerId();
                                    String answerText = el_ansAttem.getAnsAnswerText();

                                    ELoptions elOptions = slqiteFetcher_obj.getFractionByAnswerID(quiz_id, answerId);
                                    String ansText = elOptions.getAnswerText();
                                    // Only the whole string is trimmed, so spaces around '|' stay
                                    // part of each alternative.
                                    String[] ansTextArray = ansText.trim().split("\\|");
                                    // to be safe
                                    String fraction = elOptions.getFraction();
                                    // An option with no fraction earns nothing, even when the text
                                    // matches.
                                    if (fraction != null) {
                                        for (String ans : ansTextArray
                                                ) {
                                            Log.d("ans:", "" + ans);
                                            if (ans.compareToIgnoreCase(answerText) == 0) {
                                                totalNumberofCorrectAnswers++;
                                                score += Double.parseDouble(quesGrade) * Double.parseDouble(fraction);
                                            }
                                        }
                                    }

                                }
                            } else {
                                ArrayList<ELAnswer> ansAttemList;
                                ansAttemList = slqiteFetcher_obj.getAnswerIdByAttemptID(attempID, listQuestion.get(j).getQuestionId());
                                for (ELAnswer el_ansAttem : ansAttemList) {
                                    Integer answerId = el_ansAttem.getAnsAnswerId();
                                    ELoptions elOptions = slqiteFetcher_obj.getFractionByAnswerID(quiz_id, answerId);
                                    String fraction = elOptions.getFraction();
                                    // to be safe from null pinter exception
                                    if (fraction != null) {
                                        // Only a fraction of exactly "1" counts as correct.
                                        // Example: grade "2" with fraction "1" adds 2. A fraction
                                        // of "0.5" adds nothing.
                                        if (fraction.compareToIgnoreCase("1") == 0) {
                                            totalNumberofCorrectAnswers++;
                                            score += Double.parseDouble(quesGrade) * Double.parseDouble(fraction);
                                        }
                                    }
                                }
                            }
                        }

                        // Set Default ID of selected Quiz attempt
                        obj.setAttemptID(listQuiz_Count.get(i).getQuiz_AttemptId());
                        obj.setQuizID(listQuiz_Count.get(i).getQuizId());
                        obj.setSectionID(listQuiz_Count.get(i).getSectionId());

                        Double quiz_total_point = 0.00;
                        ELQuiz quizInfo;
                        // Extract Quiz Total Point from the quiz information
                        quizInfo = slqiteFetcher_obj.getQuizInfoBYQuizId(quiz_id, section_id);
                        // The percentage divides by this value, not by the grade sum above. A
                        // total of 0 gives Infinity, or NaN when the score is also 0, with no
                        // exception.
                        quiz_total_point = Double.parseDouble(quizInfo.getQuiz_TotalPoint());

                        if (percentageFlag == true) { // Calculate score in Percentage is flag true
                            // Example: score 7.5 with total point 10 gives 75.0.
                            double percentageValue = (100 * score) / quiz_total_point;
                            Double unroundedScore = new Double(percentageValue);   // use java.lang.Double
                            // intValue truncates, so 79.9 becomes 79 and takes the below-80
                            // colour.
                            int score_int = unroundedScore.intValue();    // use java.lang.Integer

                            //find Grading Criteria
                            if(criteriaFlag == true) // if criteria exist
                            {
                                ArrayList<ELCriteria> elCriteria=null;
                                // Extract Criteria
                                elCriteria = slqiteFetcher_obj.getQuizCriteriaOnID(quiz_id);  // get the criteria for the current Quiz ID from getQuizCriteriaOnID function
                                String colorCode = "";

                                // Every matching range overwrites colorCode, so the last matching
                                // criterion wins.
                                for (int x = 0; x < elCriteria.size(); x++) {
                                    Double fromValue = Double.parseDouble(elCriteria.get(x).getCriteria_from_grade());
                                    Double toValue = Double.parseDouble(elCriteria.get(x).getCriteria_to_grade_range());
                                    // A range takes values above fromValue - 1, so 49.5, between 0-49 and 50-100, takes the higher one while 49 stays in 0-49.
                                    if ((percentageValue > fromValue - 1) && (percentageValue <= toValue)) {
                                        colorCode = elCriteria.get(x).getCriteria_color_code();
                                        Log.d("Inside Criteria::", "" + colorCode);
                                        Log.d("toDouble range::", "" + toValue);
                                    }
                                }
                                // If criteria value doesn't exist for the current quiz attempt, we sort out the score and apply red or green color.
                                if (colorCode.isEmpty()) {
                                    if (score_int < 80) {
                                        colorCode = "#e11111"; // Red
                                    } else {
                                        colorCode = "#23e623"; // Green
                                    }
                                    Log.d("Outside Criteria::", "" + colorCode.isEmpty());
                                }
                                obj.setColorCodeValue(colorCode);
                            }else{
                                Log.d("In Else","Crieria");
                                if (score_int < 80) {
                                    obj.setColorCodeValue("#e11111"); // Red
                                } else {
                                    obj.setColorCodeValue("#23e623"); // Green

                                }
                            }
                            // Set Quiz Time Score
                            // If attempt score is subtracted by total score and attained an integer number return true.
                            // That means we don't need round up that score to double.
                            if (checkDouble(percentageValue)) {
                                // Inset total score value equal to empty
                                obj.setAttemptTotalScore("");
                                // Only insert score vale and add symbol % to it.
                                obj.setAttemptScore(score_int + "%");
                            } else { // if the subtracted score and total score value returns a float value
                                obj.setAttemptTotalScore("%"); //insert % symbol to attemptTotalScore object of the method set/GetAttemptTotalScore
                                // Round up the value to two digits
                                String format = "%.2f";
                                // String.format uses the device's default locale, so the decimal
                                // separator can be a comma.
                                obj.setAttemptScore(" " + String.format(format,percentageValue));
                            }


                        } else { // Calculate score in score format
                            // Raw-score rows carry no colour.
                            obj.setColorCodeValue("");
                            // If attempt score is subtracted by total score and attained an integer number return true.
                            // That means we don't need round up that score to double.
                            if (checkDouble(score)) {
                                Double attemptScore = new Double(score);
                                int scored=attemptScore.intValue();
                                // "00" pads to at least two digits: 7 becomes "07", 12 stays "12".
                                DecimalFormat twoDigitFormat = new DecimalFormat("00");
                                // Insert the score padded to two digits
                                obj.setAttemptScore("" + twoDigitFormat.format(scored));

                                // A whole total shows padded, e.g. " / 10". Any other total uses
                                // Double.toString, e.g. " / 12.5".
                                if(checkDouble(quiz_total_point)){
                                        scored=new Double(quiz_total_point).intValue();
                                        obj.setAttemptTotalScore(" / "+ twoDigitFormat.format(scored));
                                }else {
                                    obj.setAttemptTotalScore(" / "+Double.toString(quiz_total_point));
                                }

                            } else { // if the subtracted score and total score value returns a float value

                                // A score that is not whole shows unpadded, e.g. "7.5".
                                obj.setAttemptScore("" +Double.toString(score));
                                if(checkDouble(quiz_total_point)){
                                    int scored=new Double(quiz_total_point).intValue();
                                    DecimalFormat twoDigitFormat = new DecimalFormat("00");

                                    obj.setAttemptTotalScore(" / " + twoDigitFormat.format(scored));
                                }else {
                                    obj.setAttemptTotalScore(" / "+Double.toString(quiz_total_point));
                                }

                            }
                        }

                        // Added inside the try, so only rows built without error appear.
                        data.add(obj);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is created once, after all rows are collected.
                adapter = new AttemptAdapter(data);
                recyclerView.setAdapter(adapter);
            } else {
                // If there is no quiz attempt created
                noData.setText("There are no attempts.");
                // With no attempts, the column headers are hidden and only the noData message
                // stays visible.
                modeview.setTextColor(Color.parseColor("#4F555F"));
                modeview.setTextSize(20);
                dateview.setGravity(4);
                dateview.setVisibility(View.INVISIBLE);
                scoreview.setVisibility(View.INVISIBLE);
                modeview.setVisibility(View.INVISIBLE);
            }

            // Because the dialog cannot be cancelled, this is the only place it closes.
            pDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_attempts);
        mToolbar = (Toolbar) findViewById(R.id.attempt);
        recyclerView = (RecyclerView) findViewById(R.id.quizAttemptList);
        dateview = (TextView) findViewById(R.id.dateValue);
        modeview = (TextView) findViewById(R.id.ModeValue);
        scoreview = (TextView) findViewById(R.id.ScoreValue);
        noData = (TextView) findViewById(R.id.noData);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        // QuizMode puts these extras as Integer values. getInt returns 0 when a key is absent, but
        // getExtras() is null when no extras were sent at all.
        quiz_id = getIntent().getExtras().getInt("quizId");
        section_id = getIntent().getExtras().getInt("sectionId");
        layoutManager = new LinearLayoutManager(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Log.d("debugMode", "The application stopped after this");
        recyclerView.setLayoutManager(layoutManager);
        SQLiteFetcher slqiteFetcher_obj = new SQLiteFetcher(this); // Instantiate SQLite object
        ELQuiz obj_ELQuiz; // Create an object of the ELQuiz class

        Log.d("Quiz ID::", "" + quiz_id + " Section ID::" + section_id);
        // Only the quiz name is used for display. The time limit is just logged.
        obj_ELQuiz = slqiteFetcher_obj.getQuizInfoBYQuizId(quiz_id, section_id); // Extract the quiz information taking both parameter as the current Quiz ID and current section ID from function getQuizInfoBYQuizId and return to obj_ELQuiz object
        String timeLimit = obj_ELQuiz.getQuiz_TimeLimit(); // Extract the time limit of the Quiz from obj_ELQuiz object and return to timeLimit object
        String quizName = obj_ELQuiz.getQuiz_name();
        Log.d("timeLimit", "" + timeLimit);
        percentageFlag = true;

        // Check if criteria value exists for the Quiz or not?
        ArrayList<ELCriteria> elCriteria=null;
        elCriteria = slqiteFetcher_obj.getQuizCriteriaOnID(quiz_id);
        // The loop only records whether the quiz has any criteria at all.
        for (int i = 0; i < elCriteria.size(); i++) {
            criteriaFlag = true;
        }

        mToolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        // A name stored as the literal text "null" is treated as missing.
        if (quizName.isEmpty() || quizName.equalsIgnoreCase("null")) {
            mToolbar.setTitle("Quiz");
        } else {

            mToolbar.setTitle(quizName);
        }

        // Reset here because the list is static and would otherwise keep rows from an earlier
        // visit.
        data= new ArrayList<ELAttemptedData>();

        pDialog = new ProgressDialog(QuizAttempts.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Delaying Process
        handler = new Handler();
        // Defers the database work by 100 ms on the same main-thread handler, after the dialog's
        // show() call.
        handler.postDelayed(runnable,100);

    }

    // Check whether the value is a whole number
    public boolean checkDouble(Double value) {
        // True for whole values, e.g. 75.0 gives true and 66.67 gives false. NaN and Infinity give
        // false. A null argument throws on unboxing.
        return (value % 1) == 0;
    }

    @Override
    protected void onDestroy() {
        // A list not yet built is dropped with its dialog, rather than filled on a dead screen.
        handler.removeCallbacks(runnable);
        pDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
