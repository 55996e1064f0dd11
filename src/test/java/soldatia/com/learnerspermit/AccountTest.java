/*
 * Robolectric tests that drive the account screens through their real views: the intro pager,
 * registration, login and forgot password. Before each test TestSupport readies its backend and
 * installs the bundled database. Helpers fill fields, click, and follow the intent a screen
 * started into the next activity. Since replies arrive off the main thread, tests wait with
 * TestSupport.idleUntil for a toast or a stored profile before asserting. Each test takes a fresh
 * address from newEmail, so accounts made in one test don't clash with another's.
 */
package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.fragment.PersonalFragment;
import soldatia.com.learnerspermit.utility.ApiFunctions;

/** Intro, registration, login and forgot password, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Static, so it keeps counting across every test in the run.
     */
    private static int accounts = 0;

    @Before
    public void setUp() {
        // Runs before every test, so each screen starts with the backend and bundled database set
        // up and the storage permissions granted.
        TestSupport.backend();
        TestSupport.installBundledDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String newEmail() {
        return "learner" + System.nanoTime() + "." + (++accounts) + "@example.com";
    }

    private static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Waits for the next intent from this activity, checks its target class, then builds the
        // target from that same intent so its extras carry over.
        Intent next = TestSupport.waitForStartedActivity(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown, so callers can compare against the expected message
        // directly.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void clickYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only clicks login; the outcome arrives later, so callers wait for it themselves.
     */
    private static LoginScreen login(String email, String password) {
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_id)).setText(email);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    private static Activity register(String email, String password) {
        // The form fields are looked up on the activity, because PersonalFragment's views live
        // inside it.
        Activity frame = Robolectric.buildActivity(RegistrationFrame.class).setup().get();
        ((EditText) frame.findViewById(R.id.first_name)).setText("Ada");
        ((EditText) frame.findViewById(R.id.last_name)).setText("Driver");
        ((EditText) frame.findViewById(R.id.email)).setText(email);
        ((EditText) frame.findViewById(R.id.password)).setText(password);
        frame.findViewById(R.id.register).performClick();
        return frame;
    }

    @Test
    public void introLeadsThroughThreePagesToLogin() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        welcome.findViewById(R.id.btnNext).performClick();
        Activity slider = follow(welcome, ImageSlider.class);

        ViewPager pager = (ViewPager) slider.findViewById(R.id.pager);
        // Three pages, so the loop below ends on the click from page 2, where next equals 3 and
        // LoginScreen opens.
        assertEquals(3, pager.getAdapter().getCount());
        Button next = (Button) slider.findViewById(R.id.btnNext);
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        follow(slider, LoginScreen.class);
    }

    @Test
    public void registrationLeadsToLoginAndTheSameEmailAgainShowsTheRefusal() {
        String email = newEmail();
        RegistrationFrame frame = (RegistrationFrame) register(email, "secret1");
        // The form must be hosted in R.id.frame for the lookups in register to reach it.
        assertTrue(frame.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof PersonalFragment);
        follow(frame, LoginScreen.class);
        final LoginScreen screen = login(email, "secret1");
        // A stored profile after login shows the first registration really created the account.
        TestSupport.idleUntil(new TestSupport.Condition() {
            public boolean holds() {
                return new SQLiteFetcher(screen).IsProfilePresent();
            }
        });

        // Same address again, so the server refuses it and the refusal is shown as a toast.
        final Activity again = register(email, "secret1");
        TestSupport.idleUntil(new TestSupport.Condition() {
            public boolean holds() {
                return ShadowToast.showedToast("This email is already registered");
            }
        });
        // On refusal the form stays put and LoginScreen is not started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void backFromRegistrationAsksThenOpensLogin() {
        Activity frame = Robolectric.buildActivity(RegistrationFrame.class).setup().get();
        frame.onBackPressed();
        assertEquals("Are you sure you want to quit registration?", alertMessage());
        // Nothing starts until the user confirms.
        assertNull(shadowOf(frame).getNextStartedActivity());
        clickYes();
        assertEquals(LoginScreen.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheProfileAndOpensHome() {
        String email = newEmail();
        // Registered straight on the backend, so this test exercises login alone.
        int userId = TestSupport.backend().registerUser("Ada", "Driver", email, "secret1");
        final LoginScreen screen = login(email, "secret1");
        TestSupport.idleUntil(new TestSupport.Condition() {
            public boolean holds() {
                return new SQLiteFetcher(screen).IsProfilePresent();
            }
        });
        // A further 400 ms of looper time lets a delayed start of HomeActivity run before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(userId, new SQLiteFetcher(screen).getProfileInfo().getUserId());
        assertEquals(email, new SQLiteFetcher(screen).getProfileInfo().getEmail());
        // With no phone number given at registration, an empty string is stored, not null.
        assertEquals("", new SQLiteFetcher(screen).getProfileInfo().getPhoneNumber());
        assertEquals(email, new SQLiteFetcher(screen).getQuestionInfoOnID().getEmail());
    }

    @Test
    public void anInterruptedPermissionRequestIsTakenAsCancelled() {
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // Empty arrays are what Android delivers when a permission request was interrupted; no
        // screen may start.
        screen.onRequestPermissionsResult(200, new String[0], new int[0]);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        String email = newEmail();
        TestSupport.backend().registerUser("Ada", "Driver", email, "secret1");
        LoginScreen screen = login(email, "wrong-password");
        TestSupport.idleUntil(new TestSupport.Condition() {
            public boolean holds() {
                return ShadowToast.showedToast("Invalid email or password");
            }
        });
        assertFalse(new SQLiteFetcher(screen).IsProfilePresent());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void badCredentialsShowTheAlertAndSendNothing() {
        // The first two cases fail the email check. "12345" has 5 characters, under the 6
        // required, so it fails the length check.
        String[][] cases = {{"", "secret1", "Please provide valid email address"},
                {"not-an-email", "secret1", "Please provide valid email address"},
                {newEmail(), "12345", "Password must have at least 6 characters"}};
        for (String[] c : cases) {
            LoginScreen screen = login(c[0], c[1]);
            assertEquals(c[2], alertMessage());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The count would include any earlier round, so 0 here means no round showed a toast
            // or sent a request that got a reply.
            assertTrue(ShadowToast.shownToastCount() == 0);
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void loginWithTheServerDownSaysCheckInternet() {
        String url = ApiFunctions.LoginUrl;
        // A loopback port no server is expected to listen on, so the request fails and the error
        // listener runs.
        ApiFunctions.LoginUrl = "http://127.0.0.1:9/api/api_gateway//ws_login";
        try {
            login(newEmail(), "secret1");
            TestSupport.idleUntil(new TestSupport.Condition() {
                public boolean holds() {
                    return ShadowToast.showedToast("Please check Internet!");
                }
            });
        } finally {
            // Restored in finally because LoginUrl is static and later tests need the real
            // address.
            ApiFunctions.LoginUrl = url;
        }
    }

    @Test
    public void forgotPasswordForARegisteredEmailShowsTheMessageAndOpensLogin() {
        String email = newEmail();
        TestSupport.backend().registerUser("Ada", "Driver", email, "secret1");
        ForgetPassword screen = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_address)).setText(email);
        screen.findViewById(R.id.submit_email).performClick();
        // The toast is checked only after LoginScreen starts, since both follow the same reply.
        follow(screen, LoginScreen.class);
        assertEquals("Your password has been sent to your email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordForAnUnknownOrMalformedEmail() {
        final ForgetPassword screen = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        EditText field = (EditText) screen.findViewById(R.id.email_address);
        field.setText("nobody@example.com");
        screen.findViewById(R.id.submit_email).performClick();
        TestSupport.idleUntil(new TestSupport.Condition() {
            public boolean holds() {
                // Exactly two toasts, one for each field of the refusal, one of them reading
                // "false".
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertTrue(ShadowToast.showedToast("false"));
        assertTrue(ShadowToast.showedToast("This email is not registered"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        field.setText("nobody-at-example");
        screen.findViewById(R.id.submit_email).performClick();
        assertEquals("Please provide valid email address", alertMessage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Still 2 after a second of idling, so the malformed address was stopped by the alert and
        // no request went out.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
