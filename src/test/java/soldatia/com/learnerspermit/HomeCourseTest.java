/*
 * Tests the home screen's section list and one section's course list by building the activities
 * with Robolectric, tapping rows and reading each row's title through QuizFlow.titles. Before each
 * test, QuizFlow.logIn installs the bundled database and stores a profile for a user the backend
 * knows. Lists fill asynchronously, so tests wait with TestSupport.idleUntil before reading rows.
 * Stored data is checked through a new SQLiteFetcher from QuizFlow.db(), so assertions see what
 * the screens wrote. Offline runs clear the shadow ConnectivityManager's active network and later
 * restore the saved one.
 */
package soldatia.com.learnerspermit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static soldatia.com.learnerspermit.QuizFlow.db;
import static soldatia.com.learnerspermit.QuizFlow.titles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import soldatia.com.learnerspermit.adapter.CourseAdapter;
import soldatia.com.learnerspermit.adapter.SectionAdapter;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELSection;

/** The home screen's sections and a section's course list, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class HomeCourseTest {

    @Before
    public void logIn() {
        // The returned user id is not needed here; only the database and the stored profile are.
        QuizFlow.logIn();
    }

    @Test
    public void homeListsTheSectionsInDisplayOrderAndOpensTheTappedOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView sections = home.findViewById(R.id.sections);

        // Titles are read from the attached rows top to bottom, so this checks both the content
        // and the order on screen.
        assertEquals(Arrays.asList("Road Signs", "Rules of the Road", "Safe Driving"), titles(sections));
        // Creating Home also starts SyncService; getNextStartedService takes the first queued
        // service start.
        assertEquals(SyncService.class.getName(),
                shadowOf(QuizFlow.app()).getNextStartedService().getComponent().getClassName());
        // Child index 1 is the second row, "Rules of the Road", so the course screen must show
        // that section.
        sections.getChildAt(1).performClick();
        CourseDetails course = QuizFlow.next(home, CourseDetails.class);
        final RecyclerView quizzes = course.findViewById(R.id.courses);
        // The course list loads after setup returns, so idle until at least one row is attached.
        TestSupport.idleUntil(() -> quizzes.getChildCount() > 0);
        assertEquals("Rules of the Road", QuizFlow.text(course, R.id.courseTitle));
        assertEquals(Arrays.asList("Right of Way", "Parking Rules"), titles(quizzes));
    }

    @Test
    public void onlineTheCourseStoresTheSectionFromTheServerAndOpensItsQuizzes() {
        CourseDetails course = QuizFlow.openSection(1);
        RecyclerView quizzes = course.findViewById(R.id.courses);

        assertEquals(Arrays.asList("Sign Basics", "Timed Sign Test", "Random Sign Mix", "Advanced Signs"), titles(quizzes));
        // These counts come from section 1 as stored after the server reply: quiz 101 has 3
        // mappings and 2 criteria, and question 1001 has 4 options.
        assertEquals(3, db().getQuizMappingList(101).size());
        assertEquals(2, db().getQuizCriteriaOnID(101).size());
        assertEquals(4, db().getOptionsOnQuestionID("1001", 101).size());
        // Question 1003's type is read through the list query and the single-question query, so
        // both stored paths must agree.
        assertEquals("fill_in_the_blanks",
                db().getQuestionListONQID(new ArrayList<>(Collections.singletonList(1003))).get(0).getQuestionType());
        assertEquals("fill_in_the_blanks", db().getQuestionInfo(1003).getQuestionType());

        // Row 3 is "Advanced Signs"; getCreatedFromResId shows which drawable resource the icon
        // was loaded from.
        ImageView locked = quizzes.getChildAt(3).findViewById(R.id.imageIcon);
        assertEquals(R.drawable.lock, shadowOf(locked.getDrawable()).getCreatedFromResId());
        quizzes.getChildAt(3).performClick();
        assertEquals(GoPremium.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity above already consumed the GoPremium start, so the next queued
        // start comes from this tap on row 0.
        QuizMode mode = QuizFlow.quizMode(course, 0);
        assertEquals("Sign Basics", QuizFlow.text(mode, R.id.quizName));
        // Back from the course list starts HomeActivity explicitly instead of only finishing.
        course.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowReusedAfterOneWithoutDescriptionShowsTheNextDescription() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ArrayList<ELSection> sections = db().getSectionList();
        sections.get(0).setSection_desc("");
        SectionAdapter sectionAdapter = new SectionAdapter(sections);
        // One holder bound twice acts like a RecyclerView reusing a row, so a description hidden
        // for the empty first row must be shown again for the second.
        SectionAdapter.MyViewHolder sectionRow = sectionAdapter.onCreateViewHolder((RecyclerView) home.findViewById(R.id.sections), 0);
        sectionAdapter.onBindViewHolder(sectionRow, 0);
        sectionAdapter.onBindViewHolder(sectionRow, 1);
        assertEquals(View.VISIBLE, sectionRow.itemView.findViewById(R.id.txtContent).getVisibility());

        CourseDetails course = QuizFlow.openSection(1);
        // The quizzes are read from the database after openSection has stored section 1.
        ArrayList<ELQuiz> quizzes = db().getQuizOnSectionID("1");
        quizzes.get(0).setQuiz_desc("");
        CourseAdapter courseAdapter = new CourseAdapter(quizzes);
        CourseAdapter.MyViewHolder courseRow = courseAdapter.onCreateViewHolder((RecyclerView) course.findViewById(R.id.courses), 0);
        courseAdapter.onBindViewHolder(courseRow, 0);
        courseAdapter.onBindViewHolder(courseRow, 1);
        assertEquals(View.VISIBLE, courseRow.itemView.findViewById(R.id.txtContent).getVisibility());
    }

    @Test
    public void offlineTheStoredListShowsAndTheNextSyncDropsAQuizTheServerNoLongerHas() {
        // Quiz 999 is stored for section 1 but is not in the server's list, so a later sync should
        // remove it.
        ELQuiz old = new ELQuiz();
        old.setQuiz_id(999);
        old.setQuiz_section_id(1);
        old.setQuiz_name("Old Quiz");
        old.setQuiz_desc("Withdrawn");
        old.setQuiz_is_practice_test("1");
        old.setQuiz_display_order(0);
        db().InsertQuizInfo(old);
        ConnectivityManager network = (ConnectivityManager) QuizFlow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can go back online after the offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);

        CourseDetails offline = QuizFlow.openSection(1);
        // With no network, the list comes from the database, where quiz 999 is the only entry for
        // section 1 at this point.
        assertEquals(Collections.singletonList("Old Quiz"), titles((RecyclerView) offline.findViewById(R.id.courses)));

        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, opening the section again replaces the stored list with the server's four
        // quizzes and deletes quiz 999.
        CourseDetails synced = QuizFlow.openSection(1);
        assertEquals(Arrays.asList("Sign Basics", "Timed Sign Test", "Random Sign Mix", "Advanced Signs"),
                titles((RecyclerView) synced.findViewById(R.id.courses)));
        assertFalse(db().isQuizPresent(999));
    }
}
