package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELUserInfo;

/** Drives the learning screens as a user does: course list, quiz mode, test screen, dialogs. */
final class QuizFlow {

    private QuizFlow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SQLiteFetcher db() {
        return new SQLiteFetcher(app());
    }

    /** The bundled database and a profile for a user registered on the stand-in; returns its id. */
    static int logIn() {
        TestSupport.backend();
        TestSupport.installBundledDatabase();
        int id = TestSupport.backend().registerUser("Ann", "Lee", "ann" + System.nanoTime() + "@example.com", "secret1");
        ELUserInfo user = new ELUserInfo();
        user.setUserId(id);
        user.setUserName("Ann");
        user.setLastName("Lee");
        user.setEmail("ann@example.com");
        user.setPhoneNumber("");
        user.setStatus("active");
        user.setTimeZone("UTC");
        user.setProfilePic("");
        db().InsertProfileInfo(user);
        return id;
    }

    /** Opens CourseDetails for the section, as SectionAdapter does, and waits for its list. */
    static CourseDetails openSection(int section) {
        Intent intent = new Intent(app(), CourseDetails.class).putExtra("section_id", section).putExtra("section_name", "");
        CourseDetails course = Robolectric.buildActivity(CourseDetails.class, intent).setup().get();
        final RecyclerView list = course.findViewById(R.id.courses);
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        return course;
    }

    /** The first text view of each row (the title), trimmed. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtSubject)).getText().toString().trim());
        }
        return titles;
    }

    static QuizMode quizMode(CourseDetails course, int row) {
        ((RecyclerView) course.findViewById(R.id.courses)).getChildAt(row).performClick();
        return next(course, QuizMode.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** Checks that the screen started an activity of that class and builds it, as the host would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T follow(Activity from, int id, Class<T> cls) {
        click(from, id);
        return next(from, cls);
    }

    /** Opens the attempt history from the quiz mode's score area and lets it build its list. */
    static QuizAttempts history(QuizMode mode) {
        QuizAttempts history = follow(mode, R.id.rr4, QuizAttempts.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return history;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The positive button of the dialog on screen. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Quiz 101 of section 1: a multi_choice, a true_false and a fill_in_the_blanks question. */
    static ResultActivity finish101(CourseDetails course, int modeButton, int first, int second, String blank) {
        TestScreen test = follow(quizMode(course, 0), modeButton, TestScreen.class);
        click(test, first);
        click(test, R.id.imgNext);
        click(test, second);
        click(test, R.id.imgNext);
        ((EditText) test.findViewById(10031)).setText(blank);
        click(test, R.id.imgNext);
        confirm();
        return next(test, ResultActivity.class);
    }

    /** Takes the quiz at that row in quiz mode, choosing the first option of each of its two questions. */
    static ResultActivity finishFirstOptions(CourseDetails course, int row) {
        TestScreen test = follow(quizMode(course, row), R.id.quiz, TestScreen.class);
        for (int q = 0; q < 2; q++) {
            ((ViewGroup) ((ViewGroup) test.findViewById(R.id.llOptions)).getChildAt(0)).getChildAt(0).performClick();
            click(test, R.id.imgNext);
        }
        confirm();
        return next(test, ResultActivity.class);
    }
}
