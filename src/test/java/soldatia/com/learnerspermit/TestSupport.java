package soldatia.com.learnerspermit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import soldatia.com.learnerspermit.database.SQLiteHelper;
import stubs.backend.BackendStub;

/**
 * Shared test plumbing: the backend stand-in on loopback, the bundled database, and waiting on the
 * main looper for replies and timers that come from other threads.
 */
final class TestSupport {

    private static BackendStub backend;

    private TestSupport() {
    }

    /** Starts the stand-in once per test JVM and points the app at it before ApiFunctions loads. */
    static synchronized BackendStub backend() {
        if (backend == null) {
            try {
                backend = BackendStub.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("learnerspermit.server", backend.serverUrl());
        }
        return backend;
    }

    /** Copies the bundled quiz.db into place, as SplashScreen does on a first start. */
    static void installBundledDatabase() {
        try {
            new SQLiteHelper(RuntimeEnvironment.getApplication()).openDataBase().close();
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached in time");
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent waitForStartedActivity(final Activity activity) {
        final Intent[] started = new Intent[1];
        idleUntil(new Condition() {
            public boolean holds() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
