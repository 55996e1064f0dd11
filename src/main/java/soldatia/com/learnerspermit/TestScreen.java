/*
 * Runs one attempt at a quiz or practice test on Android, showing one question per screen and
 * keeping progress in the local SQLite database through SQLiteFetcher. onCreate reads the quiz,
 * section, attempt id and mode from the launching Intent, creates a new attempt or resumes a
 * stored one, builds QuestionList, and may start a countdown that writes the remaining time every
 * second. getQuestion and getOptions draw the question at currentQuestionPos: EditTexts for
 * fill_in_the_blanks and a RadioGroup for multi_choice and true_false, with Options and
 * OptionsControls kept in matching order. Every move away from a question (Next, Back, exit or
 * timeout) first copies currentQuestionPos into CurrentQuestionFlagTemp, advances it and calls
 * SaveAnswer while the old controls are still on screen. Only after that does it redraw or leave
 * the screen.
 */
package soldatia.com.learnerspermit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import soldatia.com.learnerspermit.adapter.GridViewAdapter;
import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELAnswer;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELQuizAttempt;
import soldatia.com.learnerspermit.entity.ELQuizMapping;
import soldatia.com.learnerspermit.entity.ELTempAnswer;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.utility.Validator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TestScreen extends AppCompatActivity {
    TextView txtSrNumber;
    TextView txtQuestion;
    TextView txtQuizName;
    RadioGroup rdogrp;
    ImageView btnNext,btnBack;
    /**
     * quizStatus is passed to InsertQuizAttemptInfo when a new attempt row is created.
     */
    String quizStatus="incomplete",syncStatus="AutoThankYou";
    GridView gridView;
    /**
     * Questions of this attempt in display order. currentQuestionPos and CurrentQuestionFlagTemp
     * are indexes into it, and its size decides when the attempt is finished.
     */
    ArrayList<ELquestion> QuestionList;
    /**
     * Answer options of the question on screen, reloaded by getOptions. Entry i belongs to control
     * i in OptionsControls, and SaveAnswer, Validation and the radio listener all walk both lists
     * by the same index.
     */
    ArrayList<ELoptions> Options=new ArrayList<ELoptions>();
    LinearLayout option,explain;
    Integer testId=0;
    /**
     * EditTexts or RadioButtons built for the shown question, in Options order. It must be cleared
     * together with Options before a new question is drawn; otherwise the index pairing breaks and
     * the casts in SaveAnswer meet the wrong controls.
     */
    ArrayList<View> OptionsControls=new ArrayList<>();
    /**
     * currentQuestionPos is the index on screen. CurrentQuestionFlagTemp is the index whose
     * controls SaveAnswer reads, set just before currentQuestionPos advances. QuestionPos is a
     * running position stored with each temp answer; it rises by one on every save of a handled
     * question type.
     */
    Integer currentQuestionPos=0,CurrentQuestionFlagTemp=0,QuestionPos=0;
    RadioButton rdoButton;
    CountDownTimer countDownTimer;
    /**
     * Text size in sp for blank fields. The radio branch of getOptions overwrites it with 14 or
     * 22, so blank fields drawn after a choice question use that value instead of the initial 18.
     */
    int textSize=18;
    /**
     * testAttemptId keys every attempt, answer and temp-answer row of this run. question_feedback
     * holds the general feedback of the shown question for the explanation panel.
     */
    String testAttemptId="",question_feedback="";
    /**
     * Quiz and section ids from the Intent extras; together they select the quiz info, the time
     * limit and the question mapping.
     */
    Integer quiz_id=0,section_id=0;
    /**
     * quiz_mode is the raw mode extra. is_practice_test comes from the quiz info, and chosen
     * options are coloured right or wrong only when it is "1" and practice mode is on.
     */
    String quiz_mode="",is_practice_test="";
    /**
     * answer_id ends as the id of the last drawn option whose fraction is "1", and the radio
     * listener compares the user's choice against it. question_id is the question of the last
     * option drawn.
     */
    Integer question_id=0,answer_id=0;
    /**
     * mode is "1" for practice and "0" otherwise, and QuizMode is the matching word stored on the
     * attempt. startdatetime and enddatetime are UTC strings from getUTCDateTime that frame each
     * saved answer.
     */
    String mode="",QuizMode="",startdatetime,enddatetime;
    /**
     * screenSize is the masked screen layout size, checked against SCREENLAYOUT_SIZE_XLARGE for
     * larger text. explanationFlag lets the explanation panel of a choice question be filled once,
     * until getOptions sets it again for the next question.
     */
    int screenSize;boolean explanationFlag=false;
    private Toolbar mToolbar;
    SQLiteFetcher fetcher;
    long Time_space =0,timeTaken=0;
    /**
     * Wall-clock time when the first question was drawn. callingIntent uses it to measure time on
     * quizzes with no time limit.
     */
    long start=0;
    TextView mTitle,textAttempt,txtTotal;Button txtGo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, such as missing extras or a non-numeric time limit, is
        // printed, and the screen stays set up only as far as it got.
        try {
            setContentView(R.layout.activity_test_screen);
            mToolbar = (Toolbar) findViewById(R.id.toolbar_test);
            txtSrNumber = (TextView) findViewById(R.id.txtSrNumber);
            txtQuestion = (TextView) findViewById(R.id.txtquestion);
            btnNext = (ImageView) findViewById(R.id.imgNext);
            btnBack = (ImageView) findViewById(R.id.imgPrevious);
            option = (LinearLayout) findViewById(R.id.llOptions);
            explain = (LinearLayout) findViewById(R.id.llExplanation);
            mToolbar.setNavigationIcon(R.drawable.back_arrow);
            // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bucket, such as NORMAL,
            // LARGE or XLARGE.
            screenSize=getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK;
            try {
                // Start time of the first question. getOptions sets it again each time a question
                // is drawn.
                startdatetime=getUTCDateTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mTitle = (TextView) findViewById(R.id.toolbar_title);
            textAttempt= (TextView) findViewById(R.id.text_total);
            txtTotal= (TextView) findViewById(R.id.txt_attempt);
            txtQuizName= (TextView) findViewById(R.id.quizName);
            txtQuizName.setText("");
            // This local fetcher serves every setup query below.
            SQLiteFetcher fetcher=new SQLiteFetcher(TestScreen.this);
            // The launching Intent must carry quizId, sectionId, QuizAttemptID and mode. getInt
            // yields 0 for an absent int key.
            quiz_id=getIntent().getExtras().getInt("quizId");
            section_id=getIntent().getExtras().getInt("sectionId");
            testAttemptId=getIntent().getExtras().getString("QuizAttemptID");
            Log.d("quiz_id :", ""+quiz_id);
            quiz_mode=getIntent().getExtras().getString("mode");
            // "Practice" in any letter case selects practice mode ("1" and "practice"); every
            // other value counts as a quiz. mode and QuizMode start empty, so += leaves exactly
            // one value.
            if (quiz_mode.compareToIgnoreCase("Practice") ==0){
                mode+="1";
                QuizMode+="practice";
            }else{
                mode+="0";
                QuizMode+="quiz";
            }
            //Get Quiz Info to get TimeLimit
            ELQuiz quizInfoData = fetcher.getQuizInfoBYQuizId(quiz_id,section_id);
            String quiz_TimeLimit=quizInfoData.getQuiz_TimeLimit();
            String quiz_name=quizInfoData.getQuiz_name();
            is_practice_test=quizInfoData.getQuiz_is_practice_test();
            // A blank name, or the literal text "null" from the database, falls back to the title
            // "Quiz".
            if (quiz_name.isEmpty() || quiz_name.equalsIgnoreCase("null")){
                txtQuizName.setText("Quiz");
                mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
            }else{
                txtQuizName.setText(quiz_name);
                mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
            }
            Typeface tfd = Typeface.createFromAsset(getAssets(),"font/roboto_light.ttf");
            Typeface tf = Typeface.createFromAsset(getAssets(),"font/roboto_medium.ttf");
            txtQuizName.setTypeface(tf);
            mTitle.setTypeface(tf);

            // Converts minutes to milliseconds in int arithmetic before widening. A limit of "20"
            // gives 20*60*1000 = 1,200,000 ms, and "0" gives 0, which skips the timer below.
            long millisInFuture = Integer.parseInt(quiz_TimeLimit)*60*1000;
            timeTaken =millisInFuture ;
            // newTake marks a freshly created attempt. It decides whether questions are drawn at
            // random and whether InsertRecordAll writes placeholder rows.
            boolean newTake = false;
            testId=quiz_id;
            String userId=""+fetcher.getProfileInfo().getUserId();

            // An attempt id not found in the database starts a new attempt. The new id joins the
            // current epoch milliseconds, the user id and the quiz id as text: user 7 on quiz 3 at
            // millis 1000 gets "100073".
            if (!fetcher.IsQuizAttemptPresent(testAttemptId)){
                testAttemptId = "" + System.currentTimeMillis() + userId + quiz_id;
                fetcher.InsertQuizAttemptInfo(section_id,userId, quiz_id, testAttemptId, quizStatus, startdatetime, QuizMode, "incomplete",""+millisInFuture);
                newTake = true;
            }else{
                // For a known attempt, the remaining time comes from the in-progress attempt of
                // this user, quiz and section for the current mode, its stored quiz time parsed as
                // milliseconds. With no such row the full limit stays.
                if (quiz_mode.compareToIgnoreCase("Practice") ==0){
                    ELQuizAttempt inProgressAttemptPractice = fetcher.getInProgressAttemptPractice(Integer.parseInt(userId), quiz_id, section_id);
                    if (inProgressAttemptPractice !=null)
                    millisInFuture = Long.parseLong(inProgressAttemptPractice.getQuizTime());
                }else{
                    ELQuizAttempt inProgressAttemptQuiz = fetcher.getInProgressAttemptQuiz(Integer.parseInt(userId), quiz_id, section_id);
                    if (inProgressAttemptQuiz !=null)
                    millisInFuture = Long.parseLong(inProgressAttemptQuiz.getQuizTime());
                }
            }
            // A limit of zero means the quiz is untimed. No timer is created, the title is
            // cleared, and countDownTimer stays null, which every cancel site checks.
            if (millisInFuture != 0){
                // Counts down from millisInFuture, with a tick every 1000 ms.
                countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into hours, minutes within the hour and
                        // seconds within the minute. 3,725,000 ms gives 1, 62-60=2 and
                        // 3725-3720=5, shown as "01:02:05".
                        String hms = String.format("%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                        );
                        Time_space++;
                        mTitle.setText(hms);
                        // Stores the remaining milliseconds on the attempt at every tick, so the
                        // stored quiz time follows the countdown.
                        new SQLiteFetcher(TestScreen.this).UpdateQuizTime(testAttemptId.toString(), ""+millisUntilFinished);
                    }
                    public void onFinish() {
                        // Follows the same save pattern as Next: the shown question is marked for
                        // SaveAnswer, and currentQuestionPos advances before the save.
                        CurrentQuestionFlagTemp=currentQuestionPos;
                        currentQuestionPos++;
                        SaveAnswer();
                        // The attempt is marked "timeout" before the dialog appears, so the status
                        // is stored even if OK is never pressed.
                        new SQLiteFetcher(TestScreen.this).UpdateQuizCurrentStatusFlag(testAttemptId.toString(),"timeout");
                        AlertDialog.Builder alertBox=new AlertDialog.Builder(TestScreen.this);
                        // The dialog cannot be cancelled, so OK is the only way on, and it leads
                        // to the result screen.
                        alertBox.setMessage(getText(R.string.time_message)).setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        callingTimeoutIntent();
                                        mTitle.setText("done!");
                                    }
                                });
                        AlertDialog alertDialog=alertBox.create();
                        alertDialog.show();
                    }
                }.start();
            }else {
                mTitle.setText("");
            }
            // The toolbar arrow goes through onBackPressed, so both ways out ask the same
            // confirmation.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // If several quiz rows come back, the loop keeps the settings of the last one. With
            // none, allow_random stays empty and the fixed mapping below is used.
            ArrayList<ELQuiz> quizOnID = fetcher.getQuizOnQuizID(""+section_id, quiz_id);
            String allow_random="";
            String random_question_count="";
            for(ELQuiz listValues:quizOnID)
            {
                allow_random=listValues.getQuiz_allow_random_question();
                random_question_count=listValues.getQuiz_random_question_count();
            }
            ArrayList<Integer> question_ids=new ArrayList<Integer>();
            // Random quizzes pick random_question_count mapped questions on a new take. A resumed
            // attempt instead takes its questions from the answer rows already stored for it.
            if(allow_random.compareTo("1")==0) {
                if(newTake) {
                    for (ELQuizMapping l : fetcher.getQuizRandomMappingList(quiz_id, Integer.parseInt(random_question_count))) {
                        question_ids.add(l.getQuestion_id());
                    }
                    QuestionList = fetcher.getQuestionListRandom(question_ids);
                }
                else
                {
                    // Resumed attempt: rebuild the question list in the order the answers were stored
                    ArrayList<ELAnswer> answers = fetcher.getQuizAttemptAnswers(testAttemptId);
                    QuestionList =new ArrayList<ELquestion>();
                    for (ELAnswer ans : answers) {
                        Integer qutID = ans.getAnsQuestionId();
                        // A question with several answer rows, one per blank, is listed once.
                        if (question_ids.contains(qutID)) {
                            continue;
                        }
                        ArrayList<Integer> question_idsTemp=new ArrayList<Integer>();
                        question_idsTemp.add(qutID);
                        question_ids.add(ans.getAnsQuestionId());
                        // Fetches one question at a time by passing a one-element id list. An id
                        // with no question row adds nothing.
                        Iterator<ELquestion> iterator = fetcher.getQuestionListONQID(question_idsTemp).iterator();
                        if (iterator.hasNext()) {
                            QuestionList.add(iterator.next());
                        }
                    }
                }
            }
            else {
                // Without random selection, every mapped question is used, in the order
                // getQuestionListONQID returns them.
                for (ELQuizMapping l : fetcher.getQuizMappingList(quiz_id)) {
                    question_ids.add(l.getQuestion_id());
                }
                QuestionList = fetcher.getQuestionListONQID(question_ids);
            }

            // For each question i, a new take gets an answer row and a temp row with no answer id
            // and the text "null". The temp row carries i both as its current position and as its
            // position.
            if (newTake)InsertRecordAll();

            start=System.currentTimeMillis();
            // Draws the question at index 0; a resumed attempt also starts from the first
            // question.
            getQuestion();
            // Next validates, saves and advances through SubmitCode. Back goes to
            // PreviousQuestion, which saves without validating.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubmitCode();
                }
            });
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreviousQuestion();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void InsertRecordAll() {
        SQLiteFetcher fetcher=new SQLiteFetcher(TestScreen.this);
        for (int i=0;i<QuestionList.size();i++){
            fetcher.InsertQuizAttemptAnswer(QuestionList.get(i).getQuestionId(),null,"null",String.valueOf(testId),testAttemptId,startdatetime,enddatetime);
            fetcher.InsertTempAnswer(QuestionList.get(i).getQuestionId(),null,"null",i,String.valueOf(testId),testAttemptId,startdatetime,enddatetime,i);
        }
    }

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss" in UTC. A new SimpleDateFormat is built on
     * each call, so no formatter state is shared between calls.
     */
    private String getUTCDateTime() {
        SimpleDateFormat sdfAmerica = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfAmerica.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = sdfAmerica.format(new Date());
        return result;
    }

    /**
     * Shows the question at currentQuestionPos, then calls getOptions to build its answer
     * controls.
     */
    private void getQuestion() {
        try {
            // The type is read and dropped. A position past the end of the list throws here, the
            // catch prints it, and the previous question stays on screen.
            QuestionList.get(currentQuestionPos).getQuestionType();
            // Counters are 1-based: index 4 shows as question 5 out of QuestionList.size().
            textAttempt.setText((currentQuestionPos + 1) +" ");
            txtTotal.setText(QuestionList.size()+"");
            txtSrNumber.setText("" + Integer.toString(currentQuestionPos + 1) + ":  ");
            txtQuestion.setText(QuestionList.get(currentQuestionPos).getQuestionText());
            // Extra-large screens get 25sp question text; all other sizes get 18sp.
            if (screenSize!=Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                txtQuestion.setTextSize(18f);
                txtSrNumber.setTextSize(18f);
            }else{
                txtQuestion.setTextSize(25f);
                txtSrNumber.setTextSize(25f);
            }
            Typeface tfd=Typeface.createFromAsset(getAssets(),"font/roboto_light.ttf");
            Typeface tf=Typeface.createFromAsset(getAssets(),"font/roboto_medium.ttf");
            txtSrNumber.setTypeface(tf);
            txtQuestion.setTypeface(tf);
            // Drops the previous question's controls, views and options, so getOptions can rebuild
            // OptionsControls in step with Options.
            OptionsControls.clear();
            option.removeAllViews();
            explain.removeAllViews();
            Options.clear();
            getOptions(QuestionList.get(currentQuestionPos).getQuestionId().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ResultActivity after a timeout, passing the full time limit as TimeTaken because the
     * whole allowance was used.
     */
    private void callingTimeoutIntent() {
        // Cancelled first, so no further ticks or finish callback run after leaving.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
        SQLiteFetcher fetcher=new SQLiteFetcher(TestScreen.this);
        String userId=""+fetcher.getProfileInfo().getUserId();
        ELQuiz quizInfoData = fetcher.getQuizInfoBYQuizId(quiz_id,section_id);
        String quiz_TimeLimit=quizInfoData.getQuiz_TimeLimit();
        long millisInFuture = Integer.parseInt(quiz_TimeLimit)*60*1000;
        long oldTimeTaken=0;
        ELQuizAttempt surveyAttemptOnID = fetcher.getSurveyAttemptOnID(testAttemptId);
        if (surveyAttemptOnID!=null){
            oldTimeTaken=Long.parseLong(surveyAttemptOnID.getQuizTime());
        }
        Intent intent=new Intent(TestScreen.this,ResultActivity.class);
        intent.putExtra("quizId",quiz_id);
        intent.putExtra("sectionId",section_id);
        intent.putExtra("QuizAttemptID",testAttemptId);
        intent.putExtra("TimeTaken",""+millisInFuture);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so Back from the results cannot return
        // to this test.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Ends the attempt normally: marks it "finished" and opens ResultActivity with a TimeTaken
     * extra.
     */
    private void callingIntent() {
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
        SQLiteFetcher fetcher=new SQLiteFetcher(TestScreen.this);
        ELQuiz quizInfoData = fetcher.getQuizInfoBYQuizId(quiz_id, section_id);
        String quiz_TimeLimit = quizInfoData.getQuiz_TimeLimit();
        long millisInFuture = Integer.parseInt(quiz_TimeLimit) * 60 * 1000;
        long oldTimeTaken = 0;
        // Untimed quizzes report the wall time elapsed since the first question was drawn: a start
        // of 10,000 ms and a current time of 70,000 ms give 60,000. Timed quizzes pass the
        // attempt's stored quiz time instead.
        if (millisInFuture ==0){
            oldTimeTaken=System.currentTimeMillis() - start;
        }else {
            String userId = "" + fetcher.getProfileInfo().getUserId();
            ELQuizAttempt surveyAttemptOnID = fetcher.getSurveyAttemptOnID(testAttemptId);
            if (surveyAttemptOnID != null) {
                oldTimeTaken = Long.parseLong(surveyAttemptOnID.getQuizTime());
            }
        }
        fetcher.UpdateQuizCurrentStatusFlag(testAttemptId.toString(),"finished");
        Intent intent = new Intent(TestScreen.this, ResultActivity.class);
        intent.putExtra("quizId", quiz_id);
        intent.putExtra("sectionId", section_id);
        intent.putExtra("QuizAttemptID", testAttemptId);
        intent.putExtra("TimeTaken", "" + oldTimeTaken);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void callCustomDialog() {
        int imageId = R.drawable.hexagone;
        Bitmap[] b = new Bitmap[10];
        String[] catName = new String[10];
        int j = 0;
        for (int i = 1; i < 11; i++) {
            try {
                b[j] = BitmapFactory.decodeResource(getResources(), imageId);
                catName[j] = "" + i;
                j += 1;
            } catch (Exception e) {
            }
        }
        Dialog di = new Dialog(TestScreen.this, R.style.Platform_ThemeOverlay_AppCompat_Dark);
        di.requestWindowFeature(Window.FEATURE_NO_TITLE);
        di.setContentView(R.layout.qestion_dialog);
        di.setCanceledOnTouchOutside(true);
        di.setCancelable(true);
        di.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.copyFrom(di.getWindow().getAttributes());
        di.getWindow().setAttributes(lp);
        di.setTitle("Select A Question");
        di.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gridView = (GridView) di.findViewById(R.id.gridView1);
        GridViewAdapter adapter = new GridViewAdapter(b, catName, TestScreen.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Toast.makeText(TestScreen.this, "Postion:" + position,
                        Toast.LENGTH_LONG).show();
                di.dismiss();
            }
        });
    }

    /**
     * Builds the answer controls for questionId and restores any saved answer. Fill-in-the-blank
     * questions get one EditText per option, filled from temp answers stored at QuestionPos.
     * Choice questions get one RadioGroup with a RadioButton per option, after which the method
     * returns.
     */
    private void getOptions(String questionId) {
        try {
            SQLiteFetcher fetcher=new SQLiteFetcher(TestScreen.this);
            Options.clear();
            try {
                // Set again here, so the start time saved with this question's answer is the
                // moment it was drawn.
                startdatetime=getUTCDateTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Options = fetcher.getOptionsOnQuestionID(questionId,quiz_id);
            // For fill_in_the_blanks, each pass adds one field. For choice types, the first pass
            // builds all buttons and returns.
            for (int i = 0; i < Options.size(); i++) {
                if (QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("fill_in_the_blanks")==0){ // EditText
                    int pixel = 0;
                    Resources r = getResources();
                    // 15dp of padding converted to pixels for the current density; at a density of
                    // 2.0 that is 30px.
                    pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
                    int pixelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, r.getDisplayMetrics());
                    int pixelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, r.getDisplayMetrics());

                    LinearLayout.LayoutParams layoutprmeter=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutprmeter.setMargins(5, 5, 10, 10);
                    EditText blankField = new EditText(TestScreen.this);
                    blankField.setBackgroundResource(R.drawable.customedittextround);
                    explanationFlag=true;
                    question_feedback=QuestionList.get(currentQuestionPos).getQuestionGeneralFeedBack();
                    // Each blank accepts at most 120 characters.
                    blankField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
                    // Saved text for this blank is looked up by attempt, position and answer id.
                    // If several rows match, the last one is shown.
                    ArrayList<ELTempAnswer> tempAnswerBYAnswerId = fetcher.getTempAnswerBYAnswerId(testAttemptId, QuestionPos, Options.get(i).getAnswerId());
                    for (int qutAns=0;qutAns<tempAnswerBYAnswerId.size();qutAns++){
                        blankField.setText(tempAnswerBYAnswerId.get(qutAns).getTempAnswerText());
                    }
                    blankField.setHint("Enter Text");
                    explain.setVisibility(View.GONE);
                    // The field's view id is the option's answer id. SaveAnswer stores getId() as
                    // the answer id, so this pairing ties the typed text to its blank.
                    blankField.setId(Options.get(i).getAnswerId());
                    blankField.setLayoutParams(layoutprmeter);
                    blankField.setPadding(pixel, pixel, pixel, pixel);
                    blankField.setTextSize(textSize);
                    option.addView(blankField);
                    OptionsControls.add(blankField);
                    // Back is hidden on the first question, since no question comes before it.
                    if (currentQuestionPos.compareTo(0) == 0) {
                        btnBack.setVisibility(View.INVISIBLE);
                    } else {
                        btnBack.setEnabled(true);
                        btnBack.setVisibility(View.VISIBLE);
                    }

                    // Practice mode shows the general feedback for blank questions right away,
                    // without checking the typed text. Empty or "null" feedback adds no text, but
                    // the panel is still made visible.
                    if (mode.compareToIgnoreCase("1") ==0 && explanationFlag){
                        explain.setVisibility(View.VISIBLE);
                                explanationFlag=false;
                        if (!question_feedback.isEmpty() && question_feedback.compareToIgnoreCase("null")!=0){
                            TextView txtViewExplain = new TextView(TestScreen.this);
                            TextView txtViewFeedback = new TextView(TestScreen.this);
                            LinearLayout.LayoutParams explainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            txtViewExplain.setTextColor(Color.parseColor("#000000"));
                            txtViewExplain.setTypeface(txtViewExplain.getTypeface(), Typeface.BOLD);
                            txtViewFeedback.setTextColor(Color.parseColor("#000000"));
                            txtViewExplain.setText("Explanation:");
                            txtViewFeedback.setText(question_feedback);
                            if (screenSize!=Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                                txtViewExplain.setTextSize(15f);
                                txtViewFeedback.setTextSize(14f);
                            }else{
                                txtViewExplain.setTextSize(25f);
                                txtViewFeedback.setTextSize(20f);
                            }
                            txtViewExplain.setLayoutParams(explainParams);
                            txtViewFeedback.setLayoutParams(explainParams);
                            explain.addView(txtViewExplain);
                            explain.addView(txtViewFeedback);

                        }
                    }
                    // The blank whose answer order is "1" takes focus and asks for the soft
                    // keyboard. A failure there is only printed.
                    if (Options.get(i).getAnswerOrder().compareToIgnoreCase("1")==0){
                        try {
                            blankField.requestFocus();
                            InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imgr.showSoftInput(blankField, InputMethodManager.SHOW_IMPLICIT);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                else if (QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("multi_choice")==0 || QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("true_false")==0){ // Radio Button
                    // Choice questions, multi_choice and true_false, are drawn as a single
                    // RadioGroup.
                    int pixel = 0;
                    Resources r = getResources();
                    // 0dp, so the group has no margin.
                    pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, r.getDisplayMetrics());
                    rdogrp=new RadioGroup(this);
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(pixel,pixel,pixel,pixel);
                    rdogrp.setLayoutParams(params);
                    // A saved temp answer at QuestionPos preselects its option; 0 means there is
                    // nothing to restore.
                    ArrayList<ELTempAnswer> tempAnswerByPosition = fetcher.getTempAnswerByPosition(testAttemptId,QuestionPos);
                    Integer savedAnswerId=0;
                    if (tempAnswerByPosition.size()>0){
                       savedAnswerId=tempAnswerByPosition.get(0).getTempAnswerId();
                    }

                    // Lets the explanation panel be filled once for this question: either below,
                    // when a saved choice is restored, or later in the change listener.
                    explanationFlag=true;
                    explain.setVisibility(View.GONE);
                    question_feedback=QuestionList.get(currentQuestionPos).getQuestionGeneralFeedBack();
                    for (int j = 0; j < Options.size(); j++) {
                        rdoButton = new RadioButton(this);
                        int buttonPadding = 0;
                        RadioGroup.LayoutParams radioParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 0);
                        buttonPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
                        // The button id equals the answer id, so getCheckedRadioButtonId and
                        // SaveAnswer both yield the chosen answer id directly.
                        rdoButton.setId(Options.get(j).getAnswerId());
                        rdoButton.setText(Options.get(j).getAnswerText());
                        question_id = Options.get(j).getQuestionId();
                        // A fraction of "1" marks a correct option. If several options have it,
                        // answer_id keeps the last one.
                        if (Options.get(j).getFraction().compareToIgnoreCase("1") == 0) {
                            answer_id = Options.get(j).getAnswerId();
                        }
                        rdoButton.setButtonDrawable(R.drawable.custom_checkbox);
                        rdoButton.setBackgroundResource(R.drawable.chkbtnselector);
                        // Only extra-large screens get 22sp. Every other size bucket, unknown ones
                        // included, gets 14sp, and the value also goes into textSize.
                        switch (screenSize) {
                            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                                textSize=14;
                                rdoButton.setTextSize(textSize);
                                break;
                            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                                textSize=14;
                                rdoButton.setTextSize(textSize);
                                break;
                            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                                textSize=22;
                                rdoButton.setTextSize(textSize);
                                break;
                            default:
                                textSize=14;
                                rdoButton.setTextSize(textSize);
                                break;
                        }
                        Typeface light=Typeface.createFromAsset(getAssets(),"font/roboto_light.ttf");
                        rdoButton.setTypeface(light);
                        rdoButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                        rdoButton.setLayoutParams(radioParam);
                        // Restores a saved choice. In practice mode on a practice test, the button
                        // turns green if its fraction is "1" and light red otherwise, and the
                        // explanation appears as if the option had just been chosen.
                        if(Options.get(j).getAnswerId().compareTo(savedAnswerId)==0) {
                            rdoButton.setChecked(true);
                            if (mode.compareToIgnoreCase("1") == 0 && is_practice_test.compareToIgnoreCase("1")==0) {
                                if (Options.get(j).getFraction().compareToIgnoreCase("1") == 0) {
                                    rdoButton.setTextColor(Color.parseColor("#228B22"));
                                } else {
                                    rdoButton.setTextColor(Color.parseColor("#ff6666"));
                                }
                                if (explanationFlag) {
                                    explain.setVisibility(View.VISIBLE);
                                    explanationFlag=false;
                                    if (!question_feedback.isEmpty() && question_feedback.compareToIgnoreCase("null")!=0) {
                                        TextView txtViewExplain = new TextView(TestScreen.this);
                                        TextView txtViewFeedback = new TextView(TestScreen.this);
                                        LinearLayout.LayoutParams explainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        txtViewExplain.setTextColor(Color.parseColor("#000000"));
                                        txtViewExplain.setTypeface(txtViewExplain.getTypeface(), Typeface.BOLD);
                                        txtViewFeedback.setTextColor(Color.parseColor("#000000"));
                                        txtViewExplain.setText("Explanation:");
                                        txtViewFeedback.setText(question_feedback);
                                        if (screenSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                                            txtViewExplain.setTextSize(15f);
                                            txtViewFeedback.setTextSize(14f);
                                        } else {
                                            txtViewExplain.setTextSize(25f);
                                            txtViewFeedback.setTextSize(20f);
                                        }
                                        Typeface medium = Typeface.createFromAsset(getAssets(), "font/roboto_medium.ttf");
                                        txtViewFeedback.setTypeface(light);
                                        txtViewExplain.setTypeface(medium);
                                        txtViewExplain.setLayoutParams(explainParams);
                                        txtViewFeedback.setLayoutParams(explainParams);
                                        explain.addView(txtViewExplain);
                                        explain.addView(txtViewFeedback);
                                    } else {
                                        explain.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                        // The bottom border replaces the selector background set above.
                        rdoButton.setBackgroundResource(R.drawable.border_bottom);
                        rdogrp.addView(rdoButton);
                        // The same group is added again after each button. addView throws for a
                        // view that already has a parent, so the group is detached first.
                        if (rdogrp.getParent() != null) {
                            ((ViewGroup) rdogrp.getParent()).removeView(rdogrp);
                        }
                        option.addView(rdogrp);
                        // Buttons are stored in Options order, which the listener relies on when
                        // it resets colours.
                        OptionsControls.add(rdoButton);
                        if (currentQuestionPos.compareTo(0) == 0) {
                            btnBack.setVisibility(View.INVISIBLE);
                        } else {
                            btnBack.setVisibility(View.VISIBLE);
                        }
                    }

                    // Registered after the saved choice was checked, so restoring does not run it;
                    // it reacts only to the user's own taps.
                    rdogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            RadioButton rd = (RadioButton)group.findViewById(checkedId);
                            if(mode.compareToIgnoreCase("1")==0 && is_practice_test.compareToIgnoreCase("1")==0 && rd.isChecked()){
                                // Resets every option to black text and the plain border before
                                // colouring the new choice, so switching choices leaves only one
                                // button coloured.
                                for (int j = 0; j < Options.size(); j++) {
                                    RadioButton rb = (RadioButton)OptionsControls.get(j);
                                    rb.setTextColor(Color.parseColor("#000000"));
                                    rb.setBackgroundResource(R.drawable.border_bottom);
                                }
                               // The option whose id is answer_id turns green; any other turns
                               // light red.
                               if (Integer.valueOf(rd.getId()).compareTo(answer_id)==0){
                                   rd.setTextColor(Color.parseColor("#228B22"));
                               }else{
                                   rd.setTextColor(Color.parseColor("#ff6666"));
                               }
                                // Only the first choice on a question fills the panel; later
                                // changes just recolour.
                                if (explanationFlag) {
                                    explain.setVisibility(View.VISIBLE);
                                    explanationFlag=false;
                                    if (!question_feedback.isEmpty() && question_feedback.compareToIgnoreCase("null")!=0) {
                                        TextView txtViewExplain = new TextView(TestScreen.this);
                                        TextView txtViewFeedback = new TextView(TestScreen.this);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        txtViewExplain.setTextColor(Color.parseColor("#000000"));
                                        txtViewExplain.setTypeface(txtViewExplain.getTypeface(), Typeface.BOLD);
                                        txtViewFeedback.setTextColor(Color.parseColor("#000000"));
                                        txtViewExplain.setText("Explanation:");
                                        txtViewFeedback.setText(question_feedback);
                                        if (screenSize != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                                            txtViewExplain.setTextSize(15f);
                                            txtViewFeedback.setTextSize(14f);
                                        } else {
                                            txtViewExplain.setTextSize(25f);
                                            txtViewFeedback.setTextSize(20f);
                                        }
                                        txtViewFeedback.setTypeface(Typeface.createFromAsset(getAssets(), "font/roboto_light.ttf"));
                                        txtViewExplain.setTypeface(Typeface.createFromAsset(getAssets(), "font/roboto_medium.ttf"));
                                        txtViewExplain.setLayoutParams(params);
                                        txtViewFeedback.setLayoutParams(params);
                                        explain.addView(txtViewExplain);
                                        explain.addView(txtViewFeedback);
                                    } else {
                                        explain.setVisibility(View.INVISIBLE);
                                    }
                                }


                            }
                        }
                    });
                    // Stops the outer options loop, which would otherwise build another group for
                    // each option.
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Next first runs Validation, which keeps the test on an unanswered question. On the last
     * question the user must confirm before finishing. "No" leaves the test on that question.
     */
    private void SubmitCode() {
        if (!Validation()) {
            return;
        }
        // Index of the last question, such as 9 for ten questions. Confirmation is asked only
        // there.
        Integer posQue=QuestionList.size()-1;
        if (posQue.compareTo(currentQuestionPos)==0){
            AlertDialog.Builder builder = new AlertDialog.Builder(TestScreen.this);
            builder.setTitle(getString(R.string.alert_messages));
            builder.setMessage("Are you sure you want to finish the quiz ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    CodeSubmit();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    return;
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }else {
            CodeSubmit();
        }

    }

    /**
     * Moves past the current question: saves it, then either ends the attempt or draws the next
     * question.
     */
    private void CodeSubmit() {
        // SaveAnswer reads the question at CurrentQuestionFlagTemp and the controls still on
        // screen. So the index is captured before advancing, and the save runs before anything is
        // cleared.
        CurrentQuestionFlagTemp=currentQuestionPos;
        currentQuestionPos++;
        SaveAnswer();
        // The attempt ends once the advanced index reaches the list size; saving index 9 of 10
        // moves it to 10.
        if (isFinished()) {
            callingIntent();
        } else {
            OptionsControls.clear();
            option.removeAllViews();
            explain.removeAllViews();
            Options.clear();
            getQuestion();
        }
    }

    /**
     * Saves the shown answer, then looks up the temp answer stored one position back and shows the
     * question index recorded in it.
     */
    private void PreviousQuestion() {
        try {
            CurrentQuestionFlagTemp=currentQuestionPos;
            currentQuestionPos++;
            try {
                enddatetime=getUTCDateTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SaveAnswer();
            // SaveAnswer raised QuestionPos by one, and this decrement plus the one below leave it
            // one under its value before the save: 3 becomes 4, then 2.
            QuestionPos--;
            OptionsControls.clear();
            option.removeAllViews();
            explain.removeAllViews();
            Options.clear();
            QuestionPos--;
            SQLiteFetcher fetcher=new SQLiteFetcher(TestScreen.this);
            // The temp row at the new position supplies its stored current position as the index
            // to show. With no row, currentQuestionPos keeps the advanced value.
            ArrayList<ELTempAnswer> tempAnswerByPosition = fetcher.getTempAnswerByPosition(testAttemptId, QuestionPos);
            if (tempAnswerByPosition.size()>0){
              Integer tempCurrentPos = tempAnswerByPosition.get(0).getTempCurrentPos();
                currentQuestionPos=tempCurrentPos;
            }
            CurrentQuestionFlagTemp=currentQuestionPos;
             getQuestion();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True once currentQuestionPos is at or beyond the list size; with 10 questions, index 10 ends
     * the attempt. An empty list counts as finished at index 0.
     */
    private boolean isFinished() {
        Boolean isfin = false;
        Integer size = QuestionList.size();

        if (size <= currentQuestionPos) {

            isfin = true;
        }
        return isfin;
    }

    /**
     * Returns false and prompts the user when the shown question is unanswered. The first empty
     * blank gets focus, the keyboard and the english_required error. A choice group with buttons
     * but none checked shows a toast. Other question types always pass.
     */
    private boolean Validation() {
        Boolean result = true;
        if (QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("fill_in_the_blanks")==0) { // EditText
            for (int i = 0; i < Options.size(); i++) {
                EditText txtEd = (EditText) OptionsControls.get(i);
                if (!Validator.hasText(txtEd)) {
                    txtEd.requestFocus();
                    InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imgr.showSoftInput(txtEd, InputMethodManager.SHOW_IMPLICIT);
                    txtEd.setError(getText(R.string.english_required));
                    result = false;
                    break;
                }
            }
        } else{
            if (QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("multi_choice")==0 || QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("true_false")==0) { // Radio Button
                // A group without buttons is not checked, so a choice question with no options can
                // be passed.
                if(rdogrp.getChildCount() > 0) {
                    if (rdogrp != null && rdogrp.getCheckedRadioButtonId() == View.NO_ID) {
                        Toast.makeText(TestScreen.this, "Check at least One Option", Toast.LENGTH_SHORT).show();
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    private boolean BackValidation() {
        Boolean result = true;
        if (QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("fill_in_the_blanks")==0) { // EditText
            for (int i = 0; i < Options.size(); i++) {
                EditText txtEd = (EditText) OptionsControls.get(i);
                if (!Validator.hasText(txtEd)) {
                    txtEd.requestFocus();
                    InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imgr.showSoftInput(txtEd, InputMethodManager.SHOW_IMPLICIT);
                    result = false;
                    break;
                }
            }
        } else{
            if (QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("multi_choice")==0 || QuestionList.get(currentQuestionPos).getQuestionType().compareToIgnoreCase("true_false")==0) { // Radio Button
                if(rdogrp.getChildCount() > 0) {
                    if (rdogrp != null && rdogrp.getCheckedRadioButtonId() == View.NO_ID) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Asks before leaving. Yes stops the timer, saves the shown answer with the usual index
     * capture, and opens the QuizMode activity for the same quiz and section without changing the
     * attempt status. No only closes the dialog.
     */
    @Override
    public void onBackPressed(){
        AlertDialog.Builder builder = new AlertDialog.Builder(TestScreen.this);
        builder.setTitle(getString(R.string.alert_messages));
        builder.setMessage("Are you sure you want to exit the quiz?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (countDownTimer!=null) {
                                    countDownTimer.cancel();
                                }
                                CurrentQuestionFlagTemp=currentQuestionPos;
                                currentQuestionPos++;
                                SaveAnswer();
                                Intent intent_home = new Intent(TestScreen.this, QuizMode.class);
                                // If QuizMode is already in the task, CLEAR_TOP closes the
                                // activities above it, this screen included.
                                intent_home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent_home.putExtra("quizId", quiz_id);
                                intent_home.putExtra("sectionId", section_id);
                                startActivity(intent_home);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A timer left running would go on writing the time and show its dialog on a dead screen.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Writes the answer of the question at CurrentQuestionFlagTemp from the controls in
     * OptionsControls, then raises QuestionPos by one. The first save inserts rows; later saves
     * replace or update them. Question types other than the three handled ones save nothing.
     */
    private void SaveAnswer() {
        try {
            // The end time is the moment of saving; the start time is when getOptions drew the
            // question.
            enddatetime=getUTCDateTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SQLiteFetcher fetcher=new SQLiteFetcher(TestScreen.this);
        if (QuestionList.get(CurrentQuestionFlagTemp).getQuestionType().compareToIgnoreCase("fill_in_the_blanks") == 0) { // EditText
            ArrayList<Integer> alist = new ArrayList<Integer>();
            Integer answerID = 0;
            Integer questionID = 0;
            String strAnswer = "";
            // All options belong to one question, so questionID ends as that question's id.
            // answerID and strAnswer keep only the last blank.
            for (int i = 0; i < Options.size(); i++) {
                EditText txtEd = (EditText) OptionsControls.get(i);
                questionID = Options.get(i).getQuestionId();
                answerID = txtEd.getId();
                strAnswer = txtEd.getText().toString();
            }
            // Counts the answer rows already stored for this attempt, question and test; zero
            // means this is a first save.
            Integer existingRowCount = fetcher.isTestAttemptPresent(testAttemptId, questionID, testId);
            if (existingRowCount.compareTo(0) == 0) {

                // Writes one answer row and one temp row per blank, each with the field's id as
                // answer id and its typed text.
                for (int j = 0; j < Options.size(); j++) {
                    EditText txtEd = (EditText) OptionsControls.get(j);
                    fetcher.InsertQuizAttemptAnswer(questionID, txtEd.getId(), txtEd.getText().toString(), String.valueOf(testId), testAttemptId, startdatetime, enddatetime);
                    fetcher.InsertTempAnswer(questionID, txtEd.getId(), txtEd.getText().toString(), CurrentQuestionFlagTemp, String.valueOf(testId), testAttemptId, startdatetime, enddatetime, QuestionPos);
                }
                QuestionPos++;

            } else {
                // On a repeat save, the question's answer rows are deleted first, so the rewritten
                // blanks replace them.
                fetcher.deleteTestAttemptAnswersOnAID(testAttemptId,questionID,testId);
                for (int j = 0; j < Options.size(); j++) {
                    EditText txtEd = (EditText) OptionsControls.get(j);
                    fetcher.InsertQuizAttemptAnswer(questionID, txtEd.getId(), txtEd.getText().toString(), String.valueOf(testId), testAttemptId, startdatetime, enddatetime);
                    fetcher.InsertTempAnswer(questionID, txtEd.getId(), txtEd.getText().toString(), CurrentQuestionFlagTemp, String.valueOf(testId), testAttemptId,startdatetime, enddatetime,QuestionPos);
                }
                QuestionPos++;

            }
        } else if (QuestionList.get(CurrentQuestionFlagTemp).getQuestionType().compareToIgnoreCase("multi_choice") == 0 || QuestionList.get(CurrentQuestionFlagTemp).getQuestionType().compareToIgnoreCase("true_false") == 0) { // Radio Button
            try {
                ArrayList<Integer> alist = new ArrayList<Integer>();
                Integer answerID = 0;
                Integer questionID=0;
                Integer existingRowCount;
                String AnswerText="";
                // Takes the id and text of the checked button. questionID is read from the
                // question inside the loop, so it stays 0 when there are no options.
                for (int j = 0; j < Options.size(); j++) {
                    RadioButton rb = (RadioButton) OptionsControls.get(j);
                    questionID = QuestionList.get(CurrentQuestionFlagTemp).getQuestionId();
                    if (rb.isChecked()) {
                        answerID = rb.getId();
                        AnswerText= (String) rb.getText();
                    }
                }
                // With no button checked, answerID stays at 0 and is stored as null, meaning
                // unanswered.
                if (answerID.compareTo(0)==0){
                    answerID=null;
                }
                Log.d("AnswerID::",""+answerID);
                Log.d("QuestionID::",""+questionID);
                existingRowCount = fetcher.isTestAttemptPresent(testAttemptId, questionID, testId);

                // A first save inserts both the answer row and the temp row at the current
                // QuestionPos.
                if (existingRowCount.compareTo(0)==0) {
                    fetcher.InsertQuizAttemptAnswer(questionID, answerID, AnswerText,String.valueOf(testId), testAttemptId,startdatetime, enddatetime);
                    fetcher.InsertTempAnswer(questionID, answerID,AnswerText,CurrentQuestionFlagTemp,String.valueOf(testId), testAttemptId,startdatetime, enddatetime,QuestionPos);
                    Log.d("QuestionPos::",""+QuestionPos);
                    QuestionPos++;
                }else {
                    Integer intTempaID = 0;
                    ArrayList<ELTempAnswer> tempAnswerOnQuestionId = fetcher.getTempAnswerOnQuestionId(CurrentQuestionFlagTemp,questionID.toString(),testId,testAttemptId);
                    if (tempAnswerOnQuestionId.size()>0) {
                        intTempaID = tempAnswerOnQuestionId.get(0).getTempAnswerId();
                    }
                    ArrayList<ELAnswer> surveyAttemptAnswersBYAID = fetcher.getSurveyAttemptAnswersBYAID(String.valueOf(testAttemptId),intTempaID);
                    Integer answerRowId=0;
                    if(surveyAttemptAnswersBYAID.size()>0){
                        answerRowId=surveyAttemptAnswersBYAID.get(0).getiId();
                    }
                    // A repeat save updates the existing answer row and the temp row at
                    // QuestionPos with the new choice.
                    fetcher.UpdateTestAttemptAnswer(questionID, testAttemptId, questionID, answerID, AnswerText,startdatetime, enddatetime);
                    fetcher.UpdateTempAttemptAnswer(QuestionPos, testAttemptId, questionID, answerID, AnswerText,startdatetime, enddatetime);
                    Log.d("Updated record:",""+questionID);
                    QuestionPos++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
