/*
 * Tests the splash screen. On first launch it must copy the bundled quizapp.db and open Welcome.
 * With a stored profile it must open Home instead. If it is destroyed early, nothing is opened.
 * The sections must still list when an older version 6 database is present. The first test asserts
 * the database file is absent before the splash runs, and the profile test installs the database
 * itself before storing a user.
 */
package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Collections;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELUserInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallCopiesTheBundledDatabaseThenOpensWelcomeAndTheProgressEnds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath("quizapp.db");
        // This precondition ensures that the file found afterwards was created by the splash
        // screen.
        assertFalse(db.exists());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertTrue(db.exists());
        // The copied database holds the three bundled sections.
        assertEquals(3, new SQLiteFetcher(app).getSectionList().size());
        // The splash opens its next screen asynchronously, so poll until an activity start is
        // recorded.
        Intent next = TestSupport.waitForStartedActivity(splash);
        assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
        // After half a second, no thread may still be running splash code, which shows the
        // progress work ended.
        Thread.sleep(500);
        assertFalse(splashCodeRuns());
    }

    /** True if, in any of ten looks over a fifth of a second, a thread runs the splash screen's code. */
    private static boolean splashCodeRuns() throws InterruptedException {
        // Ten looks 20 ms apart cover about 200 ms; startsWith also matches inner and anonymous
        // classes, whose names begin with the outer class name and a dollar sign.
        for (int look = 0; look < 10; look++) {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().startsWith(SplashScreen.class.getName())) {
                        return true;
                    }
                }
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void withAStoredProfileTheSplashOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        // The database is installed before inserting, so the profile table exists.
        TestSupport.installBundledDatabase();
        ELUserInfo user = new ELUserInfo();
        user.setUserId(7);
        // Only the user id is set; a stored profile is enough for the splash to choose Home.
        new SQLiteFetcher(app).InsertProfileInfo(user);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Intent next = TestSupport.waitForStartedActivity(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // The splash is torn down right after setup, and the two-second wait lets any pending
        // start fire before checking that none happened.
        splash.pause().stop().destroy();
        Thread.sleep(2000);

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void anUpdateOverAVersionSixDatabaseStillListsTheSections() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("quizapp.db");
        file.getParentFile().mkdirs();
        // This builds the Section table in its version 6 layout, with one row, so the app has to
        // upgrade it when it next opens the database.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table Section (_id INTEGER PRIMARY KEY AUTOINCREMENT, section_id Integer, section_name text,"
                + " section_DESC text, section_ISFree Integer, section_Price text, section_fileUrl text, fileSize Integer,"
                + " fileName text, sectionDate text, sectionSubTitle text)");
        ContentValues section = new ContentValues();
        section.put("section_id", 1);
        section.put("section_name", "Road Signs");
        section.put("section_DESC", "");
        old.insert("Section", null, section);
        // Stamping version 6 makes the app's opener see an older schema, not an empty file.
        old.setVersion(6);
        old.close();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The row written under the old schema must survive the upgrade and appear on Home.
        assertEquals(Collections.singletonList("Road Signs"), QuizFlow.titles((RecyclerView) home.findViewById(R.id.sections)));
    }
}
