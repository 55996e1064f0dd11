/*
 * Shows the outcome of one finished quiz attempt and lets the user review it, move to the next
 * quiz of the section, or go home. onCreate reads the attempt id, quiz id, section id and elapsed
 * time from the launching intent. get_result then scores the stored answers against option
 * fractions and question grades from the local database, and fills the score, colour, feedback,
 * correct-answer count and time views. setData loads the section's quizzes into data and finds
 * currentIndex, which GoClickNext uses to pick the following quiz. When a connection is available
 * the attempt is also sent to the server.
 */
package soldatia.com.learnerspermit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELAnswer;
import soldatia.com.learnerspermit.entity.ELCriteria;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.utility.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ResultActivity extends AppCompatActivity {

    Button btnReview, btn_Next;
    TextView txtMarksOptain, txtMarksTotal,timeRequired,txtContain,txtCongrats;
    ImageView imgBack;
    ProgressDialog pDialog;
    /**
     * Defaults only; onCreate overwrites these from the launching intent's extras before any later
     * step reads them.
     */
    Integer quiz_id = 0;
    Integer section_id = 0;
    String testAttemptId = "";
    String timeTaken = "";
    /**
     * Position of quiz_id within data, set by setData; stays 0 when no quiz in the section has
     * that id.
     */
    Integer currentIndex = 0;
    /**
     * Copies of the section's quizzes in database order; GoClickNext looks at the entry after
     * currentIndex.
     */
    ArrayList<ELQuiz> data = new ArrayList<ELQuiz>();
    /**
     * percentageFlag selects a percentage display over raw points in get_result and is set true in
     * onCreate; criteriaFlag becomes true only when the quiz has at least one grading criteria
     * row.
     */
    boolean percentageFlag = false;
    boolean criteriaFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        btnReview = (Button) findViewById(R.id.review);
        btn_Next = (Button) findViewById(R.id.nextTopic);
        txtMarksOptain = (TextView) findViewById(R.id.marks);
        txtMarksTotal = (TextView) findViewById(R.id.mrkObtain);
        timeRequired = (TextView) findViewById(R.id.timeReq);
        txtContain = (TextView) findViewById(R.id.textContent);
        txtCongrats = (TextView) findViewById(R.id.congrats);

        imgBack = (ImageView) findViewById(R.id.back);
        // getExtras() is used directly, so the activity must be started with these extras or this
        // throws a NullPointerException.
        testAttemptId = getIntent().getExtras().getString("QuizAttemptID");
        quiz_id = getIntent().getExtras().getInt("quizId");
        section_id = getIntent().getExtras().getInt("sectionId");
        timeTaken = getIntent().getExtras().getString("TimeTaken");
        Log.d("Time taken:", timeTaken + "");

       percentageFlag = true;
        SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(ResultActivity.this);
        ArrayList<ELCriteria> criteria = sqLiteFetcher.getQuizCriteriaOnID(quiz_id);

        // The body runs only for a non-empty list, so criteriaFlag ends true exactly when criteria
        // exist; get_result reads it to decide whether to look up colour and feedback ranges.
        for(int i =0; i < criteria.size() ; i++){

            criteriaFlag =  true;


        }



        // Fills the result views from the stored answers; it does not use data or currentIndex,
        // which setData fills next.
        get_result(quiz_id, section_id, testAttemptId, timeTaken);
        Integer userID = 0;
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                onBackPressed();

            }
        });

        setData(section_id);

        // The user id comes from the stored profile when IsSectionPresent reports true, otherwise
        // the 0 held in userID is sent.
        if (Util.isConnectingToInternet(ResultActivity.this)) {
            // Sync results and time taken on server ..
            new SyncQuiz(ResultActivity.this).SyncQuizAttemptToServer(sqLiteFetcher.IsSectionPresent() ? sqLiteFetcher.getProfileInfo().getUserId() : userID, quiz_id, testAttemptId, "AutoThankYou");
        }

        btnReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ResultActivity.this, ReviewActivity.class);
                intent.putExtra("quizId", quiz_id);
                intent.putExtra("sectionId", section_id);
                intent.putExtra("QuizAttemptID", testAttemptId);
                // Clearing the task removes this result screen, so the review screen opens as the
                // only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


        btn_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                GoClickNext();

            }
        });

    }

    /**
     * Rebuilds data from the section's quizzes, copying each field into a fresh ELQuiz with a
     * leading space added to name and description, and records where quiz_id sits. If the current
     * quiz is the last one, the next button is relabelled HOME, matching GoClickNext's home
     * branch. A progress dialog shows while the query runs; any exception is only printed.
     */
    private void setData(Integer section_id) {

        try {

            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            SQLiteFetcher fetcher = new SQLiteFetcher(ResultActivity.this);
            ArrayList<ELQuiz> quizOnSectionID = fetcher.getQuizOnSectionID("" + section_id);
            Log.d("debugMode","The application stopped after this");

            data = new ArrayList<ELQuiz>();

            for (int i = 0; i < quizOnSectionID.size();i++) {

                ELQuiz item = new ELQuiz();

                item.setQuiz_is_practice_test(quizOnSectionID.get(i).getQuiz_is_practice_test());
                item.setQuiz_instace_feedback_quiz(quizOnSectionID.get(i).getQuiz_instace_feedback_quiz());
                item.setQuiz_Show_result(quizOnSectionID.get(i).getQuiz_Show_result());
                item.setQuiz_Show_user_ans(quizOnSectionID.get(i).getQuiz_Show_user_ans());
                item.setQuiz_DisplayScore(quizOnSectionID.get(i).getQuiz_DisplayScore());
                item.setQuiz_TimeerSetting(quizOnSectionID.get(i).getQuiz_TimeerSetting());
                item.setQuiz_TimeLimit(quizOnSectionID.get(i).getQuiz_TimeLimit());
                item.setQuiz_TotalPoint(quizOnSectionID.get(i).getQuiz_TotalPoint());
                item.setQuiz_UpdatedDate(quizOnSectionID.get(i).getQuiz_UpdatedDate());
                item.setQuiz_timeOpen(quizOnSectionID.get(i).getQuiz_timeOpen());
                item.setQuiz_timeClose(quizOnSectionID.get(i).getQuiz_timeClose());
                item.setQuiz_alwaysFree(quizOnSectionID.get(i).getQuiz_alwaysFree());
                item.setQuiz_desc(" " + quizOnSectionID.get(i).getQuiz_desc());
                item.setQuiz_name(" " + quizOnSectionID.get(i).getQuiz_name());
                item.setQuiz_id(quizOnSectionID.get(i).getQuiz_id());
                item.setQuiz_section_id(quizOnSectionID.get(i).getQuiz_section_id());
                item.setQuiz_Show_feedback(quizOnSectionID.get(i).getQuiz_Show_feedback());


                // compareTo compares Integer values; == on two boxed Integers would compare
                // references for values outside the small cached range.
                if (quiz_id.compareTo(quizOnSectionID.get(i).getQuiz_id()) == 0) {

                    currentIndex = i;

                }
                data.add(item);
            }

            Log.d("Current Index:", currentIndex + "");
            // Example: with three quizzes and currentIndex 2, 3 >= 3 so the button reads HOME;
            // with currentIndex 1 the else branch logs the quiz at index 2.
            if ((currentIndex+1) >= data.size()) {

                btn_Next.setText("HOME");

            } else {

                Log.d("Current Quiz Name:", data.get(currentIndex).getQuiz_name());
                Log.d("Index value :", data.get(currentIndex+1).getQuiz_id() + "");

            }

            pDialog.dismiss();

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Relies on data and currentIndex from setData. Past the end it opens HomeActivity; otherwise
     * the next quiz opens in QuizMode when its practice-test flag is "1", ignoring case, and in
     * GoPremium for any other value, both with the quiz and section ids.
     */
    private void GoClickNext() {

        int next_index = currentIndex + 1;
        Log.d("next_index Index:", next_index + "");
        Log.d("data.size:",data.size()+"");
        if (next_index >= data.size()) {

            Intent intent = new Intent(ResultActivity.this, HomeActivity.class);
            // Both flags are set, so home starts in a cleared task like the other transitions
            // here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else {

            ELQuiz dataObj = data.get(currentIndex + 1);
            Integer quizId = dataObj.getQuiz_id();
            Log.d("Next Quiz Id:", dataObj.getQuiz_id() + "");
            Log.d("Next Quiz Name:", dataObj.getQuiz_name() + "");

            if(dataObj.getQuiz_is_practice_test().compareToIgnoreCase("1") == 0){

                Intent intent = new Intent(ResultActivity.this, QuizMode.class);
                intent.putExtra("quizId", quizId);
                intent.putExtra("sectionId", section_id);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);

            }else {

                Intent intent = new Intent(ResultActivity.this, GoPremium.class);
                intent.putExtra("quizId", quizId);
                intent.putExtra("sectionId", section_id);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);
            }
        }
    }

    /**
     * Scores the attempt and fills the result views. The attempt's answer rows give the distinct
     * questions; each question's grade comes from the quiz mapping, and points come from the
     * option fraction of each chosen answer. The totals set score text and colour, then the quiz
     * time limit and the elapsed milliseconds give the time line. Any exception, such as a
     * non-numeric grade, is printed, and views not yet set stay as they are.
     */
    @SuppressLint("Range")
    private void get_result(Integer quizid, Integer sectionId, String ansAttempId, String TotalTimetaken) {
        try {
            SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(ResultActivity.this);
            ArrayList<ELAnswer> listAnswers = sqLiteFetcher.getQuizAttemptAnswers(ansAttempId);


            Log.d("AttemptId ?:", ansAttempId + "");
            ArrayList<Integer> answeredQuestionIds = new ArrayList<>();

            for (ELAnswer answer : listAnswers) {

                    answeredQuestionIds.add(answer.getAnsQuestionId());

            }

            ArrayList<Integer> lookupIds;
            ArrayList<Integer> listedQuestionIds = new ArrayList<>();

            Integer CorrectAnswerCount = 0;
            ArrayList<ELquestion> listquestion = new ArrayList<>();
            for (ELAnswer answer : listAnswers) {

                // A question with several answer rows, one per blank, is listed and scored once.
                if (listedQuestionIds.contains(answer.getAnsQuestionId())) {
                    continue;
                }
                listedQuestionIds.add(answer.getAnsQuestionId());
                // A one-element list because getQuestionListONQID takes a list of question ids.
                lookupIds = new ArrayList<Integer>();
                lookupIds.add(answer.getAnsQuestionId());
                answeredQuestionIds.add(answer.getAnsQuestionId());

                // only the first matching question is used
                Iterator<ELquestion> questionIterator = sqLiteFetcher.getQuestionListONQID(lookupIds).iterator();
                if (questionIterator.hasNext()) {

                    listquestion.add(questionIterator.next());

                }


            }

            double totalGrade = 0;
            double gradeattempt = 0;
            // totalGrade sums each listed question's grade; gradeattempt sums the points earned.
            for (int i = 0; i < listquestion.size(); i++) {

                String question_grade = sqLiteFetcher.getQuizMappingBYQuestionId(quizid, listquestion.get(i).getQuestionId()).getQuestion_grade();
                totalGrade = totalGrade + Double.parseDouble(question_grade);
                // Each blank's option stores alternatives separated by "|"; the typed text earns
                // grade times fraction for each alternative it equals, ignoring case. Example:
                // option "color|colour", answer "Colour", grade 2 and fraction 0.5 add 1.0 point
                // and one correct answer.
                if(listquestion.get(i).getQuestionType().compareToIgnoreCase("fill_in_the_blanks") == 0){

                    ArrayList<ELAnswer> answerIdByAttemptID =  sqLiteFetcher.getAnswerIdByAttemptID(ansAttempId, listquestion.get(i).getQuestionId());
                    for(ELAnswer answer : answerIdByAttemptID){

                        Integer ansAnswerId = answer.getAnsAnswerId();
                        ELoptions elOptionsFraction = sqLiteFetcher.getFractionByAnswerID(quizid,ansAnswerId);
                        String optionText = elOptionsFraction.getAnswerText().trim();
                        // The bar is escaped because split takes a regular expression, where a
                        // bare | matches the empty string and would split between every character.
                        String[] split = optionText.split("\\|");
                        String fraction = elOptionsFraction.getFraction();
                        String ansAnswerText = answer.getAnsAnswerText();
                        for(String ansSplit : split){

                            if(ansSplit.compareToIgnoreCase(ansAnswerText) == 0){

                                gradeattempt = gradeattempt + (Double.parseDouble(question_grade) * Double.parseDouble(fraction));
                                // Counts matched blanks, not questions, so a question with three
                                // matching blanks adds three.
                                CorrectAnswerCount = CorrectAnswerCount + 1;
                            }
                        }
                    }




                }else {

                    // Other types earn points only from answers whose option fraction is exactly
                    // "1", each adding the full grade; a null answer id or fraction, or any
                    // partial fraction, adds nothing.
                    ArrayList<ELAnswer> listAnswersANS = sqLiteFetcher.getAnswerIdByAttemptID(ansAttempId, listquestion.get(i).getQuestionId());
                    for (ELAnswer elAnswer : listAnswersANS) {
                        Integer ansAnswerId = elAnswer.getAnsAnswerId();

                        if(ansAnswerId != null) {

                            ELoptions elOptionsFraction = sqLiteFetcher.getFractionByAnswerID(quizid, ansAnswerId);
                            String fraction = elOptionsFraction.getFraction();

                            if (fraction != null) {

                                if (fraction.compareToIgnoreCase("1") == 0) {

                                    gradeattempt = gradeattempt + (Double.parseDouble(question_grade) * Double.parseDouble(fraction));

                                    CorrectAnswerCount = CorrectAnswerCount + 1;

                                }


                            }


                        }

                    }
                }
            }

            ELQuiz quiz_info = sqLiteFetcher.getQuizInfoBYQuizId(quiz_id, section_id);

            if (percentageFlag) {

                Double totalPointQuiz = Double.parseDouble(quiz_info.getQuiz_TotalPoint());
                Double gt = new Double(gradeattempt);
                // Percentage of the quiz's total points: 7 of 10 gives v 70.0 and score 70; 2 of 3
                // gives v 66.67 and score 66, because intValue truncates.
                double v = (gradeattempt * 100) / totalPointQuiz;

                Double gr = new Double(v);
                int score = gr.intValue();

                Log.d("Criteria Flag:", ""+criteriaFlag);

                // With criteria, the last range containing the percentage supplies colour and
                // feedback; either one left empty falls back to the red or green rule split at 80,
                // as in the branch below.
                if(criteriaFlag) {

                    ArrayList<ELCriteria> criteria = sqLiteFetcher.getQuizCriteriaOnID(quiz_id);
                    String colorCode = "";
                    String feedback = "";
                    for(int i =0; i < criteria.size() ; i++){

                        Double fromGrade = Double.parseDouble(criteria.get(i).getCriteria_from_grade());
                        Double toGrade = Double.parseDouble(criteria.get(i).getCriteria_to_grade_range());
                        // A range takes scores above fromGrade - 1 up to toGrade, so 49.5, between
                        // 0–49 and 50–100, takes the higher one, while 49 matches only 0–49.
                        Double lowerBound = fromGrade - 1;
                        if(gr > lowerBound && gr <= toGrade){

                            colorCode = criteria.get(i).getCriteria_color_code();
                            feedback = criteria.get(i).getCriteria_quiz_feedback();
                            Log.d("Inside Criteria::", ""+colorCode);
                            Log.d("toDouble range::",""+toGrade);

                        }

                    }
                    Log.d("Outside Criteria::", ""+colorCode);
                    if(colorCode.isEmpty()){
                        if (score < 80) {
                            colorCode = "#e11111";
                        } else {
                            colorCode = "#23e623";
                        }
                    }
                    if(feedback.isEmpty()){
                        if (score < 80) {
                            feedback = "Quiz Completed";
                        } else {
                            feedback = "Congratulations!";
                        }
                    }
                    txtMarksOptain.setTextColor(Color.parseColor(colorCode));
                    txtCongrats.setText(feedback);

                }else {

                    Log.d("No Color Code", "ELSe ");
                    if (score < 80) {
                        txtMarksOptain.setTextColor(Color.parseColor("#e11111"));
                        txtCongrats.setText("Quiz Completed");

                    } else {
                        txtMarksOptain.setTextColor(Color.parseColor("#23e623"));
                        txtCongrats.setText("Congratulations!");
                    }
                }

                // A whole percentage shows as an integer, otherwise with two decimals: 75.0 shows
                // "75%", 66.666… shows "66.67%". In this branch earned points are truncated to an
                // int, and the total keeps decimals only when it has a fractional part.
                if(checkDouble(v)) {

                    int grAttmpt = (new Double(gt).intValue());
                    txtMarksOptain.setText(score + "%");

                    if(checkDouble(totalPointQuiz)){

                        int totalPoint = (new Double(totalPointQuiz).intValue());
                        txtMarksTotal.setText(grAttmpt + " / " + totalPoint);

                    } else {

                        txtMarksTotal.setText(grAttmpt + " / " + totalPointQuiz);
                    }
                }else {

                    String s = String.format("%.2f", v);

                    txtMarksOptain.setText(s+"%");
                    int grAttmpt = (new Double(gt).intValue());

                    if(checkDouble(totalPointQuiz)) {

                        int totalPoint = (new Double(totalPointQuiz).intValue());
                        txtMarksTotal.setText(grAttmpt + " / " + totalPoint);

                    } else {

                        txtMarksTotal.setText(grAttmpt + " / " + totalPointQuiz);
                    }

                }

            } else {

                // Points display: a whole earned value prints as an integer, otherwise the raw
                // double is shown, such as "7.5 POINTS".
                Double totalPointQuiz = Double.parseDouble(quiz_info.getQuiz_TotalPoint());

                if(checkDouble(gradeattempt)) {

                    int grAttmpt = (new Double(gradeattempt).intValue());
                    txtMarksOptain.setText(grAttmpt + " POINTS");

                    if(checkDouble(totalPointQuiz)) {

                        int totalPoint = (new Double(totalPointQuiz).intValue());
                        txtMarksTotal.setText(grAttmpt + " / " + totalPoint);

                    } else {

                        txtMarksTotal.setText(grAttmpt + " / " + totalPointQuiz);
                    }

                }else {

                    txtMarksOptain.setText(gradeattempt + " POINTS");

                    if(checkDouble(totalPointQuiz)) {

                        int totalPoint = (new Double(totalPointQuiz).intValue());
                        txtMarksTotal.setText(gradeattempt + " / " + totalPoint);

                    } else {

                        txtMarksTotal.setText(gradeattempt + " / " + totalPointQuiz);
                    }

                }
            }

            String msgcorrectAnswer = "You have " + CorrectAnswerCount + " correct Answers";
           txtContain.setText(msgcorrectAnswer);



            // The limit is in minutes. At 0 the elapsed time itself is shown; at exactly the
            // elapsed time the limit is shown; otherwise limit minus elapsed, the time left: a
            // 20-minute limit (1,200,000 ms) with 750,000 ms taken shows 00:07:30.
            String quiz_timeLimit = quiz_info.getQuiz_TimeLimit();

            long milliseconds = Integer.parseInt(quiz_timeLimit) * 60 * 1000;

            if (milliseconds == 0 ) {

                Long milli = Long.parseLong(TotalTimetaken);
                // Each field subtracts the larger units already counted: 3,725,000 ms gives 1
                // hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so 01:02:05.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milli),
                        TimeUnit.MILLISECONDS.toMinutes(milli) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milli)),
                        TimeUnit.MILLISECONDS.toSeconds(milli) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milli)));

              timeRequired.setText(hms +" Hours");
            }
            else if(milliseconds == Long.parseLong(TotalTimetaken)){
                Long milli  = milliseconds;
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milli),
                        TimeUnit.MILLISECONDS.toMinutes(milli) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milli)),
                        TimeUnit.MILLISECONDS.toSeconds(milli) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milli)));

                timeRequired.setText(hms+" Hours");
            }
            else {

                long difference = milliseconds - Long.parseLong(TotalTimetaken);
                Long milli = difference;
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milli),
                        TimeUnit.MILLISECONDS.toMinutes(milli) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milli)),
                        TimeUnit.MILLISECONDS.toSeconds(milli) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milli)));

                timeRequired.setText(hms+" Hours");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True when d has no fractional part: 7.0 % 1 is 0, so true; 7.5 % 1 is 0.5, so false. A null
     * argument throws NullPointerException on unboxing.
     */
    public boolean checkDouble(Double d) {
        double v = d % 1;
        return (v == 0);
    }
    /**
     * Also reached from the back arrow image. Yes goes home through callingIntent; No only closes
     * the dialog.
     */
    @Override
    public void onBackPressed() {


        AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity.this);
        builder.setTitle(getString(R.string.alert_messages));
        builder.setMessage("Are you sure you want to go back?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callingIntent();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Opens HomeActivity in a cleared task, so this result screen does not remain behind it.
     */
    private void callingIntent() {
        Intent intent = new Intent(ResultActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
