/*
 * Drives the quiz screens the way a user does: the mode screen of a quiz in section 1, then
 * TestScreen in practice or quiz mode, then the result and history screens. Each test logs in and
 * opens the section through QuizFlow, picks a quiz by its position, and clicks views by id. Option
 * buttons and the blank's input use the answer id as their view id. Timed behaviour is driven by
 * advancing the main looper's clock, and stored attempts are checked through the app's database.
 */
package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soldatia.com.learnerspermit.QuizFlow.click;
import static soldatia.com.learnerspermit.QuizFlow.db;
import static soldatia.com.learnerspermit.QuizFlow.follow;
import static soldatia.com.learnerspermit.QuizFlow.text;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import soldatia.com.learnerspermit.entity.ELQuizAttempt;

/** Choosing a quiz's mode and taking the test, with its resume, checks and timer. */
@RunWith(RobolectricTestRunner.class)
public class TakingTestTest {

    /**
     * Text colours, as ARGB, that practice mode gives a correct and a wrong chosen option.
     */
    private static final int GREEN = 0xff228b22;
    private static final int RED = 0xffff6666;

    /**
     * Id returned by QuizFlow.logIn, used to look up this user's attempts in the database.
     */
    private int user;
    private CourseDetails course;

    @Before
    public void openRoadSigns() {
        user = QuizFlow.logIn();
        course = QuizFlow.openSection(1);
    }

    private static String question(TestScreen test) {
        return text(test, R.id.txtquestion);
    }

    /**
     * The screen gives each option the answer id as its view id, so 10011 is the first option of
     * question 1001.
     */
    private static RadioButton option(TestScreen test, int id) {
        return (RadioButton) test.findViewById(id);
    }

    /** The finished test leaves the task, so Back from the result can't return to it. */
    private static void assertOpensInAFreshTask(ResultActivity result) {
        // Masking keeps other flags on the intent from mattering, while both of these bits must be
        // set.
        int fresh = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(fresh, result.getIntent().getFlags() & fresh);
    }

    @Test
    public void quizModeShowsCountAndTimeLimitAndOpensEachMode() {
        QuizMode mode = QuizFlow.quizMode(course, 0);
        assertEquals("3 Questions", text(mode, R.id.txtSubject));
        assertEquals("No time Limit", text(mode, R.id.txtTime));
        click(mode, R.id.practice);
        // getNextStartedActivity removes the intent it returns, so the next call after the quiz
        // click sees only that one.
        Intent practice = shadowOf(mode).getNextStartedActivity();
        assertEquals(TestScreen.class.getName(), practice.getComponent().getClassName());
        assertEquals("Practice", practice.getStringExtra("mode"));
        click(mode, R.id.quiz);
        assertEquals("Quiz", shadowOf(mode).getNextStartedActivity().getStringExtra("mode"));
        follow(mode, R.id.rr4, QuizAttempts.class);

        // Position 1 is the timed quiz of one minute, and position 2 holds 2 questions.
        QuizMode timed = QuizFlow.quizMode(course, 1);
        assertEquals("00:01:00 Hours", text(timed, R.id.txtTime));
        assertEquals("You have total 0 hours 1 minutes to complete this quiz", text(timed, R.id.txtdata));
        QuizMode random = QuizFlow.quizMode(course, 2);
        assertEquals("2 Questions", text(random, R.id.txtSubject));
    }

    @Test
    public void practiceAnswersEveryKindOfQuestionKeepsTheAnswersAndFinishes() {
        TestScreen test = follow(QuizFlow.quizMode(course, 0), R.id.practice, TestScreen.class);
        assertEquals("What does a triangular sign with a red border usually mean?", question(test));
        // In practice mode a choice is judged at once: the colour and the explanation appear
        // without pressing Next.
        click(test, 10011);
        assertEquals(GREEN, option(test, 10011).getCurrentTextColor());
        LinearLayout explanation = test.findViewById(R.id.llExplanation);
        // The explanation text is the child at index 1 of the explanation layout.
        assertEquals("Triangular signs with a red border warn of a hazard ahead.",
                ((TextView) explanation.getChildAt(1)).getText().toString());
        click(test, R.id.imgNext);
        assertEquals("A round sign with a blue background gives a mandatory instruction.", question(test));
        click(test, 10022);
        assertEquals(RED, option(test, 10022).getCurrentTextColor());

        // Going back and forth keeps each question's choice.
        click(test, R.id.imgPrevious);
        assertTrue(option(test, 10011).isChecked());
        click(test, R.id.imgNext);
        assertTrue(option(test, 10022).isChecked());
        click(test, R.id.imgNext);
        assertEquals("An octagonal red sign means ____.", question(test));
        ((EditText) test.findViewById(10031)).setText("halt");
        // Next on the last question asks before finishing instead of moving on.
        click(test, R.id.imgNext);
        assertEquals("Are you sure you want to finish the quiz ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        QuizFlow.confirm();

        ResultActivity result = QuizFlow.next(test, ResultActivity.class);
        assertOpensInAFreshTask(result);
        // The result screen receives the attempt id. The stored attempt is finished and keeps both
        // chosen option ids and the typed blank.
        String attempt = result.getIntent().getStringExtra("QuizAttemptID");
        assertEquals("finished", db().getSurveyAttemptOnID(attempt).getStatus());
        assertEquals(10011, (int) db().getAnswerIdByAttemptID(attempt, 1001).get(0).getAnsAnswerId());
        assertEquals(10022, (int) db().getAnswerIdByAttemptID(attempt, 1002).get(0).getAnsAnswerId());
        assertEquals("halt", db().getAnswerIdByAttemptID(attempt, 1003).get(0).getAnsAnswerText());
    }

    @Test
    public void nextWithoutAnAnswerStaysOnTheQuestionAndSaysWhy() {
        TestScreen test = follow(QuizFlow.quizMode(course, 0), R.id.quiz, TestScreen.class);
        click(test, R.id.imgNext);
        // The counter text "1 ", with its trailing space, shows the screen stayed on the first
        // question.
        assertEquals("Check at least One Option", ShadowToast.getTextOfLatestToast());
        assertEquals("1 ", text(test, R.id.text_total));

        click(test, 10011);
        click(test, R.id.imgNext);
        click(test, 10021);
        click(test, R.id.imgNext);
        // Shown dialogs are counted so the empty blank can be checked to set an error without
        // opening the finish dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(test, R.id.imgNext);
        assertEquals("Please fill in the answer", ((EditText) test.findViewById(10031)).getError().toString());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("3 ", text(test, R.id.text_total));
    }

    @Test
    public void anAttemptLeftHalfDoneResumesWithItsAnswers() {
        TestScreen test = follow(QuizFlow.quizMode(course, 0), R.id.quiz, TestScreen.class);
        // 10012 is the wrong option, and quiz mode must not mark it red when it comes back.
        click(test, 10012);
        click(test, R.id.imgNext);
        click(test, 10021);
        // Back with 10021 picked but Next not pressed. Its coming back checked shows a choice is
        // stored as soon as it is made.
        test.onBackPressed();
        QuizFlow.confirm();

        QuizMode mode = QuizFlow.next(test, QuizMode.class);
        // The mode screen offers a restart once an unfinished attempt exists.
        assertEquals("RESTART QUIZ MODE", text(mode, R.id.quiz));
        assertEquals("PRACTICE MODE", text(mode, R.id.practice));
        TestScreen resumed = follow(mode, R.id.quiz, TestScreen.class);
        // The resumed screen must continue the stored in-progress attempt rather than start a new
        // one.
        assertEquals(db().getInProgressAttemptQuiz(user, 101, 1).getQuiz_AttemptId(),
                resumed.getIntent().getStringExtra("QuizAttemptID"));
        assertTrue(option(resumed, 10012).isChecked());
        assertFalse(option(resumed, 10012).getCurrentTextColor() == RED);
        click(resumed, R.id.imgNext);
        assertTrue(option(resumed, 10021).isChecked());
    }

    @Test
    public void aTimedQuizThatRunsOutBeforeItsBlankScoresWhatWasAnsweredSyncsAndIsListed() {
        TestScreen test = follow(QuizFlow.quizMode(course, 1), R.id.quiz, TestScreen.class);
        click(test, 10041);
        click(test, R.id.imgNext);
        // Advances the main looper's clock past the one-minute limit so the timer fires while the
        // second question is still unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals("Time is up! Your answers have been saved.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The attempt is already stored as timeout before the dialog is confirmed.
        ELQuizAttempt attempt = db().getQuizAttemptsBYQuizId(user, 102).get(0);
        final String id = attempt.getQuiz_AttemptId();
        assertEquals("timeout", attempt.getStatus());
        QuizFlow.confirm();
        ResultActivity result = QuizFlow.next(test, ResultActivity.class);
        assertOpensInAFreshTask(result);
        assertEquals(id, result.getIntent().getStringExtra("QuizAttemptID"));
        assertEquals("33.33%", text(result, R.id.marks));
        assertEquals("You have 1 correct Answers", text(result, R.id.textContent));
        assertEquals("00:01:00 Hours", text(result, R.id.timeReq));

        // Syncing runs in the background, so the test waits until the attempt is marked Sync. The
        // unanswered blank, question 1011, is sent with grade 0.0.
        TestSupport.idleUntil(() -> "Sync".equals(db().getSurveyAttemptOnID(id).getSyncstatus()));
        JsonObject sent = TestSupport.backend().receivedAttempts().get(id);
        assertEquals("timeout", sent.get("QuizStatus").getAsString());
        assertEquals("0.0", sent.getAsJsonObject("QuizAttemptedData").getAsJsonObject("1011").get("GradeObtained").getAsString());

        RecyclerView rows = QuizFlow.history(QuizFlow.quizMode(course, 1)).findViewById(R.id.quizAttemptList);
        // The history list shows exactly the one timed-out attempt, with its score text starting
        // with a space.
        assertEquals(1, rows.getChildCount());
        assertEquals(" 33.33", ((TextView) rows.getChildAt(0).findViewById(R.id.option)).getText().toString());
    }

    @Test
    public void aTimedTestClosedByTheSystemStopsItsTimer() {
        QuizMode mode = QuizFlow.quizMode(course, 1);
        click(mode, R.id.quiz);
        ActivityController<TestScreen> test = Robolectric.buildActivity(TestScreen.class, shadowOf(mode).getNextStartedActivity()).setup();
        // The screen is destroyed before the limit. If its timer still ran past the 61 seconds
        // below, it could store an attempt.
        test.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // No attempt of quiz 102 is stored at all, not even a timeout one.
        assertTrue(db().getQuizAttemptsBYQuizId(user, 102).isEmpty());
    }
}
