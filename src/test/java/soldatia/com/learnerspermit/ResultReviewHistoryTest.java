/*
 * Tests the result screen, its upload to the backend, the review of an attempt and the attempt
 * history. Each test starts logged in with section 1's course list open. Quizzes are answered on
 * TestScreen by clicking option views and filling blank EditTexts by their fixed ids, then
 * confirming the finish dialog. Each screen after that is built from the intent the previous one
 * started. Score bands are checked through the marks text and the text colour of the marks view,
 * compared with GREEN and RED.
 */
package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static soldatia.com.learnerspermit.QuizFlow.click;
import static soldatia.com.learnerspermit.QuizFlow.db;
import static soldatia.com.learnerspermit.QuizFlow.follow;
import static soldatia.com.learnerspermit.QuizFlow.text;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The result and its sync, the review of an attempt, and the attempt history. */
@RunWith(RobolectricTestRunner.class)
public class ResultReviewHistoryTest {

    /**
     * These are the text colours the tests expect for the high and low score bands on the result
     * and history screens.
     */
    private static final int GREEN = 0xff23e623;
    private static final int RED = 0xffe11111;

    private int user;
    private CourseDetails course;

    @Before
    public void openRoadSigns() {
        user = QuizFlow.logIn();
        course = QuizFlow.openSection(1);
    }

    private static int color(ResultActivity result) {
        return ((TextView) result.findViewById(R.id.marks)).getCurrentTextColor();
    }

    /** Quiz 201 of section 2: a multi_choice, a true_false and a question with two blanks. */
    private static ResultActivity finish201(String firstBlank, String secondBlank) {
        // Opens section 2, whose first row is quiz 201, and takes it in quiz mode.
        TestScreen test = follow(QuizFlow.quizMode(QuizFlow.openSection(2), 0), R.id.quiz, TestScreen.class);
        click(test, 20011);
        click(test, R.id.imgNext);
        click(test, 20021);
        click(test, R.id.imgNext);
        ((EditText) test.findViewById(20051)).setText(firstBlank);
        ((EditText) test.findViewById(20052)).setText(secondBlank);
        click(test, R.id.imgNext);
        QuizFlow.confirm();
        return QuizFlow.next(test, ResultActivity.class);
    }

    @Test
    public void theResultScoresAgainstTheCriteriaAndIsSentToTheServer() {
        // Practice mode with these answers earns 3 of 4 marks, so 3 / 4 = 75%, which falls in the
        // green "Well done" band.
        ResultActivity result = QuizFlow.finish101(course, R.id.practice, 10011, 10022, "Stop");
        final String attempt = result.getIntent().getStringExtra("QuizAttemptID");

        assertEquals("75%", text(result, R.id.marks));
        assertEquals(GREEN, color(result));
        assertEquals("Well done", text(result, R.id.congrats));
        assertEquals("3 / 4", text(result, R.id.mrkObtain));
        assertEquals("You have 2 correct Answers", text(result, R.id.textContent));
        // The upload runs in the background; wait until the stored attempt is marked "Sync" before
        // reading what the backend received under the same attempt id.
        TestSupport.idleUntil(() -> "Sync".equals(db().getSurveyAttemptOnID(attempt).getSyncstatus()));
        JsonObject sent = TestSupport.backend().receivedAttempts().get(attempt);
        assertEquals(user, sent.get("UserID").getAsInt());
        assertEquals("finished", sent.get("QuizStatus").getAsString());
        // Answers are sent keyed by question id, so the blank question is found under "1003" with
        // its typed answer and grade.
        JsonObject blank = sent.getAsJsonObject("QuizAttemptedData").getAsJsonObject("1003");
        assertEquals("Stop", blank.get("Answer").getAsString());
        assertEquals("1.0", blank.get("GradeObtained").getAsString());

        click(result, R.id.review);
        // This consumes the review start first, so the following next-topic tap is read on its
        // own; it opens quiz mode for the next row.
        assertEquals(attempt, QuizFlow.next(result, ReviewActivity.class).getIntent().getStringExtra("QuizAttemptID"));
        QuizMode nextQuiz = follow(result, R.id.nextTopic, QuizMode.class);
        assertEquals("Timed Sign Test", text(nextQuiz, R.id.quizName));
    }

    @Test
    public void blanksMatchAnyListedSpellingAndALowScoreTakesTheLowCriteriaBand() {
        // A wrong first option and "HALT" leave 1 of 4 marks, 25%, which takes the red low band.
        ResultActivity result = QuizFlow.finish101(course, R.id.quiz, 10012, 10022, "HALT");

        assertEquals("25%", text(result, R.id.marks));
        assertEquals(RED, color(result));
        assertEquals("Keep practising", text(result, R.id.congrats));
        assertEquals("You have 1 correct Answers", text(result, R.id.textContent));
    }

    @Test
    public void aScoreOnTheUpperBoundOfACriteriaBandTakesThatBand() {
        // These blanks give exactly 50%, and the test expects the red band, so a score equal to a
        // band's upper bound belongs to that band.
        ResultActivity result = finish201("wheels", "horn");

        assertEquals("50%", text(result, R.id.marks));
        assertEquals(RED, color(result));
        assertEquals("Keep practising", text(result, R.id.congrats));
    }

    @Test
    public void aQuestionWithTwoBlanksIsScoredAndReviewedOnce() {
        // Both blanks belong to one question, so the review lists 3 rows, one per question, not
        // one per blank.
        ResultActivity result = finish201("Mirrors", "blind spot");

        assertEquals("100%", text(result, R.id.marks));
        assertEquals("4 / 4", text(result, R.id.mrkObtain));
        assertEquals("You have 4 correct Answers", text(result, R.id.textContent));
        RecyclerView rows = follow(result, R.id.review, ReviewActivity.class).findViewById(R.id.reviewList);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void withoutCriteriaEightyPercentIsGreenAndATimedQuizShowsTheTimeTaken() {
        // Row 1 is "Timed Sign Test", a quiz with no criteria, so the default bands apply.
        TestScreen test = follow(QuizFlow.quizMode(course, 1), R.id.quiz, TestScreen.class);
        click(test, 10041);
        click(test, R.id.imgNext);
        // Advancing the main looper by 20 seconds runs the quiz timer, which the result shows as
        // 00:00:20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        click(test, 10051);
        click(test, R.id.imgNext);
        ((EditText) test.findViewById(10111)).setText("Stop");
        click(test, R.id.imgNext);
        QuizFlow.confirm();
        ResultActivity result = QuizFlow.next(test, ResultActivity.class);

        assertEquals("100%", text(result, R.id.marks));
        assertEquals(GREEN, color(result));
        assertEquals("Congratulations!", text(result, R.id.congrats));
        assertEquals("00:00:20 Hours", text(result, R.id.timeReq));
    }

    @Test
    public void nextQuizOpensThePurchaseForALockedQuizAndHomeAfterTheLast() {
        // Row 2 comes just before the locked "Advanced Signs", so its next-topic button opens the
        // purchase screen.
        ResultActivity beforeLocked = QuizFlow.finishFirstOptions(course, 2);
        follow(beforeLocked, R.id.nextTopic, GoPremium.class);

        // Section 3 row 0 has no quiz after it, so the button reads HOME and opens HomeActivity.
        ResultActivity last = QuizFlow.finishFirstOptions(QuizFlow.openSection(3), 0);
        assertEquals("HOME", text(last, R.id.nextTopic));
        follow(last, R.id.nextTopic, HomeActivity.class);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theReviewShowsEachAnswerWithTheCorrectOneAndATickOrCross() {
        ResultActivity result = QuizFlow.finish101(course, R.id.practice, 10012, 10021, "go");
        ReviewActivity review = follow(result, R.id.review, ReviewActivity.class);
        RecyclerView rows = review.findViewById(R.id.reviewList);
        assertEquals(3, rows.getChildCount());

        // The chosen wrong option is checked and coloured differently from the correct option,
        // which is marked in its own colour.
        RadioButton chosen = rows.getChildAt(0).findViewById(10012);
        assertTrue(chosen.isChecked());
        assertEquals(0xffff6666, chosen.getCurrentTextColor());
        assertEquals(0xff228b22, ((TextView) rows.getChildAt(0).findViewById(10011)).getCurrentTextColor());
        assertTrue(((RadioButton) rows.getChildAt(1).findViewById(10021)).isChecked());
        // A blank row shows the typed answer, the accepted answers joined by "|", and a cross icon
        // when no accepted answer matches.
        ViewGroup blank = rows.getChildAt(2).findViewById(R.id.llOptions1);
        assertEquals("Your Answer is::go", ((TextView) blank.getChildAt(0)).getText().toString());
        assertEquals("Correct Answer is::stop|halt", ((TextView) blank.getChildAt(1)).getText().toString());
        View cross = blank.getChildAt(2);
        assertEquals(R.drawable.icon_wrong, shadowOf(cross.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theHistoryListsFinishedAttemptsAndOpensTheirReview() {
        String attempt = QuizFlow.finish101(course, R.id.practice, 10011, 10021, "stop")
                .getIntent().getStringExtra("QuizAttemptID");
        // The history opens from quiz mode's score area; QuizFlow.history idles 200 ms so the list
        // can build.
        QuizAttempts history = QuizFlow.history(QuizFlow.quizMode(course, 0));
        RecyclerView rows = history.findViewById(R.id.quizAttemptList);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);

        // The row date must be two digits, two digits, a four-digit year, then a 12-hour time with
        // AM or PM.
        assertTrue(((TextView) row.findViewById(R.id.txtDate)).getText().toString()
                .matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        assertEquals("Practice", ((TextView) row.findViewById(R.id.txtMode)).getText().toString());
        TextView score = row.findViewById(R.id.option);
        assertEquals("100%", score.getText().toString());
        assertEquals(GREEN, score.getCurrentTextColor());
        row.performClick();
        assertEquals(attempt, QuizFlow.next(history, ReviewActivity.class).getIntent().getStringExtra("QuizAttemptID"));
    }

    @Test
    public void theHistorySaysWhenThereAreNoAttemptsAndKeepsOneMadeJustAfterMidnight() {
        QuizAttempts none = QuizFlow.history(QuizFlow.quizMode(course, 0));
        assertEquals("There are no attempts.", text(none, R.id.noData));

        // This finished attempt is inserted directly with a time half an hour after midnight; the
        // history must still list it under that same day.
        db().InsertQuizAttemptInfo(1, "" + user, 101, "midnight", "finished", "2026-01-05 00:30:00", "quiz", "Sync", "0");
        RecyclerView rows = QuizFlow.history(QuizFlow.quizMode(course, 0)).findViewById(R.id.quizAttemptList);
        assertEquals(1, rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.txtDate)).getText().toString().startsWith("01/05/2026"));
    }
}
