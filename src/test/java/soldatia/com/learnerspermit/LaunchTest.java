package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELUserInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallCopiesTheBundledDatabaseThenOpensWelcome() {
        Context app = RuntimeEnvironment.getApplication();
        File db = app.getDatabasePath("quizapp.db");
        assertFalse(db.exists());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertTrue(db.exists());
        assertEquals(3, new SQLiteFetcher(app).getSectionList().size());
        Intent next = TestSupport.waitForStartedActivity(splash);
        assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withAStoredProfileTheSplashOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.installBundledDatabase();
        ELUserInfo user = new ELUserInfo();
        user.setUserId(7);
        new SQLiteFetcher(app).InsertProfileInfo(user);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Intent next = TestSupport.waitForStartedActivity(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
