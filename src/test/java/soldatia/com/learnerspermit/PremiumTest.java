/*
 * Tests the premium unlock. Tapping the locked quiz 104 in section 1 opens GoPremium, and its buy
 * button asks IabHelper, whose paid or unpaid answer is set by a static test switch. A paid answer
 * is confirmed with the backend before Home opens and quizzes unlock. The lock state is read from
 * the stored quiz's practice-test flag, which the assertions expect to be "0" while locked and "1"
 * after unlocking.
 */
package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELUserInfo;
import soldatia.com.learnerspermit.util.IabHelper;

/** The premium unlock through the billing stand-in and the server. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Quiz 104 is "Advanced Signs", the fourth row of section 1.
     */
    private static final int LOCKED_QUIZ = 104;
    private Context app;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.installBundledDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void storeAnswersUnpaidAgain() {
        // The switch is static, so it is reset after each test to keep a paid answer from reaching
        // later tests.
        IabHelper.setAnswerPaidForTest(false);
    }

    /**
     * Stores a profile for any id without registering it on the backend, which lets a test use a
     * user the server does not know.
     */
    private void logIn(int userId) {
        ELUserInfo user = new ELUserInfo();
        user.setUserId(userId);
        user.setTimeZone("UTC");
        new SQLiteFetcher(app).InsertProfileInfo(user);
    }

    /** Opens section 1 as a tap on Home does and taps the locked quiz, the fourth row. */
    private Intent tapLockedQuiz() {
        CourseDetails course = QuizFlow.openSection(1);
        RecyclerView list = (RecyclerView) course.findViewById(R.id.courses);
        assertEquals("Advanced Signs", QuizFlow.titles(list).get(3));
        list.getChildAt(3).performClick();
        return shadowOf(course).getNextStartedActivity();
    }

    private GoPremium buy(Intent premium) {
        assertEquals(GoPremium.class.getName(), premium.getComponent().getClassName());
        // GoPremium is built from the intent the course screen started, so it gets the same
        // extras.
        GoPremium screen = Robolectric.buildActivity(GoPremium.class, premium).setup().get();
        screen.findViewById(R.id.buy).performClick();
        return screen;
    }

    private String lockFlag() {
        return new SQLiteFetcher(app).getQuizInfoBYQuizId(LOCKED_QUIZ, 1).getQuiz_is_practice_test();
    }

    @Test
    public void theUnpaidStoreKeepsTheLockedQuizLocked() {
        int userId = QuizFlow.logIn();

        GoPremium screen = buy(tapLockedQuiz());

        // An unpaid answer shows a toast, starts nothing, leaves the backend without premium and
        // keeps the quiz locked, so a second tap still opens GoPremium.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("was not paid"));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertFalse(TestSupport.backend().isPremium(userId));
        assertEquals("0", lockFlag());
        assertEquals(GoPremium.class.getName(), tapLockedQuiz().getComponent().getClassName());
    }

    @Test
    public void aPaidPurchaseUnlocksTheQuizzesThroughTheServer() {
        int userId = QuizFlow.logIn();
        IabHelper.setAnswerPaidForTest(true);

        Activity screen = buy(tapLockedQuiz());
        // Home opens only after the server confirms, so poll for the start.
        Intent home = TestSupport.waitForStartedActivity(screen);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(TestSupport.backend().isPremium(userId));
        assertEquals("1", lockFlag());
        // Reopening the section reloads it from the server; the quiz now opens QuizMode and the
        // flag stays "1".
        assertEquals(QuizMode.class.getName(), tapLockedQuiz().getComponent().getClassName());
        assertEquals("1", lockFlag());
    }

    @Test
    public void aServerRefusalAfterAPaidPurchaseUnlocksNothing() {
        // This id was never registered, so the server refuses the unlock even though the store
        // answer is paid.
        logIn(987654);
        IabHelper.setAnswerPaidForTest(true);

        buy(tapLockedQuiz());
        // The refusal arrives asynchronously, so wait for its toast before checking that the flag
        // is still "0".
        TestSupport.idleUntil(new TestSupport.Condition() {
            public boolean holds() {
                return ShadowToast.showedToast("Unknown user");
            }
        });

        assertEquals("0", lockFlag());
    }
}
