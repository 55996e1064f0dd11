package soldatia.com.learnerspermit;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELQuizAttempt;
import soldatia.com.learnerspermit.entity.ELQuizMapping;
import soldatia.com.learnerspermit.entity.ELUserInfo;
import soldatia.com.learnerspermit.entity.ELquestion;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * This Class is Responsible for Quiz's Mode Select Screen.
 * On this Screen, User Can Decide which Quiz Type they want to Attempt.
 */

public class QuizMode extends AppCompatActivity {

    Toolbar mToolbar; // Instance of Toolbar
    Button btnPractice, btnQuiz; // Instance of Button
    TextView mTitle, txtQuizName, txtTotalMark,txtTimeContent,txtTotalContent, txtTotalTime; // Instance of TextView
    RelativeLayout imgScore; // Instance of Relative Layout
    Integer quiz_id = 0; // Variable for Holding Quiz Id.
    /**
     * The literal text "null" marks "no in-progress attempt" and is what TestScreen receives in
     * that case.
     */
    String PracticeAttemptID = "null", QuizAttemptID = "null"; // Variable for Holding Practice & Quiz Attempt Id.
    Integer section_id = 0; // Variable for Holding Section Id
    String quiz_name = ""; // Variable for Holding Quiz Name

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_mode);
        // Any exception stops the setup part-way. Views set after that point keep their layout
        // defaults, and only a stack trace is printed.
        try {
            mToolbar = (Toolbar) findViewById(R.id.toolbar_mode);
            txtQuizName = (TextView) findViewById(R.id.quizName);
            txtTotalMark = (TextView) findViewById(R.id.txtSubject);
            imgScore = (RelativeLayout) findViewById(R.id.rr4);
            txtTotalContent = (TextView) findViewById(R.id.txtContent);
            txtTotalTime = (TextView) findViewById(R.id.txtTime);
            txtTimeContent = (TextView) findViewById(R.id.txtdata);
            mToolbar.setNavigationIcon(R.drawable.back_arrow);
            mTitle = (TextView) findViewById(R.id.toolbar_title);
            btnPractice = (Button) findViewById(R.id.practice);
            btnQuiz = (Button) findViewById(R.id.quiz);

            SQLiteFetcher slqiteFetcher_obj = new SQLiteFetcher(this); // Instantiate SQLite object
            quiz_id = getIntent().getExtras().getInt("quizId");
            section_id = getIntent().getExtras().getInt("sectionId");

            // Get the current user's User ID
            ELUserInfo elUserInfo;
            elUserInfo = slqiteFetcher_obj.getProfileInfo();
            Integer userID = elUserInfo.getUserId();

            // Get the ELQUizAttempt object with current status of practice mode
            ELQuizAttempt practiceAttempt = slqiteFetcher_obj.getInProgressAttemptPractice(userID, quiz_id, section_id);

            // Check if there is an ongoing attempt for application
            if (practiceAttempt == null) {
                // if no attempts are on-goning no need to modify anything, go with default
                // Do Nothing here!
            } else  {
                // if any ongoing attempt set button text accordingly and store the attempt id
                PracticeAttemptID = practiceAttempt.getQuiz_AttemptId();
                btnPractice.setText("RESTART PRACTICE MODE");
                Log.d("AtemptID if", "" + practiceAttempt.getQuiz_AttemptId());
            }

            // Same as for practice mode, but for the graded quiz mode.
            ELQuizAttempt quizAttempt = slqiteFetcher_obj.getInProgressAttemptQuiz(userID, quiz_id, section_id);
            if (quizAttempt == null) {
                // if no attempts are on-goning no need to modify anything, go with default text
                // Do Nothing here!
            } else  {
                // if any ongoing attempt set button text accordingly and store the attempt id
                QuizAttemptID = quizAttempt.getQuiz_AttemptId();
                btnQuiz.setText("RESTART QUIZ MODE");
                Log.d("AtemptID if", "" + quizAttempt.getQuiz_AttemptId());
            }

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            Log.d("Quiz ID::", "" + quiz_id + " Section ID::" + section_id);
            ELQuiz quiz;
            quiz = slqiteFetcher_obj.getQuizInfoBYQuizId(quiz_id, section_id);
            String timeLimit = quiz.getQuiz_TimeLimit();
             // Also sent back to CourseDetails as "section_name" when leaving this screen.
             quiz_name = quiz.getQuiz_name();
            Log.d("timeLimit", "" + timeLimit);

            // set font style
            Typeface font = Typeface.createFromAsset(getAssets(),
                    "font/roboto_light.ttf");

            Typeface boldFont = Typeface.createFromAsset(getAssets(),
                    "font/roboto_medium.ttf");

            txtTotalContent.setTypeface(font);
            txtTimeContent.setTypeface(font);
            txtTotalMark.setTypeface(boldFont);
            txtTotalTime.setTypeface(boldFont);

            if (quiz_name.isEmpty() || quiz_name.equalsIgnoreCase("null")) {
                txtQuizName.setText("Quiz");
            } else {
                txtQuizName.setText(quiz_name);
            }
            txtQuizName.setTypeface(boldFont);
            btnPractice.setTypeface(boldFont);
            btnQuiz.setTypeface(boldFont);
            mTitle.setText(" ");
            // On Click Listener of Practice Mode Button
            btnPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // store quiz_id, section ID and mode in Intent and Start the TestScreen Activity
                    Intent intent = new Intent(QuizMode.this, TestScreen.class);
                    // quiz_id and section_id are Integer values. QuizAttempts and other screens
                    // read them back with getInt under these keys.
                    intent.putExtra("quizId", quiz_id);
                    intent.putExtra("QuizAttemptID", PracticeAttemptID);
                    Log.d("attempt id Practice", "" + PracticeAttemptID);
                    intent.putExtra("sectionId", section_id);
                    intent.putExtra("mode", "Practice");
                    startActivity(intent);
                }
            });
            // On Click Listener of the Score Image
            imgScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // store quiz_id and section ID and Start the QuizAttempts Activity
                    Intent intent = new Intent(QuizMode.this, QuizAttempts.class);
                    intent.putExtra("quizId", quiz_id);
                    intent.putExtra("sectionId", section_id);
                    intent.putExtra("mode", "Quiz");
                    startActivity(intent);
                }
            });

            // On Click Listener of Quiz Mode Button
            btnQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // store quiz_id and section ID and Start the TestScreen Activity
                    Intent intent = new Intent(QuizMode.this, TestScreen.class);
                    intent.putExtra("quizId", quiz_id);
                    intent.putExtra("sectionId", section_id);
                    intent.putExtra("QuizAttemptID", QuizAttemptID);
                    Log.d("attempt id QuizMode", "" + QuizAttemptID);
                    intent.putExtra("mode", "Quiz");
                    startActivity(intent);
                }
            });

            // The mapped question list is only used to count questions when random selection is
            // off.
            ArrayList<ELQuizMapping> elQuizMappings = slqiteFetcher_obj.getQuizMappingList(quiz_id);
            Log.d("elQuizMappings Size::", "" + elQuizMappings.size());
            ArrayList<Integer> arrayList = new ArrayList<>();

            for (ELQuizMapping eQuizMapping : elQuizMappings
                    ) {
                arrayList.add(eQuizMapping.getQuestion_id());
                Log.d("Question ID::", "" + eQuizMapping.getQuestion_id());
            }

            ArrayList<ELquestion> elquestions;
            elquestions = slqiteFetcher_obj.getQuestionListONQID(arrayList);

            ArrayList<ELQuiz> elQuizzes;
            elQuizzes = slqiteFetcher_obj.getQuizOnQuizID("" + section_id, quiz_id);
            String quiz_allow_random_question = "";
            String quiz_random_question_count = "";
            // If several quiz rows come back, the last one's settings win. With none, both stay
            // empty and the mapped count is shown.
            for (ELQuiz elquiz : elQuizzes
                    ) {
                quiz_allow_random_question = elquiz.getQuiz_allow_random_question();
                quiz_random_question_count = elquiz.getQuiz_random_question_count();
            }

            // With random selection on, the configured count is shown instead of the mapped total.
            // Example: 40 mapped questions with a count of "20" show "20 Questions".
            if (quiz_allow_random_question.compareToIgnoreCase("1") == 0) {
                Log.d("QuestionList Size::", "" + quiz_random_question_count);
                String questionName = quiz_random_question_count +" Questions";
                String questionContent = "There are total " + quiz_random_question_count +" Questions for this quiz";
                txtTotalMark.setText(questionName);
                txtTotalContent.setText(questionContent);
            } else {
                Log.d("QuestionList Size::", "" + elquestions.size());
                String questionName = elquestions.size() +" Questions";
                String questionContent = "There are total " + elquestions.size() +" Questions for this quiz";
                txtTotalMark.setText(questionName);
                txtTotalContent.setText(questionContent);
            }

            // The text "0" means no time limit, and the comparison is on the string as stored. A
            // non-numeric limit throws in the else branch and ends setup.
            if (timeLimit.compareToIgnoreCase("0") == 0) {
                //no timelimit set.

                txtTotalTime.setText("No time Limit");
                String questionContent = "You have No time limit to complete this quiz";
                txtTimeContent.setText(questionContent);

            } else {
                // Quiz Time Limit is given in minutes
                long time = Integer.parseInt(timeLimit) * 60 * 1000;
                String realTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
                txtTotalTime.setText(realTime + " Hours");
                // Example: 90 minutes gives 1 hour 30 minutes. Minutes past a whole hour come from
                // the remainder.
                Integer hour = Integer.parseInt(timeLimit) / 60;
                Integer mins = Integer.parseInt(timeLimit) % 60;

                String questionContent = "You have total " + hour +" hours " +mins+ " minutes to complete this quiz";
                txtTimeContent.setText(questionContent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        intent = new Intent(QuizMode.this, CourseDetails.class);
        // Back always opens CourseDetails instead of just finishing. CLEAR_TOP removes the
        // activities above an existing CourseDetails in the task, this screen included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("section_id", section_id);
        intent.putExtra("section_name", quiz_name);
        startActivity(intent);
    }
}
