package soldatia.com.learnerspermit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.database.SQLiteHelper;
import soldatia.com.learnerspermit.entity.ELQuizMapping;
import soldatia.com.learnerspermit.entity.ELUserInfo;
import soldatia.com.learnerspermit.entity.ELVehiclQuestion;
import soldatia.com.learnerspermit.entity.ELVehicleOption;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.entity.ElVehicleSync;
import soldatia.com.learnerspermit.utility.ApiFunctions;
import stubs.backend.BackendStub;

/** SyncService, started by HomeActivity, run as the host runs a started service. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * Shared by every test in the JVM because TestSupport.backend starts it once, so its received
     * lists also hold other tests' records; the assertions look for this test's tag or use
     * contains.
     */
    private BackendStub backend;
    private Application app;
    private SQLiteFetcher db;
    private int userId;
    /**
     * Unique per test through System.nanoTime. It keeps the email new, because registerUser
     * returns -1 for an email it already has. It also marks this test's attempts, errors and
     * requests in the shared backend.
     */
    private String tag;
    private String errorUrl;
    private String vehicleSyncUrl;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        errorUrl = ApiFunctions.ErrorUrl;
        vehicleSyncUrl = ApiFunctions.VehicleSync;
        app = RuntimeEnvironment.getApplication();
        TestSupport.installBundledDatabase();
        tag = "s" + System.nanoTime();
        // The same id is stored in the local profile below, so the service's requests name a user
        // the backend knows, and the expected error row's user_details is this id.
        userId = backend.registerUser("Ann", "Lee", tag + "@example.com", "secret1");
        ELUserInfo user = new ELUserInfo();
        user.setUserId(userId);
        user.setUserName("Ann");
        user.setLastName("Lee");
        user.setEmail(tag + "@example.com");
        user.setPhoneNumber("");
        user.setStatus("active");
        user.setTimeZone("UTC");
        user.setProfilePic("");
        db = new SQLiteFetcher(app);
        db.InsertProfileInfo(user);
        // One error row and one vehicle-answer row that every test expects the service to act on:
        // sent in the first test, marked P then listed again in the second, left at R in the
        // offline one.
        db.InsertError("Crash", tag + " error");
        ElVehicleSync vehicle = new ElVehicleSync();
        vehicle.setvSyncAnswerId(12);
        vehicle.setvSyncAnswerText("Van");
        vehicle.setvSyncUserId(userId);
        vehicle.setvSyncEmail(tag + "@example.com");
        db.InsertVehicleSync(vehicle);
    }

    @After
    public void restoreUrls() {
        ApiFunctions.ErrorUrl = errorUrl;
        ApiFunctions.VehicleSync = vehicleSyncUrl;
    }

    @Test
    public void homeStartsTheServiceWhichSendsPendingRowsAndReplacesVehicleQuestions() {
        // Quiz 101 gets questions 1001 (grade 2), 1002 (grade 1) and the blank 1003 (grade 1).
        // Their options are 10011/10012, 10021/10022 and 10031, and the first option of each is
        // correct. The blank's text is "stop|halt".
        question(1001, "multi_choice", "2", "Warning", "Mandatory");
        question(1002, "true_false", "1", "True", "False");
        question(1003, "fill_in_the_blanks", "1", "stop|halt");
        // The quiz attempt answers 10011 (correct, 2.0), 10022 (wrong, 0.0) and "STOP". The
        // expected 1.0 for "STOP" shows the blank is matched against "stop|halt" without regard to
        // case.
        final String quiz = attempt("q", "quiz", 10011, 10022, "STOP");
        // The practice attempt answers 10012 (wrong, 0.0), 10021 (correct, grade 1 so 1.0) and
        // "halt" (1.0), and must be sent with QuizMode practice.
        final String practice = attempt("p", "practice", 10012, 10021, "halt");
        // A local vehicle question 9 with option 91 that the service must replace. The final
        // checks want it gone and the backend's two questions in its place.
        ELVehiclQuestion old = new ELVehiclQuestion();
        old.setVehicleQuestionId(9);
        old.setVehicleQuestionText("Old question");
        db.InsertVehicleQuestionsInfo(old);
        ELVehicleOption oldOption = new ELVehicleOption();
        oldOption.setVehicleOptionQId(9);
        oldOption.setVehicleOptionAnswerId(91);
        oldOption.setVehicleOptionQuestionText("Old answer");
        db.InsertVehicleOptionsInfo(oldOption);

        final SyncService service = startSync();

        // The service's requests finish on other threads, so the looper is idled until every
        // pending row has gone. getAllQuizAttempts is empty here while QuizData still holds both
        // rows, now marked Sync.
        TestSupport.idleUntil(() -> db.getAllQuizAttempts().isEmpty() && rows("select _id from ErrorLog").isEmpty()
                && rows("select _id from vehicleSync").isEmpty() && db.getVehicleQuestionList().size() == 2);
        // The service must call stopSelf once its work is done.
        assertTrue(shadowOf(service).isStoppedBySelf());
        Map<String, JsonObject> attempts = backend.receivedAttempts();
        // answers sorts its output, so the order of the JSON keys does not matter. For the blank,
        // Answer carries the typed text rather than the option id.
        assertEquals(asList("1001=10011:2.0", "1002=10022:0.0", "1003=STOP:1.0"), answers(attempts.get(quiz)));
        assertEquals(asList("1001=10012:0.0", "1002=10021:1.0", "1003=halt:1.0"), answers(attempts.get(practice)));
        assertEquals("practice", attempts.get(practice).get("QuizMode").getAsString());
        assertEquals(asList("Sync", "Sync"), rows("select SyncStatus from QuizData"));
        Map<String, String> error = new LinkedHashMap<String, String>();
        error.put("user_details", "" + userId);
        error.put("error_type", "Crash");
        error.put("error_message", tag + " error");
        // contains rather than equality, since the shared backend also holds other tests' errors.
        // Map equality ignores entry order.
        assertTrue(backend.receivedErrors().contains(error));
        JsonObject request = new JsonObject();
        request.addProperty("user_id", userId);
        request.addProperty("email", tag + "@example.com");
        request.addProperty("answer_id", 12);
        request.addProperty("answer_selected", "Van");
        // JsonObject equality compares members, so the service's request must carry exactly these
        // four fields with these types.
        assertTrue(backend.receivedVehicleRequests().contains(request));
        assertEquals("When do you want to start?", db.getVehicleQuestionList().get(1).getVehicleQuestionText());
        assertEquals(3, db.getVehicleOptionsOnQuestionID("1").size());
        assertEquals("This month", db.getVehicleOptionsOnQuestionID("2").get(1).getVehicleOptionQuestionText());
        assertTrue(db.getVehicleOptionsOnQuestionID("9").isEmpty());
    }

    @Test
    public void failedRequestsMarkTheErrorAndVehicleRowsForTheNextPass() throws Exception {
        // A loopback port that takes connections but never answers, so the requests stay open
        // until it is closed, and then fail.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            String dead = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            ApiFunctions.ErrorUrl = dead + "ws_log_errors";
            ApiFunctions.VehicleSync = dead + "ws_sync_customer_request";

            startSync();

            // Checked while the requests still hang: rows in flight are marked P, not removed.
            assertEquals(asList("P"), rows("select SyncStatus from ErrorLog"));
            assertEquals(asList("P"), rows("select VSyncStatus from vehicleSync"));
        }
        // Outside the try, the socket is closed, the hanging requests fail, and failure handling
        // must make the error and vehicle rows listed again for a later pass.
        TestSupport.idleUntil(() -> db.getErrorList().size() == 1 && db.getVehicleSynList().size() == 1);
    }

    @Test
    public void offlineTheServiceSendsNothingAndChangesNoRow() throws Exception {
        attempt("o", "quiz", 10011, 10021, "stop");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SyncService service = startSync();

        // Offline, the service stops itself at once.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Nothing is expected to happen, so there is no condition to wait for. The loop just idles
        // about 300 ms to let any stray request or reply show up before the checks.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(asList("R"), rows("select SyncStatus from ErrorLog"));
        assertEquals(asList("R"), rows("select VSyncStatus from vehicleSync"));
        // "incomplete" is the status attempt() stores, so the attempt was neither sent nor marked.
        assertEquals(asList("incomplete"), rows("select SyncStatus from QuizData"));
        assertTrue(db.getVehicleQuestionList().isEmpty());
        // Searches the shared records as text for this test's tag, because they also hold other
        // tests' entries.
        assertTrue(backend.receivedAttempts().keySet().toString().indexOf(tag) < 0);
        assertTrue(backend.receivedErrors().toString().indexOf(tag) < 0);
        assertTrue(backend.receivedVehicleRequests().toString().indexOf(tag) < 0);
    }

    /** Launches Home with the stored profile and runs the service intent it started. */
    private SyncService startSync() {
        // setup runs create, start and resume. Robolectric only records the service intent
        // HomeActivity starts, so it is fetched here and run by hand.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), intent.getComponent().getClassName());
        // create, then onStartCommand with flags 0 and start id 1, as the host would do for the
        // first start.
        return Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1).get();
    }

    /** Stores a question of quiz 101 with options id*10+1.. (the first one correct) and its mapping. */
    private void question(int id, String type, String grade, String... options) {
        ELquestion q = new ELquestion();
        q.setQuestionId(id);
        q.setQuestionType(type);
        q.setQuestionGrade(grade);
        q.setQuestionText("Question " + id);
        db.InsertQuestionsInfo(q);
        for (int i = 0; i < options.length; i++) {
            ELoptions o = new ELoptions();
            o.setQuestionId(id);
            // For example, question(1002, ..., "True", "False") stores 10021 True as correct and
            // 10022 False.
            o.setAnswerId(id * 10 + i + 1);
            o.setAnswerText(options[i]);
            o.setFraction(i == 0 ? "1" : "0");
            o.setQuizId(101);
            db.InsertOptionsInfo(o);
        }
        ELQuizMapping m = new ELQuizMapping();
        m.setQuiz_id(101);
        m.setQuestion_id(id);
        m.setQuestion_grade(grade);
        db.InsertQuizMappingInfo(m);
    }

    /** Stores a finished, unsynced attempt of quiz 101 answering 1001, 1002 and the blank 1003. */
    private String attempt(String suffix, String mode, int first, int second, String blank) {
        String id = tag + suffix;
        // The attempt id is the tag plus a suffix, so each attempt is unique in the shared
        // backend, where attempts are keyed by this id.
        db.InsertQuizAttemptInfo(1, "" + userId, 101, id, "finished", "2026-01-01 10:00:00", mode, "incomplete", "60000");
        db.InsertQuizAttemptAnswer(1001, first, "", "101", id, "2026-01-01 10:00:00", "2026-01-01 10:00:10");
        db.InsertQuizAttemptAnswer(1002, second, "", "101", id, "2026-01-01 10:00:10", "2026-01-01 10:00:20");
        // The blank is stored with its one option id 10031 and the typed text, which is what gets
        // graded.
        db.InsertQuizAttemptAnswer(1003, 10031, blank, "101", id, "2026-01-01 10:00:20", "2026-01-01 10:00:30");
        return id;
    }

    private static List<String> answers(JsonObject attempt) {
        List<String> out = new ArrayList<String>();
        // Flattens QuizAttemptedData, keyed by question id, into "question=Answer:GradeObtained"
        // strings.
        for (Map.Entry<String, JsonElement> e : attempt.getAsJsonObject("QuizAttemptedData").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            out.add(e.getKey() + "=" + a.get("Answer").getAsString() + ":" + a.get("GradeObtained").getAsString());
        }
        Collections.sort(out);
        return out;
    }

    private List<String> rows(String sql) {
        List<String> out = new ArrayList<String>();
        // Reads the first column of every row as text straight from the database file, for columns
        // the fetcher has no getter for.
        Cursor c = new SQLiteHelper(app).getReadableDB().rawQuery(sql, null);
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
        return out;
    }
}
