/*
 * Keeps the app's local SQLite store: sections, quizzes, questions, answer options, grade bands,
 * quiz attempts with their final and scratch answers, vehicle questions and options, error and
 * sync queues, about entries, bundles and a user profile. Insert methods copy an entity's getters
 * into ContentValues, and update and delete methods return the number of rows they changed. Query
 * methods run a select using one of the column-array fields, step the cursor from first row to
 * last, and turn each row into an entity through the matching cursorTo method. One database handle
 * is opened in the constructor and shared by every method. Callers that need several writes to
 * commit together call BeginTranscationCode, then TranscationSuccess, then EndTranscation, in that
 * order.
 */
package soldatia.com.learnerspermit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import soldatia.com.learnerspermit.entity.ELAboutUs;
import soldatia.com.learnerspermit.entity.ELAnswer;
import soldatia.com.learnerspermit.entity.ELCriteria;
import soldatia.com.learnerspermit.entity.ELError;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELQuizAttempt;
import soldatia.com.learnerspermit.entity.ELQuizMapping;
import soldatia.com.learnerspermit.entity.ELSection;
import soldatia.com.learnerspermit.entity.ELTempAnswer;
import soldatia.com.learnerspermit.entity.ELUserInfo;
import soldatia.com.learnerspermit.entity.ELVehiclQuestion;
import soldatia.com.learnerspermit.entity.ELVehicleOption;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.entity.ElBundleData;
import soldatia.com.learnerspermit.entity.ElVehicleSync;

import java.util.ArrayList;

/**
 * This class is used for All Datbase operation (Select,Insert,Update and Delete) in a database
 *
 */
public class SQLiteFetcher {

    /**
     * The single handle every method reads and writes through. It is assigned once in the
     * constructor and never replaced, so all work in one instance shares the same connection and
     * transaction state.
     */
    private SQLiteDatabase database;
    /**
     * Kept after construction because the presence checks near the end of the class call it again
     * before they query.
     */
    private SQLiteHelper dbHelper;
    /**
     * Projection for getErrorList. cursorToError looks up each column by name, so the order here
     * does not matter, but every name cursorToError reads must appear in this array.
     */
    private String[] ErrorLogColumns = {
            "_id",
            "ErrorTitle",
            "ErrorDesc",
            "SyncStatus"
    };

    /**
     * Projection for getVehicleSynList. It must hold all six columns cursorToVehicleSync reads,
     * including _id and VSyncStatus, or getColumnIndex returns -1 and the read fails.
     */
    private String[] VehicleSyncColumns = {
            "_id",
            "VTitle",
            "VSyncUserId",
            "VSynEmail",
            "Vsync_AnsText",
            "VSyncStatus"
    };

    /**
     * Projection for getVehicleQuestionList. ve_id is selected and used as the sort key, while
     * cursorToVehicleQuestiosInfo maps only VeQuestionId and VeQuestionText.
     */
    private String[] VehiclQuestionColumns = {
            "ve_id",
            "VeQuestionId",
            "VeQuestionText"
    };

    /**
     * Projection for getVehicleOptionsOnQuestionID. v_id must stay in this array because
     * cursorToVehicleOptionInfo reads it as the option's own id.
     */
    private String[] VehiclOptionColumns = {
            "v_id",
            "VehicleAnswerId",
            "VehicleOptQuestionId",
            "VehicleAnswerText"
    };

    /**
     * Projection for getQuizCriteriaOnID. criteria_id is selected but not mapped;
     * cursorToQuizCriteria copies the other six columns.
     */
    private String[] CriteriaColumns = {
            "criteria_id",
            "from_grade",
            "to_grade_range",
            "Criteria_quiz_feedback",
            "color_name",
            "color_code",
            "criteria_QuizID"
    };

    /**
     * Projection shared by the question lookups that use query(). getQuestionListONQID and
     * getQuestionListRandom use SELECT * instead and depend on cursorToQuestiosInfo finding the
     * same column names there.
     */
    private String[] QuetionsColumns = {
            "_id",
            "QuestionId",
            "QuestionText",
            "Grade",
            "QuestionType",
            "QuestionDesc",
            "QueCateogory",
            "QueFileUrl",
            "QueStramUrl",
            "QueFileName",
            "QueFileSize",
            "feedback",
    };

    /**
     * Projection for user_profile reads. cursorToUserInfo maps every column here except _id.
     */
    private String[] ProfileColumns = {
            "_id",
            "user_id",
            "userName",
            "LastName",
            "Email",
            "Phone",
            "timeZone",
            "status",
            "ProfilePic"
    };
    /**
     * Projection for QuizData reads. cursorToQuizAttempt maps every column except _id: userId,
     * quizId and sectionId come back as ints, and the rest as strings.
     */
    private String[] QuizAttemptColumns = {
            "_id",
            "userId",
            "quizId",
            "sectionId",
            "QuizAttemptId",
            "Status",
            "DateAdded",
            "SyncStatus",
            "quizTime",
            "Is_practice_attempt",
    };

    /**
     * Projection for Quiz_Que rows, each pairing a quiz with one question and the grade that
     * question carries in that quiz. Sorting on _id gives getQuizMappingList insertion order.
     */
    private String[] QuizMappingColumns = {
            "_id",
            "quiz_id",
            "que_id",
            "grade"
    };

    /**
     * Projection for getBundleList. cursorToBundleInfo uses bundle_id, not _id, as the entity id.
     */
    private String[] BundleColumns = {
            "_id",
            "bundle_id",
            "bundle_name",
            "price",
    };

    /**
     * Projection for getAboutList, which sorts on aid. _pid is selected but not copied into the
     * entity.
     */
    private String[] AboutColumns = {
            "_pid",
            "aid",
            "about_subject",
            "about_content",
            "about_date"
    };


    /**
     * Projection used by every Quiz query. cursorToQuizInfo reads every name here except _id, so a
     * column dropped from this array makes its getColumnIndex return -1.
     */
    private String[] QuizColumns = {
            "_id",
            "Quiz_id",
            "Quiz_sectionId",
            "quiz_name",
            "quiz_DESC",
            "Quiz_alwaysFree",
            "Quiz_timeOpen",
            "Quiz_time_close",
            "Quiz_updated_Date",
            "Quiz_total_point",
            "Quiz_time_limit",
            "Quiz_timer_setting",
            "Quiz_display_score",
            "Quiz_show_feedback",
            "Quiz_show_user_ans",
            "Quiz_show_result",
            "Quiz_instant_feedback_quiz",
            "Quiz_is_practice_test",
            "Allow_random_question",
            "Allow_random_que_count",
            "default_is_practice_test",
            "display_order"

    };
    /**
     * Projection for QuizOptions reads. cursorToOptionInfo looks columns up by name, so every name
     * it reads, from OptQuestionId to quizId, must be listed here.
     */
    private String[] OptionsColumns = {
            "_id",
            "_id",
            "AnswerId",
            "OptQuestionId",
            "AnswerText",
            "Fraction",
            "answer_order",
            "OptFileUrl",
            "OptStramUrl",
            "OptFileName",
            "OptFileSize",
            "AnsFeedBack",
            "quizId"

    };

    /**
     * Projection for Section reads. Section_display_order is selected and used as the sort key by
     * getSectionList, but cursorToSectionInfo does not copy it.
     */
    private String[] SectionColumns = {
            "_id",
            "section_id",
            "section_name",
            "section_DESC",
            "section_ISFree",
            "section_Price",
            "section_fileUrl",
            "fileSize",
            "fileName",
            "sectionDate",
            "sectionSubTitle",
            "Section_display_order"
    };

    /**
     * Projection for QuizAttemptAnswers reads. _id must be present because cursorToAnswerInfo
     * stores it as the answer's id.
     */
    private String[] AnswerColumns = {
            "_id",
            "QuestionId",
            "AnswerId",
            "AnswerText",
            "TestId",
            "TestAttemptId",
            "startTime",
            "endTime",
            "TestDateAdded"
    };

    /**
     * Projection for Temp_Test, which holds an attempt's answers by question position.
     * cursorToTempInfo maps every column except Temp_id.
     */
    private String[] TempAnswerColumns = {
            "Temp_id",
            "Temp_TestAttemptId",
            "TEMP_TestId",
            "TEMP_QuestionId",
            "TEMP_AnswerId",
            "TEMP_AnswerText",
            "TEMP_start_time",
            "TEMP_end_time",
            "TEMP_DateAdded",
            "TEMP_CurrQuestionPos",
            "TEMP_QuestionPos"
    };


    /**
     * Opens the handle once. Every later call, reads included, goes through this writable
     * database.
     */
    public SQLiteFetcher(Context context) {
        dbHelper = new SQLiteHelper(context);
        database = dbHelper.getWritableDB();
    }

    /**
     * A null where clause makes SQLiteDatabase.delete remove every row. The count it returns is
     * dropped here, so a caller cannot tell an already empty table from one that was just cleared.
     */
    public void deleteAllQuestionInfo() {
        database.delete("QuizQuestions", null, null);
    }

    /**
     * Opens a transaction on the shared handle. Writes made before EndTranscation are kept only if
     * TranscationSuccess ran in between; otherwise endTransaction rolls them back.
     */
    public void BeginTranscationCode() {
        database.beginTransaction();
    }

    /**
     * Marks the open transaction as successful. It belongs after the last write and before
     * EndTranscation, with no further database work in between.
     */
    public void TranscationSuccess() {
        database.setTransactionSuccessful();
    }

    /**
     * Commits or rolls back the transaction from BeginTranscationCode, depending on whether
     * TranscationSuccess ran. It must be called once for each begin, on the error path as well.
     */
    public void EndTranscation() {
        database.endTransaction();
    }

    public void deleteAllAboutInfo() {
        database.delete("About", null, null);
    }

    public void deleteAllOptionInfo() {
        // Clears options of every quiz at once; deleteQuizOptionID removes only one quiz's
        // options.
        database.delete("QuizOptions", null, null);
    }
    public void deleteAllVehicleOptionInfo() {
        database.delete("VehicleOptions", null, null);
    }
    public void deleteAllVehicleQuestionInfo() {
        database.delete("VehicleQuestions", null, null);
    }
    public void deleteAllSectionInfo() {
        // Clears all sections, after which IsSectionPresent returns false until InsertSectionInfo
        // runs again.
        database.delete("Section", null, null);
    }

    public void deleteAllQuizInfo() {
        // Clears every quiz row, including both practice flags that UpdateQuizInfoBYQuizId and
        // InsertQuizInfo set.
        database.delete("Quiz", null, null);
    }

    public void deleteAllAnswerInfo() {
        // Removes every stored final answer of every attempt. QuizData attempt rows and the
        // Temp_Test scratch answers are left in place.
        database.delete("QuizAttemptAnswers", null, null);
    }

    public void deleteProfileInfo() {
        // user_profile holds the rows getProfileInfo reads. Clearing it makes IsProfilePresent
        // return false and getProfileInfo return a blank ELUserInfo.
        database.delete("user_profile", null, null);
    }

    public void deleteBundleInfo() {
        database.delete("BundleData", null, null);
    }

    /**
     * Clears grade bands for every quiz; deleteQuizCriteriaID clears one quiz's bands.
     */
    public void deleteCrieriaInfo() {
        database.delete("QUIZCriteria", null, null);
    }
    public void deleteMappingInfo() {
        // Clears every quiz-to-question link; deleteQuizMappingID removes one quiz's links and
        // leaves the rest.
        database.delete("Quiz_Que", null, null);
    }


    /**
     * Copies all eleven question fields into a new QuizQuestions row. Nothing in this method looks
     * for an existing row with the same QuestionId; isQuestionPresent is the method that does that
     * check.
     */
    public long InsertQuestionsInfo(ELquestion lquestion) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("QuestionId", lquestion.getQuestionId());
        cv.put("QuestionText", lquestion.getQuestionText());
        cv.put("Grade", lquestion.getQuestionGrade());
        cv.put("QuestionType", lquestion.getQuestionType());
        cv.put("QuestionDesc", lquestion.getQuestionDESC());
        cv.put("QueCateogory", lquestion.getQuestionCateogory());
        cv.put("QueFileUrl", lquestion.getQuestionFileUrl());
        cv.put("QueStramUrl", lquestion.getQuestionStreamUrl());
        cv.put("QueFileName", lquestion.getQuestionFileName());
        cv.put("QueFileSize", lquestion.getQuestionFileSize());
        cv.put("feedback", lquestion.getQuestionGeneralFeedBack());
        // insert returns the new rowid, or -1 when SQLite rejects the row.
        long id = database.insert("QuizQuestions", null, cv);

        return id;
    }

    /**
     * Rewrites every column of the rows whose QuestionId matches, QuestionId included (with the
     * same value). The return value is the number of rows changed, not a rowid, so 0 means no
     * stored question had that id.
     */
    public long UpdateQuestionInfo(ELquestion lquestion) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("QuestionId", lquestion.getQuestionId());
        cv.put("QuestionText", lquestion.getQuestionText());
        cv.put("Grade", lquestion.getQuestionGrade());
        cv.put("QuestionType", lquestion.getQuestionType());
        cv.put("QuestionDesc", lquestion.getQuestionDESC());
        cv.put("QueCateogory", lquestion.getQuestionCateogory());
        cv.put("QueFileUrl", lquestion.getQuestionFileUrl());
        cv.put("QueStramUrl", lquestion.getQuestionStreamUrl());
        cv.put("QueFileName", lquestion.getQuestionFileName());
        cv.put("QueFileSize", lquestion.getQuestionFileSize());
        cv.put("feedback", lquestion.getQuestionGeneralFeedBack());
        // The id is quoted into the clause, so question 42 gives QuestionId='42'.
        long id = database.update("QuizQuestions", cv,
                "QuestionId='" + lquestion.getQuestionId() + "'", null);
        // The logged number is the changed-row count returned by update.
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * Rewrites a section's descriptive columns, matched by section_id, and returns the number of
     * rows changed. sectionDate is not among the values, so the stored date survives;
     * UpdateQuizSectionInfo is the method that changes it.
     */
    public long UpdateSectionInfo(ELSection section) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("section_id", section.getSection_id());
        cv.put("section_name", section.getSection_name());
        cv.put("section_DESC", section.getSection_desc());
        cv.put("section_ISFree", section.getSection_is_free());
        cv.put("section_Price", section.getSection_price());
        cv.put("section_fileUrl", section.getSection_url());
        cv.put("fileName", section.getSection_image_name());
        cv.put("fileSize", section.getSection_image_size());
        cv.put("sectionSubTitle", section.getSection_subTitle());
        cv.put("Section_display_order", section.getSectionDisplayOrder());
        long id = database.update("Section", cv,
                "section_id='" + section.getSection_id() + "'", null);
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * Overwrites a stored quiz from an ELQuiz, matched on Quiz_id, and returns the row count.
     * Unlike InsertQuizInfo it does not write default_is_practice_test, so that column keeps the
     * value from the insert or from UpdateQuizInfoBYQuizId.
     */
    public long UpdateQuizInfo(ELQuiz quiz) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Quiz_id", quiz.getQuiz_id());
        cv.put("Quiz_sectionId", quiz.getQuiz_section_id());
        cv.put("quiz_name", quiz.getQuiz_name());
        cv.put("quiz_DESC", quiz.getQuiz_desc());
        cv.put("Quiz_alwaysFree", quiz.getQuiz_alwaysFree());
        cv.put("Quiz_timeOpen", quiz.getQuiz_timeOpen());
        cv.put("Quiz_time_close", quiz.getQuiz_timeClose());
        cv.put("Quiz_updated_Date", quiz.getQuiz_UpdatedDate());
        cv.put("Quiz_total_point", quiz.getQuiz_TotalPoint());
        cv.put("Quiz_time_limit", quiz.getQuiz_TimeLimit());
        cv.put("Quiz_timer_setting", quiz.getQuiz_TimeerSetting());
        cv.put("Quiz_display_score", quiz.getQuiz_DisplayScore());
        cv.put("Quiz_show_feedback", quiz.getQuiz_Show_feedback());
        cv.put("Quiz_show_user_ans", quiz.getQuiz_Show_user_ans());
        cv.put("Quiz_show_result", quiz.getQuiz_Show_result());
        cv.put("Quiz_instant_feedback_quiz", quiz.getQuiz_instace_feedback_quiz());
        cv.put("Quiz_is_practice_test", quiz.getQuiz_is_practice_test());
        cv.put("Allow_random_question", quiz.getQuiz_allow_random_question());
        cv.put("Allow_random_que_count", quiz.getQuiz_random_question_count());
        cv.put("display_order", quiz.getQuiz_display_order());
        long id = database.update("Quiz", cv,
                "Quiz_id='" + quiz.getQuiz_id() + "'", null);
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * Sets Quiz_is_practice_test on every quiz of one section and leaves default_is_practice_test
     * alone. With section_id 3 the clause reads Quiz_sectionId='3', and the return value counts
     * the quizzes touched.
     */
    public long UpdateQuizInfo(Integer ispractice_status, Integer section_id) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Quiz_is_practice_test", ispractice_status);

        long id = database.update("Quiz", cv,
                "Quiz_sectionId='" + section_id + "'", null);
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * Sets the current and the default practice flag of one quiz to the same value. A later read
     * of default_is_practice_test therefore reflects this change too, which
     * UpdateQuizInfo(Integer, Integer) and UpdateALLQuizStatus do not do.
     */
    public long UpdateQuizInfoBYQuizId(Integer ispractice_status, Integer quiz_ID) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Quiz_is_practice_test", ispractice_status);
        cv.put("default_is_practice_test", ispractice_status);

        long id = database.update("Quiz", cv,
                "Quiz_id='" + quiz_ID + "'", null);
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * Stores one grade band for a quiz: a from and to grade, feedback text, a colour name and a
     * colour code, tied to the quiz by criteria_QuizID. criteria_id is not supplied.
     * getQuizCriteriaOnID returns all bands of a quiz.
     */
    public long InsertCriteriaInfo(ELCriteria criteria) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("from_grade", criteria.getCriteria_from_grade());
        cv.put("to_grade_range", criteria.getCriteria_to_grade_range());
        cv.put("Criteria_quiz_feedback", criteria.getCriteria_quiz_feedback());
        cv.put("color_name", criteria.getCriteria_color_name());
        cv.put("color_code", criteria.getCriteria_color_code());
        cv.put("criteria_QuizID", criteria.getCriteria_quiz_id());
        long id = database.insert("QUIZCriteria", null, cv);

        return id;
    }

    /**
     * Inserts a vehicle question with its id and text and returns the rowid, or -1 if the insert
     * fails.
     */
    public long InsertVehicleQuestionsInfo(ELVehiclQuestion question) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("VeQuestionId", question.getVehicleQuestionId());
        cv.put("VeQuestionText", question.getVehicleQuestionText());

        long id = database.insert("VehicleQuestions", null, cv);

        return id;
    }
    /**
     * Removes one ErrorLog row by _id, bound as a parameter. An id that is not present deletes
     * nothing, and the count is not returned.
     */
    public void deleteErrorLogOnID(String ID) {
        database.delete("ErrorLog", "_id=?", new String[]{String.valueOf(ID)});
    }
    /**
     * Works like deleteErrorLogOnID, for a vehicleSync row.
     */
    public void deleteVehicleSync(String ID) {
        database.delete("vehicleSync", "_id=?", new String[]{String.valueOf(ID)});
    }

    /**
     * Sets SyncStatus on a batch of ErrorLog rows. Status is bound, but IDs is spliced into the IN
     * list as written, so it has to be a comma-separated list such as "3,5,9".
     */
    public void UpdateSyncStatusErrorOnIDs(String Status, String IDs) {
        final String update_sync = "Update ErrorLog SET SyncStatus = ? where _id IN (" + IDs + ")";
        // rawQuery only prepares the statement; SQLite runs it when the cursor is first moved, so
        // the moveToFirst below is what applies the update.
        Cursor cursor = database.rawQuery(update_sync, new String[]{String.valueOf(Status)});
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                // An UPDATE produces no result rows, so after moveToFirst the cursor is already
                // past the end and this loop body does not run.
                cursor.getInt(0);
                cursor.moveToNext();
            }
        }
        cursor.close();


    }
    /**
     * Writes Quiz_is_practice_test as the given string for one quiz. UpdateQuizInfoBYQuizId does
     * the same with an Integer and also sets the default flag.
     */
    public long UpdateISPracticeTest(String is_practice_test, Integer quiz_id){
        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Quiz_is_practice_test", is_practice_test);

        long id = database.update("Quiz", cv,
                "Quiz_id='" + quiz_id + "'", null);
        Log.d("Record Updated::", "" + id);
        return id;
    }
    /**
     * Vehicle-sync counterpart of UpdateSyncStatusErrorOnIDs. VSyncStatus is bound, and IDs is the
     * comma-separated id list spliced into IN (...).
     */
    public void UpdateSyncStatusVehicleOnIDs(String Status, String IDs) {
        final String update_sync = "Update vehicleSync SET VSyncStatus = ? where _id IN (" + IDs + ")";
        // As in the ErrorLog version, stepping the cursor is what executes the UPDATE.
        Cursor cursor = database.rawQuery(update_sync, new String[]{String.valueOf(Status)});
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                cursor.getInt(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Adds an ErrorLog row with a title and description and returns its rowid. SyncStatus is not
     * written here, so getErrorList lists the row only if that column holds 'R'.
     */
    public long InsertError(String error_title, String error_desc) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("ErrorTitle", error_title);
        cv.put("ErrorDesc", error_desc);

        long id = database.insert("ErrorLog", null, cv);

        return id;
    }

    /**
     * Queues a vehicle answer for sync. The answer id is stored in the VTitle column, and
     * cursorToVehicleSync reads it back from there as an int. VSyncStatus is not written here.
     */
    public long InsertVehicleSync(ElVehicleSync sync) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("VTitle", sync.getvSyncAnswerId());
        cv.put("Vsync_AnsText", sync.getvSyncAnswerText());
        cv.put("VSyncUserId", sync.getvSyncUserId());
        cv.put("VSynEmail", sync.getvSyncEmail());

        long id = database.insert("vehicleSync", null, cv);

        return id;
    }



    /**
     * Returns every ErrorLog row whose SyncStatus is 'R', in table order, as ELError objects; with
     * no such row the list is empty.
     */
    public ArrayList<ELError> getErrorList() {
        ArrayList<ELError> errorList = new ArrayList<ELError>();

        Cursor cursor = database.query("ErrorLog",
                ErrorLogColumns, "SyncStatus = 'R'", null, null, null, null);

        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor past the end, so the loop is
            // skipped and the empty list is returned. The same holds for every list query in this
            // class.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELError error = new ELError();
                error = cursorToError(cursor);
                errorList.add(error);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();


        return errorList;
    }
    /**
     * Returns every vehicleSync row whose VSyncStatus is 'R', in table order.
     */
    public ArrayList<ElVehicleSync> getVehicleSynList() {
        ArrayList<ElVehicleSync> elVehicleList = new ArrayList<ElVehicleSync>();

        Cursor cursor = database.query("vehicleSync",
                VehicleSyncColumns, "VSyncStatus = 'R'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ElVehicleSync vehicleSync = new ElVehicleSync();
                vehicleSync = cursorToVehicleSync(cursor);
                elVehicleList.add(vehicleSync);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();


        return elVehicleList;
    }

    /**
     * Maps the current cursor row to an ELError, reading all four columns as strings, _id
     * included. A missing column makes getColumnIndex return -1, and the getString that follows
     * then fails.
     */
    public ELError cursorToError(Cursor cursor) {
        ELError error = new ELError();

        int idIndex = cursor.getColumnIndex("_id");
        int indexTitle = cursor.getColumnIndex("ErrorTitle");
        int indexDesc = cursor.getColumnIndex("ErrorDesc");
        int indexStatus = cursor.getColumnIndex("SyncStatus");


        String Id = cursor.getString(idIndex);
        String Title = cursor.getString(indexTitle);
        String Desc = cursor.getString(indexDesc);
        String sync_status = cursor.getString(indexStatus);

        error.setId(Id);
        error.setTitle(Title);
        error.setDesc(Desc);
        error.setSyncStatus(sync_status);

        return error;
    }
    /**
     * Maps a vehicleSync row. _id, VTitle and VSyncUserId are read as ints and the rest as
     * strings, and VSyncStatus becomes the entity's answer status.
     */
    public ElVehicleSync cursorToVehicleSync(Cursor cursor) {
        ElVehicleSync vehicleSync = new ElVehicleSync();

        int idIndex = cursor.getColumnIndex("_id");
        int indexAnswerId = cursor.getColumnIndex("VTitle");
        int indexAnswerText = cursor.getColumnIndex("Vsync_AnsText");
        int indexUserId = cursor.getColumnIndex("VSyncUserId");
        int indexEmail = cursor.getColumnIndex("VSynEmail");
        int indexVSync_Status = cursor.getColumnIndex("VSyncStatus");

        int Id = cursor.getInt(idIndex);
        int answerId = cursor.getInt(indexAnswerId);
        String answerText = cursor.getString(indexAnswerText);
        int UserId = cursor.getInt(indexUserId);
        String Email = cursor.getString(indexEmail);
        String Status = cursor.getString(indexVSync_Status);

        vehicleSync.setvSyncId(Id);
        vehicleSync.setvSyncAnswerId(answerId);
        vehicleSync.setvSyncAnswerText(answerText);
        vehicleSync.setvSyncUserId(UserId);
        vehicleSync.setvSyncEmail(Email);
        vehicleSync.setvSyncAnswerStatus(Status);

        return vehicleSync;
    }


    /**
     * Stores an answer option tied to its question through OptQuestionId and to its quiz through
     * quizId. getOptionsOnQuestionID and getCorrectAnswerIdByFraction filter on both columns, so
     * an option missing either one does not match them.
     */
    public long InsertOptionsInfo(ELoptions loptions) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("AnswerId", loptions.getAnswerId());
        cv.put("OptQuestionId", loptions.getQuestionId());
        cv.put("AnswerText", loptions.getAnswerText());
        cv.put("Fraction", loptions.getFraction());
        cv.put("answer_order", loptions.getAnswerOrder());
        cv.put("OptFileUrl", loptions.getAnswerFileUrl());
        cv.put("OptStramUrl", loptions.getAnswerStreamUrl());
        cv.put("OptFileName", loptions.getAnswerFileName());
        cv.put("OptFileSize", loptions.getAnswerFileSize());
        cv.put("AnsFeedBack", loptions.getAnswerFeedback());
        cv.put("quizId", loptions.getQuizId());
        long id = database.insert("QuizOptions", null, cv);

        return id;
    }

    /**
     * Inserts one vehicle answer option. getVehicleOptionsOnQuestionID finds it through
     * VehicleOptQuestionId.
     */
    public long InsertVehicleOptionsInfo(ELVehicleOption option) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("VehicleAnswerId", option.getVehicleOptionAnswerId());
        cv.put("VehicleOptQuestionId", option.getVehicleOptionQId());
        cv.put("VehicleAnswerText", option.getVehicleOptionQuestionText());

        long id = database.insert("VehicleOptions", null, cv);

        return id;
    }

    /**
     * Looks up a QuizData row by QuizAttemptId, bound as a parameter. If several rows share the
     * id, the last one the cursor returns wins; if none match, the result is null, not an empty
     * attempt.
     */
    public ELQuizAttempt getSurveyAttemptOnID(String attem_id) {

        ELQuizAttempt attempt = null;

        Cursor cursor = database.query("QuizData", QuizAttemptColumns
                , "QuizAttemptId = ?", new String[]{String.valueOf(attem_id)}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each pass overwrites attempt, so only the final row survives the loop.
                attempt = cursorToQuizAttempt(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attempt;
    }

    /**
     * Finds the open practice attempt for a user, quiz and section, meaning Status 'incomplete'
     * and Is_practice_attempt 'practice'. It returns null when there is none, and the last
     * matching row when there are several.
     */
    public ELQuizAttempt getInProgressAttemptPractice(Integer userId, Integer quizId, Integer sectionId) {

        ELQuizAttempt attempt = null;

        Cursor cursor = database.query("QuizData", QuizAttemptColumns
                , "sectionId = '" + sectionId + "'" +
                        " AND quizId='" + quizId + "'" +
                        " AND userId='" + userId + "'" +
                        " AND Status='incomplete'" +
                        " AND Is_practice_attempt='practice'", null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                attempt = cursorToQuizAttempt(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attempt;
    }

    /**
     * Same lookup as getInProgressAttemptPractice, for rows whose Is_practice_attempt is 'quiz'. A
     * practice run and a 'quiz' run can therefore both be open for the same user and quiz and are
     * found separately.
     */
    public ELQuizAttempt getInProgressAttemptQuiz(Integer userId, Integer quizId, Integer sectionId) {

        ELQuizAttempt attempt = null;

        Cursor cursor = database.query("QuizData", QuizAttemptColumns
                , "sectionId = '" + sectionId + "'" +
                        " AND quizId='" + quizId + "'" +
                        " AND userId='" + userId + "'" +
                        " AND Status='incomplete'" +
                        " AND Is_practice_attempt='quiz'", null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                attempt = cursorToQuizAttempt(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attempt;
    }


    /**
     * Links a question to a quiz with the grade it carries there. If the same pair is inserted
     * twice, getQuizMappingBYQuestionId returns the row the cursor yields last.
     */
    public long InsertQuizMappingInfo(ELQuizMapping quiz_mapping) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("quiz_id", quiz_mapping.getQuiz_id());
        cv.put("que_id", quiz_mapping.getQuestion_id());
        cv.put("grade", quiz_mapping.getQuestion_grade());

        long id = database.insert("Quiz_Que", null, cv);

        return id;
    }

    /**
     * Inserts an About entry; getAboutList returns entries sorted by aid.
     */
    public long InsertAboutInfo(ELAboutUs aboutUs) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("aid", aboutUs.getAbout_id());
        cv.put("about_subject", aboutUs.getAbout_subject());
        cv.put("about_content", aboutUs.getAbout_content());
        cv.put("about_date", aboutUs.getAbout_date());


        long id = database.insert("About", null, cv);

        return id;
    }

    /**
     * Starts a QuizData row for an attempt. sectionId and quiz_id are stored as Integers and every
     * other field as a string. The queries in this class look for Status 'incomplete' or 'C',
     * SyncStatus 'incomplete', and Is_practice_attempt 'practice' or 'quiz'.
     */
    public long InsertQuizAttemptInfo(Integer sectionId, String userId, Integer quiz_id, String attempt_id, String status, String date_added, String is_practice_attempt, String syncStatus, String quizTime) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("userId", userId);
        cv.put("quizId", quiz_id);
        cv.put("sectionId", sectionId);
        cv.put("QuizAttemptId", attempt_id);
        cv.put("Status", status);
        cv.put("DateAdded", date_added);
        cv.put("Is_practice_attempt", is_practice_attempt);
        cv.put("SyncStatus", syncStatus);
        cv.put("quizTime", quizTime);

        long id = database.insert("QuizData", null, cv);

        return id;
    }

    /**
     * Moves every QuizData row with old_status to new_status, across all users and quizzes. For
     * example, old 'incomplete' and new 'C' would change every open attempt at once. The return
     * value is the number of rows changed.
     */
    public long UpdateSurveyCurrentStatusFlag(String old_status, String new_status) {
        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Status", new_status);

        long id = database.update("QuizData", cv,
                "Status=?", new String[]{String.valueOf(old_status)});

        return id;
    }

    /**
     * Sets Status on the attempt rows carrying this QuizAttemptId and returns how many changed; 0
     * means no such attempt exists.
     */
    public long UpdateQuizCurrentStatusFlag(String attemp_id, String status) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Status", status);
        long id = database.update("QuizData", cv,
                "QuizAttemptId=?", new String[]{String.valueOf(attemp_id)});
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * Changes only the sectionDate of a section. The id is bound, so it is matched as the given
     * string, and the other section columns are left untouched.
     */
    public long UpdateQuizSectionInfo(String section_id, String date) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("sectionDate", date);
        long id = database.update("Section", cv,
                "section_id=?", new String[]{String.valueOf(section_id)});
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * With a null where clause the update reaches every Quiz row, setting one practice flag on all
     * quizzes. default_is_practice_test is left as it was.
     */
    public long UpdateALLQuizStatus(Integer status) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Quiz_is_practice_test", status);

        long id = database.update("Quiz", cv,
                null, null);
        Log.d("Record Updated::", "" + id);
        return id;
    }

    /**
     * Stores the quizTime string of one attempt and leaves its other columns untouched. It returns
     * the changed-row count.
     */
    public long UpdateQuizTime(String attemp_id, String quizTime) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("quizTime", quizTime);
        long id = database.update("QuizData", cv,
                "QuizAttemptId=?", new String[]{String.valueOf(attemp_id)});

        return id;
    }

    /**
     * Sets SyncStatus on one attempt. getAllQuizAttempts selects attempts whose SyncStatus is
     * still 'incomplete', so moving it to another value takes the attempt out of that list.
     */
    public long UpdateQuizSyncStatusFlag(String attemp_id, String status) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("SyncStatus", status);

        long id = database.update("QuizData", cv,
                "QuizAttemptId=?", new String[]{String.valueOf(attemp_id)});

        return id;
    }


    /**
     * Returns every attempt whose Status is 'C', for all users, in table order.
     */
    public ArrayList<ELQuizAttempt> getQuizAttempts() {
        ArrayList<ELQuizAttempt> attemptList = new ArrayList<ELQuizAttempt>();

        Cursor cursor = database.query("QuizData",
                QuizAttemptColumns, "Status = 'C'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuizAttempt attempt = new ELQuizAttempt();
                attempt = cursorToQuizAttempt(cursor);
                attemptList.add(attempt);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attemptList;
    }


    /**
     * Returns every quiz, unsorted. getQuizOnSectionID is the variant that filters by section and
     * sorts by display_order.
     */
    public ArrayList<ELQuiz> getALLQuizInfo() {

        ArrayList<ELQuiz> quizList = new ArrayList<ELQuiz>();

        Cursor cursor = database.query("Quiz", QuizColumns, null, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuiz quiz = cursorToQuizInfo(cursor);
                quizList.add(quiz);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return quizList;
    }

    /**
     * Passing aid as orderBy sorts the entries in ascending aid order.
     */
    public ArrayList<ELAboutUs> getAboutList() {

        ArrayList<ELAboutUs> AboutList = new ArrayList<ELAboutUs>();

        Cursor cursor = database.query("About", AboutColumns, null, null, null, null, "aid");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELAboutUs Aboutinfo = cursorToAboutUs(cursor);
                AboutList.add(Aboutinfo);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return AboutList;
    }

    /**
     * Lists one user's attempts at one quiz whose Status is anything other than 'incomplete'. "_id
     * desc" puts the most recently inserted row first.
     */
    public ArrayList<ELQuizAttempt> getQuizAttemptsBYQuizId(Integer user_id, Integer quiz_id) {
        ArrayList<ELQuizAttempt> attemptList = new ArrayList<ELQuizAttempt>();

        Cursor cursor = database.query("QuizData",
                QuizAttemptColumns, "Status != 'incomplete'" + " AND quizId='" + quiz_id + "'" + " AND userId='" + user_id + "'", null, null, null, "_id desc");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuizAttempt attempt = new ELQuizAttempt();
                attempt = cursorToQuizAttempt(cursor);
                attemptList.add(attempt);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attemptList;
    }

    /**
     * Returns true when at least one QuizData row has this QuizAttemptId. The answer comes from
     * getCount on the full projection, not from a COUNT query.
     */
    public Boolean IsQuizAttemptPresent(String quizAttemptId) {

        int count;
        boolean isAttemptAvailable = false;
        Cursor cursor = database.query("QuizData", QuizAttemptColumns, "QuizAttemptId = ?", new String[]{String.valueOf(quizAttemptId)}, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            if (count > 0) {
                isAttemptAvailable = true;
            } else {
                isAttemptAvailable = false;
            }

        }
        cursor.close();
        return isAttemptAvailable;
    }

    /**
     * Returns true when user_profile holds any row at all.
     */
    public Boolean IsProfilePresent() {

        int count;
        boolean isValueAvailable = false;
        Cursor cursor = database.query("user_profile", ProfileColumns, null, null, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            if (count > 0) {
                isValueAvailable = true;
            } else {
                isValueAvailable = false;
            }

        }
        cursor.close();
        return isValueAvailable;
    }

    /**
     * Returns true when Section holds any row; isSectionPresent(Integer) checks for one section
     * id.
     */
    public Boolean IsSectionPresent() {

        int count;
        boolean isValueAvailable = false;
        Cursor cursor = database.query("Section", SectionColumns, null, null, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            if (count > 0) {
                isValueAvailable = true;
            } else {
                isValueAvailable = false;
            }

        }
        cursor.close();
        return isValueAvailable;
    }

    /**
     * Adds a profile row and returns its rowid. Earlier rows are not removed here; when several
     * exist, getProfileInfo returns the last row the cursor yields.
     */
    public long InsertProfileInfo(ELUserInfo us) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("user_id", us.getUserId());
        cv.put("userName", us.getUserName());
        cv.put("LastName", us.getLastName());
        cv.put("Email", us.getEmail());
        cv.put("Phone", us.getPhoneNumber());
        cv.put("status", us.getStatus());
        cv.put("timeZone", us.getTimeZone());
        cv.put("ProfilePic", us.getProfilePic());

        long id = database.insert("user_profile", null, cv);

        return id;
    }

    /**
     * Inserts a section, including sectionDate. UpdateSectionInfo later leaves that column
     * unchanged.
     */
    public long InsertSectionInfo(ELSection section) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("section_id", section.getSection_id());
        cv.put("section_name", section.getSection_name());
        cv.put("section_DESC", section.getSection_desc());
        cv.put("section_ISFree", section.getSection_is_free());
        cv.put("section_Price", section.getSection_price());
        cv.put("section_fileUrl", section.getSection_url());
        cv.put("fileName", section.getSection_image_name());
        cv.put("fileSize", section.getSection_image_size());
        cv.put("sectionDate", section.getSection_date());
        cv.put("sectionSubTitle", section.getSection_subTitle());
        cv.put("Section_display_order", section.getSectionDisplayOrder());

        long id = database.insert("Section", null, cv);

        return id;
    }

    /**
     * Stores a bundle. Its own id goes into bundle_id, while the _id column gives getBundleList
     * its order.
     */
    public long InsertBundleInfo(ElBundleData bundle) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("bundle_id", bundle.getId());
        cv.put("bundle_name", bundle.getName());
        cv.put("price", bundle.getPrice());

        long id = database.insert("BundleData", null, cv);

        return id;
    }

    /**
     * Inserts a quiz with every column, including default_is_practice_test, which only this method
     * and UpdateQuizInfoBYQuizId write.
     */
    public long InsertQuizInfo(ELQuiz quiz) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("Quiz_id", quiz.getQuiz_id());
        cv.put("Quiz_sectionId", quiz.getQuiz_section_id());
        cv.put("quiz_name", quiz.getQuiz_name());
        cv.put("quiz_DESC", quiz.getQuiz_desc());
        cv.put("Quiz_alwaysFree", quiz.getQuiz_alwaysFree());
        cv.put("Quiz_timeOpen", quiz.getQuiz_timeOpen());
        cv.put("Quiz_time_close", quiz.getQuiz_timeClose());
        cv.put("Quiz_updated_Date", quiz.getQuiz_UpdatedDate());
        cv.put("Quiz_total_point", quiz.getQuiz_TotalPoint());
        cv.put("Quiz_time_limit", quiz.getQuiz_TimeLimit());
        cv.put("Quiz_timer_setting", quiz.getQuiz_TimeerSetting());
        cv.put("Quiz_display_score", quiz.getQuiz_DisplayScore());
        cv.put("Quiz_show_feedback", quiz.getQuiz_Show_feedback());
        cv.put("Quiz_show_user_ans", quiz.getQuiz_Show_user_ans());
        cv.put("Quiz_show_result", quiz.getQuiz_Show_result());
        cv.put("Quiz_instant_feedback_quiz", quiz.getQuiz_instace_feedback_quiz());
        cv.put("Quiz_is_practice_test", quiz.getQuiz_is_practice_test());
        cv.put("Allow_random_question", quiz.getQuiz_allow_random_question());
        cv.put("Allow_random_que_count", quiz.getQuiz_random_question_count());
        cv.put("default_is_practice_test", quiz.getQuiz_default_is_pracetice_test());
        cv.put("display_order", quiz.getQuiz_display_order());
        long id = database.insert("Quiz", null, cv);

        return id;
    }

    /**
     * Records one answer of an attempt. attemp_quiz_id goes into TestId and quiz_attempt_id into
     * TestAttemptId, and TestDateAdded is filled from end_time, so the stored date always equals
     * the answer's end time.
     */
    public long InsertQuizAttemptAnswer(Integer questionId, Integer answerId, String answertext,
                                        String attemp_quiz_id, String quiz_attempt_id, String startTime, String end_time) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("QuestionId", questionId);
        cv.put("AnswerId", answerId);
        cv.put("AnswerText", answertext);
        cv.put("TestId", attemp_quiz_id);
        cv.put("TestAttemptId", quiz_attempt_id);
        cv.put("startTime", startTime);
        cv.put("endTime", end_time);
        cv.put("TestDateAdded", end_time);


        long id = database.insert("QuizAttemptAnswers", null, cv);

        return id;
    }

    /**
     * Saves a scratch answer into Temp_Test, keyed by attempt, question, quiz, current position
     * and question position. TEMP_DateAdded again copies end_time. UpdateTempAttemptAnswer later
     * rewrites rows by attempt and TEMP_QuestionPos.
     */
    public long InsertTempAnswer(Integer questionId, Integer answerId, String answertext,
                                 Integer current_posion, String attemp_quiz_id, String quiz_attempt_id, String startTime, String end_time,
                                 Integer question_position) {

        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("TEMP_QuestionId", questionId);
        cv.put("TEMP_AnswerText", answertext);
        cv.put("TEMP_AnswerId", answerId);
        cv.put("TEMP_CurrQuestionPos", current_posion);
        cv.put("TEMP_TestId", attemp_quiz_id);
        cv.put("Temp_TestAttemptId", quiz_attempt_id);
        cv.put("TEMP_start_time", startTime);
        cv.put("TEMP_end_time", end_time);
        cv.put("TEMP_DateAdded", end_time);
        cv.put("TEMP_QuestionPos", question_position);


        long id = database.insert("Temp_Test", null, cv);

        return id;
    }

    /**
     * Returns the options of one question within one quiz. question_id must parse as an int, or
     * parseInt throws before any query runs. Example: "17" with quiz 4 gives OptQuestionId = 17
     * AND quizId='4'.
     */
    public ArrayList<ELoptions> getOptionsOnQuestionID(String question_id, Integer quiz_id) {
        ArrayList<ELoptions> optionList = new ArrayList<ELoptions>();
        Integer ques_id_Int = Integer.parseInt(question_id);

        Cursor cursor = database.query("QuizOptions",
                OptionsColumns, "OptQuestionId = " + ques_id_Int
                        + " AND quizId='" + quiz_id + "'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELoptions loption = cursorToOptionInfo(cursor);
                optionList.add(loption);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return optionList;
    }

    /**
     * Returns every grade band of a quiz in table order; a quiz with no bands gives an empty list.
     */
    public ArrayList<ELCriteria> getQuizCriteriaOnID(Integer quizID) {
        ArrayList<ELCriteria> criteriaList = new ArrayList<ELCriteria>();

        Cursor cursor = database.query("QUIZCriteria",
                CriteriaColumns, "criteria_QuizID = " + quizID, null, null, null, null);


        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELCriteria criteria = cursorToQuizCriteria(cursor);
                criteriaList.add(criteria);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return criteriaList;
    }

    /**
     * Returns the options of one vehicle question. The id is parsed first, so "08" matches 8, and
     * non-numeric text throws NumberFormatException before the query.
     */
    public ArrayList<ELVehicleOption> getVehicleOptionsOnQuestionID(String question_id) {
        ArrayList<ELVehicleOption> vehicleOptionList = new ArrayList<ELVehicleOption>();
        Integer ques_id_Int = Integer.parseInt(question_id);

        Cursor cursor = database.query("VehicleOptions",
                VehiclOptionColumns, "VehicleOptQuestionId = " + ques_id_Int, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELVehicleOption loption = cursorToVehicleOptionInfo(cursor);
                vehicleOptionList.add(loption);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return vehicleOptionList;
    }

    /**
     * Returns every vehicle question, ordered by ve_id.
     */
    public ArrayList<ELVehiclQuestion> getVehicleQuestionList() {
        ArrayList<ELVehiclQuestion> vehicleQuestionList = new ArrayList<ELVehiclQuestion>();

        Cursor cursor = database.query("VehicleQuestions",
                VehiclQuestionColumns, null, null, null, null, "ve_id");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELVehiclQuestion question = cursorToVehicleQuestiosInfo(cursor);
                vehicleQuestionList.add(question);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return vehicleQuestionList;
    }

    /**
     * Returns the quizzes of one section, ordered by display_order. section_id has to be numeric
     * because it goes through parseInt first.
     */
    public ArrayList<ELQuiz> getQuizOnSectionID(String section_id) {
        ArrayList<ELQuiz> quizList = new ArrayList<ELQuiz>();
        Integer section_id_Int = Integer.parseInt(section_id);

        Cursor cursor = database.query("Quiz",
                QuizColumns, "Quiz_sectionId = " + section_id_Int, null, null, null, "display_order");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuiz quiz = cursorToQuizInfo(cursor);
                quizList.add(quiz);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return quizList;
    }

    /**
     * Returns the quizzes matching both section and quiz id, as a list. No match gives an empty
     * list rather than null, unlike getQuizInfoBYQuizId, which returns a blank quiz.
     */
    public ArrayList<ELQuiz> getQuizOnQuizID(String section_id, Integer quiz_id) {
        ArrayList<ELQuiz> quizList = new ArrayList<ELQuiz>();
        Integer section_id_Int = Integer.parseInt(section_id);

        Cursor cursor = database.query("Quiz",
                QuizColumns, "Quiz_sectionId = " + section_id_Int + " AND Quiz_id='" + quiz_id + "'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuiz quiz = cursorToQuizInfo(cursor);
                quizList.add(quiz);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return quizList;
    }

    /**
     * Returns every stored question, ordered by _id, which is insertion order.
     */
    public ArrayList<ELquestion> getQuestionList() {
        ArrayList<ELquestion> questiosnList = new ArrayList<ELquestion>();

        Cursor cursor = database.query("QuizQuestions",
                QuetionsColumns, null, null, null, null, "_id");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELquestion question = cursorToQuestiosInfo(cursor);
                questiosnList.add(question);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return questiosnList;
    }

    /**
     * Returns all sections sorted by Section_display_order. The sort key itself is not copied back
     * into the ELSection objects.
     */
    public ArrayList<ELSection> getSectionList() {
        ArrayList<ELSection> sectionList = new ArrayList<ELSection>();

        Cursor cursor = database.query("Section",
                SectionColumns, null, null, null, null, "Section_display_order");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELSection section = cursorToSectionInfo(cursor);
                sectionList.add(section);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return sectionList;
    }

    /**
     * Returns all bundles in _id order.
     */
    public ArrayList<ElBundleData> getBundleList() {
        ArrayList<ElBundleData> bundleList = new ArrayList<ElBundleData>();

        Cursor cursor = database.query("BundleData",
                BundleColumns, null, null, null, null, "_id");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ElBundleData bundle = cursorToBundleInfo(cursor);
                bundleList.add(bundle);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return bundleList;
    }

    /**
     * Returns the sections whose section_id equals the given number, as a list that is empty when
     * none match.
     */
    public ArrayList<ELSection> getSectionInfoById(Integer section_id) {
        ArrayList<ELSection> sectionList = new ArrayList<ELSection>();

        Cursor cursor = database.query("Section",
                SectionColumns, "section_id = " + section_id, null, null, null, "_id");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELSection section = cursorToSectionInfo(cursor);
                sectionList.add(section);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return sectionList;
    }

    /**
     * Returns a quiz's question links in insertion order; getQuizRandomMappingList returns a
     * random subset instead.
     */
    public ArrayList<ELQuizMapping> getQuizMappingList(Integer quiz_id) {
        ArrayList<ELQuizMapping> quizMapList = new ArrayList<ELQuizMapping>();

        Cursor cursor = database.query("Quiz_Que",
                QuizMappingColumns, "quiz_id = " + quiz_id, null, null, null, "_id");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuizMapping map_Info = cursorToQuizMappingInfo(cursor);
                quizMapList.add(map_Info);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return quizMapList;
    }

    /**
     * Picks up to count random question links of a quiz. SQLiteDatabase places the orderBy text
     * after ORDER BY, so count 3 yields ORDER BY RANDOM() LIMIT 3. With five links stored, three
     * come back in random order; a count above the total returns them all.
     */
    public ArrayList<ELQuizMapping> getQuizRandomMappingList(Integer quiz_id, Integer count) {
        ArrayList<ELQuizMapping> quizMapList = new ArrayList<ELQuizMapping>();

        Cursor cursor = database.query("Quiz_Que",
                QuizMappingColumns, "quiz_id = " + quiz_id, null, null, null, " RANDOM() LIMIT " + count);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuizMapping map_Info = cursorToQuizMappingInfo(cursor);
                quizMapList.add(map_Info);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return quizMapList;
    }


    /**
     * Builds the bound-parameter list for an IN clause. For len 3 the buffer is sized 3*2-1=5 and
     * the result is "?,?,?"; len 1 gives "?". Zero or a negative len throws, so an empty id list
     * makes the two question-list methods fail before they query.
     */
    String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * Returns the profile from the last row of user_profile. With an empty table it returns a
     * fresh ELUserInfo, not null.
     */
    public ELUserInfo getProfileInfo() {
        ELUserInfo profile = new ELUserInfo();

        Cursor cursor = database.query("user_profile",
                ProfileColumns, null, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                profile = cursorToUserInfo(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return profile;
    }

    /**
     * Reads the same user_profile rows as getProfileInfo and returns the last one, or a fresh
     * ELUserInfo when the table is empty.
     */
    public ELUserInfo getQuestionInfoOnID() {
        ELUserInfo profile = new ELUserInfo();

        Cursor cursor = database.query("user_profile",
                ProfileColumns, null, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                profile = cursorToUserInfo(cursor);

                cursor.moveToNext();
            }
        }
        // make sure to close the cursor
        cursor.close();
        return profile;
    }


    /**
     * Loads the questions whose QuestionId is in the list, each id bound as a string. For [12, 7]
     * the SQL ends with IN (?,?) and the arguments are "12" and "7". Rows come back in the table's
     * order, not the list's.
     */
    public ArrayList<ELquestion> getQuestionListONQID(ArrayList<Integer> question_list) {
        ArrayList<ELquestion> questiosnList = new ArrayList<ELquestion>();
        String[] whereArgs = new String[question_list.size()];
        for (int i = 0; i < question_list.size(); i++) {
            whereArgs[i] = question_list.get(i).toString();
        }
        // SELECT * returns every QuizQuestions column, and cursorToQuestiosInfo then finds the
        // ones it needs by name.
        String sql_Query = " SELECT * FROM QuizQuestions WHERE QuestionId  IN (" + makePlaceholders(question_list.size()) + ")";
        Cursor cursor = database.rawQuery(sql_Query, whereArgs);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELquestion question = cursorToQuestiosInfo(cursor);
                questiosnList.add(question);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return questiosnList;
    }

    /**
     * Same lookup as getQuestionListONQID, but ORDER BY RANDOM() shuffles the questions on each
     * call. Duplicate ids in the list still return each stored question only once.
     */
    public ArrayList<ELquestion> getQuestionListRandom(ArrayList<Integer> question_list) {
        ArrayList<ELquestion> questiosnList = new ArrayList<ELquestion>();
        String[] whereArgs = new String[question_list.size()];
        for (int i = 0; i < question_list.size(); i++) {
            whereArgs[i] = question_list.get(i).toString();
        }
        String sql_Query = " SELECT * FROM QuizQuestions WHERE QuestionId  IN (" + makePlaceholders(question_list.size()) + ")" + " ORDER BY RANDOM()";
        Cursor cursor = database.rawQuery(sql_Query, whereArgs);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELquestion question = cursorToQuestiosInfo(cursor);
                questiosnList.add(question);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return questiosnList;
    }

    /**
     * Returns one quiz of the section: the last row the cursor yields, or a blank ELQuiz if the
     * section has none. With several quizzes, the others are read and discarded.
     */
    public ELQuiz getQuizInfo(Integer sectionID) {

        ELQuiz quiz = new ELQuiz();
        Cursor cursor = database.query("Quiz", QuizColumns
                , "Quiz_sectionId = " + sectionID, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                quiz = cursorToQuizInfo(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return quiz;
    }

    /**
     * Returns one question by QuestionId. Rows are ordered by _id and the last one wins, so a
     * duplicated id yields the most recently inserted row. An unknown id returns a blank
     * ELquestion.
     */
    public ELquestion getQuestionInfo(Integer Q_ID) {

        ELquestion lquestion = new ELquestion();
        Cursor cursor = database.query("QuizQuestions", QuetionsColumns
                , "QuestionId = " + Q_ID, null, null, null, "_id");
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                lquestion = cursorToQuestiosInfo(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return lquestion;
    }

    /**
     * List form of getQuestionInfo: every row with that QuestionId, or an empty list if there is
     * none.
     */
    public ArrayList<ELquestion> getQuestionListOnQID(Integer question_id) {
        ArrayList<ELquestion> questiosnList = new ArrayList<ELquestion>();

        Cursor cursor = database.query("QuizQuestions",
                QuetionsColumns, "QuestionId = " + question_id, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELquestion question = cursorToQuestiosInfo(cursor);
                questiosnList.add(question);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return questiosnList;
    }

    /**
     * Returns the grade link between a quiz and a question, the last row winning. A blank
     * ELQuizMapping comes back when the question is not linked to that quiz.
     */
    public ELQuizMapping getQuizMappingBYQuestionId(Integer quiz_ID, Integer quesion_id) {
        ELQuizMapping mapping = new ELQuizMapping();

        Cursor cursor = database.query("Quiz_Que",
                QuizMappingColumns, "quiz_id = " + quiz_ID
                        + " AND que_id='" + quesion_id + "'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                mapping = cursorToQuizMappingInfo(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return mapping;
    }

    /**
     * Returns the last stored answer of a question in an attempt, or a blank ELAnswer when none
     * exists. attemptID is placed into the clause unquoted, while question_id is quoted.
     */
    public ELAnswer getLastAnswerByAttemptID(String attemptID, Integer question_id) {
        ELAnswer lastAnswer = new ELAnswer();
        try {
            Cursor cursor = database.query("QuizAttemptAnswers",
                    AnswerColumns, "TestAttemptId = " + attemptID
                            + " AND QuestionId='" + question_id + "'", null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    lastAnswer = cursorToAnswerInfo(cursor);
                    cursor.moveToNext();
                }
            }

            // make sure to close the cursor
            cursor.close();

        } catch (Exception e) {
            // If the query throws, for example because attemptID is text SQLite cannot parse in
            // that position, the trace is printed and the blank ELAnswer is returned instead of
            // the exception.
            e.printStackTrace();
        }
        return lastAnswer;
    }

    /**
     * Same lookup as getLastAnswerByAttemptID, but attemptID is bound and all matching rows are
     * returned, ordered by TestAttemptId. An empty list means no answer is stored.
     */
    public ArrayList<ELAnswer> getAnswerIdByAttemptID(String attemptID, Integer question_id) {
        ArrayList<ELAnswer> answerdList = new ArrayList<ELAnswer>();

        Cursor cursor = database.query("QuizAttemptAnswers",
                AnswerColumns, "TestAttemptId=?"
                        + " AND QuestionId='" + question_id + "'", new String[]{String.valueOf(attemptID)}, null, null, "TestAttemptId");

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELAnswer answerInfo = cursorToAnswerInfo(cursor);
                answerdList.add(answerInfo);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return answerdList;
    }

    /**
     * Returns the last option matching quiz and AnswerId, or a blank ELoptions (empty answer text,
     * no fraction) when none match, such as a blank that was never answered. The result is never
     * null.
     */
    public ELoptions getFractionByAnswerID(Integer quiz_id, Integer answer_id) {
        ELoptions option = new ELoptions();
        option.setAnswerText("");

        Cursor cursor = database.query("QuizOptions",
                OptionsColumns, "quizId = " + quiz_id
                        + " AND AnswerId='" + answer_id + "'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                option = cursorToOptionInfo(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return option;
    }

    /**
     * Finds the option of one question in one quiz whose Fraction equals Fraction_min, quoted into
     * the clause, so 1 gives Fraction='1'. The last match wins, and no match returns a blank
     * ELoptions.
     */
    public ELoptions getCorrectAnswerIdByFraction(Integer quiz_id, Integer Qs_id, Integer Fraction_min) {
        ELoptions correctOption = new ELoptions();

        Cursor cursor = database.query("QuizOptions",
                OptionsColumns, "quizId = " + quiz_id
                        + " AND OptQuestionId='" + Qs_id + "'"
                        + " AND Fraction='" + Fraction_min + "'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                correctOption = cursorToOptionInfo(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return correctOption;
    }

    /**
     * Single-object form of getQuizOnQuizID: the last quiz matching section and id, or a blank
     * ELQuiz when that quiz is not in that section.
     */
    public ELQuiz getQuizInfoBYQuizId(Integer quiz_Id, Integer section_id) {
        ELQuiz retrieveQuizInfo = new ELQuiz();

        Cursor cursor = database.query("Quiz",
                QuizColumns, "Quiz_sectionId = " + section_id
                        + " AND Quiz_id='" + quiz_Id + "'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                retrieveQuizInfo = cursorToQuizInfo(cursor);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return retrieveQuizInfo;
    }

    /**
     * Returns every answer of every attempt, ordered by _id.
     */
    public ArrayList<ELAnswer> getAnswerInfo() {
        ArrayList<ELAnswer> answerdList = new ArrayList<ELAnswer>();

        Cursor cursor = database.query("QuizAttemptAnswers",
                AnswerColumns, null, null, null, null, "_id");


        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELAnswer answerInfo = cursorToAnswerInfo(cursor);
                answerdList.add(answerInfo);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return answerdList;
    }

    /**
     * Lists attempts that are done but not yet synced: Status is anything other than 'incomplete'
     * and SyncStatus is still 'incomplete'. UpdateQuizSyncStatusFlag moves an attempt out of this
     * list.
     */
    public ArrayList<ELQuizAttempt> getAllQuizAttempts() {
        ArrayList<ELQuizAttempt> attemptList = new ArrayList<ELQuizAttempt>();

        Cursor cursor = database.query("QuizData",
                QuizAttemptColumns, "Status != 'incomplete'" + " and SyncStatus = 'incomplete'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuizAttempt attempt = new ELQuizAttempt();
                attempt = cursorToQuizAttempt(cursor);
                attemptList.add(attempt);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attemptList;
    }

    /**
     * Returns every attempt whose Status is not 'incomplete', whatever its sync state.
     */
    public ArrayList<ELQuizAttempt> getQuizAttemptsData() {
        ArrayList<ELQuizAttempt> attemptList = new ArrayList<ELQuizAttempt>();

        Cursor cursor = database.query("QuizData",
                QuizAttemptColumns, "Status != 'incomplete'", null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELQuizAttempt attempt = new ELQuizAttempt();
                attempt = cursorToQuizAttempt(cursor);
                attemptList.add(attempt);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attemptList;
    }

    /**
     * Maps a QuizQuestions row. Only QuestionId is read as an int; grade, file size and the rest
     * stay strings. Columns are found by name, so it works both with the QuetionsColumns
     * projection and with SELECT *.
     */
    public ELquestion cursorToQuestiosInfo(Cursor cursor) {
        ELquestion question = new ELquestion();

        int indexQuestionID = cursor.getColumnIndex("QuestionId");
        int indexQuestionText = cursor.getColumnIndex("QuestionText");
        int indexGrade = cursor.getColumnIndex("Grade");
        int indexQuestionType = cursor.getColumnIndex("QuestionType");
        int indexQuestionDesc = cursor.getColumnIndex("QuestionDesc");
        int indexQuestionCateogry = cursor.getColumnIndex("QueCateogory");
        int indexQuestionFileUrl = cursor.getColumnIndex("QueFileUrl");
        int indexQuestionStreamUrl = cursor.getColumnIndex("QueStramUrl");
        int indexQuestionFileName = cursor.getColumnIndex("QueFileName");
        int indexQuestionFileSize = cursor.getColumnIndex("QueFileSize");
        int indexGeneralFeedBack = cursor.getColumnIndex("feedback");

        int Questionid = cursor.getInt(indexQuestionID);
        String QuestionText = cursor.getString(indexQuestionText);
        String QuestionGrade = cursor.getString(indexGrade);
        String QuestionType = cursor.getString(indexQuestionType);
        String QuestionDesc = cursor.getString(indexQuestionDesc);
        String QuestionCategory = cursor.getString(indexQuestionCateogry);
        String QuestionFileUrl = cursor.getString(indexQuestionFileUrl);
        String QuestionStreamUrl = cursor.getString(indexQuestionStreamUrl);
        String QuestionFileName = cursor.getString(indexQuestionFileName);
        String QuestionFileSize = cursor.getString(indexQuestionFileSize);
        String QuestionFeedBack = cursor.getString(indexGeneralFeedBack);

        question.setQuestionId(Questionid);
        question.setQuestionText(QuestionText);
        question.setQuestionGrade(QuestionGrade);
        question.setQuestionType(QuestionType);
        question.setQuestionDESC(QuestionDesc);
        question.setQuestionCateogory(QuestionCategory);
        question.setQuestionFileUrl(QuestionFileUrl);
        question.setQuestionStreamUrl(QuestionStreamUrl);
        question.setQuestionFileName(QuestionFileName);
        question.setQuestionFileSize(QuestionFileSize);
        question.setQuestionGeneralFeedBack(QuestionFeedBack);

        return question;
    }

    /**
     * Maps a vehicle question row by column name: the id as an int and the text as a string.
     */
    public ELVehiclQuestion cursorToVehicleQuestiosInfo(Cursor cursor) {
        ELVehiclQuestion question = new ELVehiclQuestion();

        int indexQuestionID = cursor.getColumnIndex("VeQuestionId");
        int indexQuestionText = cursor.getColumnIndex("VeQuestionText");

        int Questionid = cursor.getInt(indexQuestionID);
        String QuestionText = cursor.getString(indexQuestionText);

        question.setVehicleQuestionId(Questionid);
        question.setVehicleQuestionText(QuestionText);

        return question;
    }


    /**
     * Maps a Section row. fileSize is read as an int, section_ISFree and section_Price as strings,
     * and Section_display_order is not copied.
     */
    public ELSection cursorToSectionInfo(Cursor cursor) {
        ELSection section = new ELSection();
        int indexSectionID = cursor.getColumnIndex("section_id");
        int indexSectionName = cursor.getColumnIndex("section_name");
        int indexSectionDesc = cursor.getColumnIndex("section_DESC");
        int indexisFree = cursor.getColumnIndex("section_ISFree");
        int indexPrice = cursor.getColumnIndex("section_Price");
        int indexSectionURL = cursor.getColumnIndex("section_fileUrl");
        int indexSectionImage_name = cursor.getColumnIndex("fileName");
        int indexSectionImage_Size = cursor.getColumnIndex("fileSize");
        int indexSectionUpDateDate = cursor.getColumnIndex("sectionDate");
        int indexSectionSubTitle = cursor.getColumnIndex("sectionSubTitle");

        int sectionId = cursor.getInt(indexSectionID);
        String sectionName = cursor.getString(indexSectionName);
        String sectionDesc = cursor.getString(indexSectionDesc);
        String sectionisFree = cursor.getString(indexisFree);
        String sectionPrice = cursor.getString(indexPrice);
        String sectionURL = cursor.getString(indexSectionURL);
        String sectionurlName = cursor.getString(indexSectionImage_name);
        int sectionurlsize = cursor.getInt(indexSectionImage_Size);
        String sectionUPDate = cursor.getString(indexSectionUpDateDate);
        String sectionSubTitle = cursor.getString(indexSectionSubTitle);

        section.setSection_id(sectionId);
        section.setSection_name(sectionName);
        section.setSection_desc(sectionDesc);
        section.setSection_is_free(sectionisFree);
        section.setSection_price(sectionPrice);
        section.setSection_url(sectionURL);
        section.setSection_image_name(sectionurlName);
        section.setSection_image_size(sectionurlsize);
        section.setSection_date(sectionUPDate);
        section.setSection_subTitle(sectionSubTitle);


        return section;
    }

    /**
     * Maps a QuizData row. QuizAttemptId stays a string, while user, quiz and section ids come
     * back as ints; for a row inserted with userId "15", getInt yields 15. Is_practice_attempt is
     * stored in the entity's practice-test field.
     */
    public ELQuizAttempt cursorToQuizAttempt(Cursor cursor) {
        ELQuizAttempt attempt = new ELQuizAttempt();
        int indextUserID = cursor.getColumnIndex("userId");
        int indexSectionID = cursor.getColumnIndex("sectionId");
        int indext_quiz_ID = cursor.getColumnIndex("quizId");
        int indext_quiz_attempt_ID = cursor.getColumnIndex("QuizAttemptId");
        int indext_quiz_status = cursor.getColumnIndex("Status");
        int indext_QuizSyncStatus = cursor.getColumnIndex("SyncStatus");
        int indext_date_added = cursor.getColumnIndex("DateAdded");
        int indext_ISPractice_attempt = cursor.getColumnIndex("Is_practice_attempt");
        int indext_quiz_time = cursor.getColumnIndex("quizTime");

        int user_id = cursor.getInt(indextUserID);
        int sectionid = cursor.getInt(indexSectionID);
        int quiz_id = cursor.getInt(indext_quiz_ID);
        String quiz_attempt_id = cursor.getString(indext_quiz_attempt_ID);
        String quiz_status = cursor.getString(indext_quiz_status);
        String quiz_sync_Status = cursor.getString(indext_QuizSyncStatus);
        String quiz_add_date = cursor.getString(indext_date_added);
        String ISPractice_attempt = cursor.getString(indext_ISPractice_attempt);
        String QuizTime = cursor.getString(indext_quiz_time);

        attempt.setUserId(user_id);
        attempt.setQuizId(quiz_id);
        attempt.setSectionId(sectionid);
        attempt.setQuiz_AttemptId(quiz_attempt_id);
        attempt.setStatus(quiz_status);
        attempt.setSyncstatus(quiz_sync_Status);
        attempt.setDateAdded(quiz_add_date);
        attempt.setIs_practice_test(ISPractice_attempt);
        attempt.setQuizTime(QuizTime);

        return attempt;
    }

    /**
     * Maps an About row: aid as an int, and subject, content and date as strings.
     */
    public ELAboutUs cursorToAboutUs(Cursor cursor) {
        ELAboutUs about = new ELAboutUs();
        int A_ID = cursor.getColumnIndex("aid");
        int A_Subject = cursor.getColumnIndex("about_subject");
        int A_Content = cursor.getColumnIndex("about_content");
        int A_date = cursor.getColumnIndex("about_date");


        int about_id = cursor.getInt(A_ID);
        String about_subj = cursor.getString(A_Subject);
        String about_content = cursor.getString(A_Content);
        String about_Date = cursor.getString(A_date);


        about.setAbout_id(about_id);
        about.setAbout_subject(about_subj);
        about.setAbout_content(about_content);
        about.setAbout_date(about_Date);

        return about;
    }

    /**
     * Maps a bundle row; bundle_id becomes the id and price stays a string.
     */
    public ElBundleData cursorToBundleInfo(Cursor cursor) {
        ElBundleData bundleData = new ElBundleData();
        int B_ID = cursor.getColumnIndex("bundle_id");
        int B_NAME = cursor.getColumnIndex("bundle_name");
        int B_PRICE = cursor.getColumnIndex("price");


        int bund_id = cursor.getInt(B_ID);
        String B_name = cursor.getString(B_NAME);
        String B_prcie = cursor.getString(B_PRICE);


        bundleData.setId(bund_id);
        bundleData.setName(B_name);
        bundleData.setPrice(B_prcie);

        return bundleData;
    }

    /**
     * Maps a Quiz_Que row: quiz and question ids as ints and the grade as a string.
     */
    public ELQuizMapping cursorToQuizMappingInfo(Cursor cursor) {
        ELQuizMapping map_quiz = new ELQuizMapping();

        int indexQuizId = cursor.getColumnIndex("quiz_id");
        int indexQuesId = cursor.getColumnIndex("que_id");
        int indexGrade = cursor.getColumnIndex("grade");

        int quizID = cursor.getInt(indexQuizId);
        int questionID = cursor.getInt(indexQuesId);
        String grade = cursor.getString(indexGrade);

        map_quiz.setQuiz_id(quizID);
        map_quiz.setQuestion_id(questionID);
        map_quiz.setQuestion_grade(grade);

        return map_quiz;
    }

    /**
     * Maps an answer row, _id included. TestId and TestAttemptId stay strings, while QuestionId
     * and AnswerId become ints.
     */
    public ELAnswer cursorToAnswerInfo(Cursor cursor) {
        ELAnswer answer = new ELAnswer();

        int idIndex = cursor.getColumnIndex("_id");
        int indexQuestionId = cursor.getColumnIndex("QuestionId");
        int indexAnswerID = cursor.getColumnIndex("AnswerId");
        int indexAnswerText = cursor.getColumnIndex("AnswerText");
        int indexTestId = cursor.getColumnIndex("TestId");
        int indexTestAttemptId = cursor.getColumnIndex("TestAttemptId");
        int indexstart_time = cursor.getColumnIndex("startTime");
        int indexAnswer_time = cursor.getColumnIndex("endTime");
        int Column_A_DATE = cursor.getColumnIndex("TestDateAdded");


        int id = cursor.getInt(idIndex);
        int question_id = cursor.getInt(indexQuestionId);
        int answer_id = cursor.getInt(indexAnswerID);
        String answer_text = cursor.getString(indexAnswerText);
        String test_id = cursor.getString(indexTestId);
        String test_attempt_id = cursor.getString(indexTestAttemptId);
        String start_time = cursor.getString(indexstart_time);
        String end_time = cursor.getString(indexAnswer_time);
        String testData = cursor.getString(Column_A_DATE);


        answer.setiId(id);
        answer.setAnsQuestionId(question_id);
        answer.setAnsAnswerId(answer_id);
        answer.setAnsAnswerText(answer_text);
        answer.setAnsTestId(test_id);
        answer.setAnsTestAttemptId(test_attempt_id);
        answer.setAnsstartTime(start_time);
        answer.setAnsEndTime(end_time);
        answer.setAnsTestAdded(testData);

        return answer;
    }

    /**
     * Maps a Temp_Test row. TEMP_TestId is read as a string, and the question, answer and both
     * positions as ints.
     */
    public ELTempAnswer cursorToTempInfo(Cursor cursor) {
        ELTempAnswer answer = new ELTempAnswer();

        int indexQuestionId = cursor.getColumnIndex("TEMP_QuestionId");
        int TempIndexAnswerText = cursor.getColumnIndex("TEMP_AnswerText");
        int Index_answerID = cursor.getColumnIndex("TEMP_AnswerId");
        int current_currentPos = cursor.getColumnIndex("TEMP_CurrQuestionPos");
        int indexQuizAttemptId = cursor.getColumnIndex("Temp_TestAttemptId");
        int index_TestID = cursor.getColumnIndex("TEMP_TestId");
        int indexstart_time = cursor.getColumnIndex("TEMP_start_time");
        int indexAnswer_time = cursor.getColumnIndex("TEMP_end_time");
        int Column_A_DATE = cursor.getColumnIndex("TEMP_DateAdded");
        int Question_pos = cursor.getColumnIndex("TEMP_QuestionPos");


        int question_id = cursor.getInt(indexQuestionId);
        String temp_answer_text = cursor.getString(TempIndexAnswerText);
        int answer_id = cursor.getInt(Index_answerID);
        int currentPos_sta = cursor.getInt(current_currentPos);
        String quiz_attempt_id = cursor.getString(indexQuizAttemptId);
        String quiz_id = cursor.getString(index_TestID);
        String start_time = cursor.getString(indexstart_time);
        String end_time = cursor.getString(indexAnswer_time);
        String testData = cursor.getString(Column_A_DATE);
        int question_Pos = cursor.getInt(Question_pos);


        answer.setTempQuestionId(question_id);
        answer.setTempAnswerText(temp_answer_text);
        answer.setTempAnswerId(answer_id);
        answer.setTempCurrentPos(currentPos_sta);
        answer.setTempTestId(quiz_id);
        answer.setTempTestAttemptId(quiz_attempt_id);
        answer.setTempstartTime(start_time);
        answer.setTempEndTime(end_time);
        answer.setTempTestAdded(testData);
        answer.setTempQuestionPos(question_Pos);

        return answer;
    }

    /**
     * Maps a QuizOptions row. Fraction and answer_order come back as strings, in the form
     * getString renders them, and the question, answer and quiz ids as ints.
     */
    public ELoptions cursorToOptionInfo(Cursor cursor) {
        ELoptions loptions = new ELoptions();

        int indexQuestionId = cursor.getColumnIndex("OptQuestionId");
        int indexID = cursor.getColumnIndex("AnswerId");
        int indexText = cursor.getColumnIndex("AnswerText");
        int indexFraction = cursor.getColumnIndex("Fraction");
        int indexOrder = cursor.getColumnIndex("answer_order");
        int indexFileUrl = cursor.getColumnIndex("OptFileUrl");
        int indexStreamUrl = cursor.getColumnIndex("OptStramUrl");
        int indexFileName = cursor.getColumnIndex("OptFileName");
        int indexFileSize = cursor.getColumnIndex("OptFileSize");
        int indexFeedback = cursor.getColumnIndex("AnsFeedBack");
        int indexQuizId = cursor.getColumnIndex("quizId");

        int Option_QuestionId = cursor.getInt(indexQuestionId);
        int Option_AnswerId = cursor.getInt(indexID);
        String Option_Text = cursor.getString(indexText);
        String Option_Fraction = cursor.getString(indexFraction);
        String Option_Order = cursor.getString(indexOrder);
        String Option_Fileurl = cursor.getString(indexFileUrl);
        String Option_Streamurl = cursor.getString(indexStreamUrl);
        String Option_FileName = cursor.getString(indexFileName);
        String Option_FileSize = cursor.getString(indexFileSize);
        String Option_Feedback = cursor.getString(indexFeedback);
        int Option_QzuizId = cursor.getInt(indexQuizId);

        loptions.setQuestionId(Option_QuestionId);
        loptions.setAnswerId(Option_AnswerId);
        loptions.setAnswerText(Option_Text);
        loptions.setFraction(Option_Fraction);
        loptions.setAnswerOrder(Option_Order);
        loptions.setAnswerFileUrl(Option_Fileurl);
        loptions.setAnswerStreamUrl(Option_Streamurl);
        loptions.setAnswerFileName(Option_FileName);
        loptions.setAnswerFileSize(Option_FileSize);
        loptions.setAnswerFeedback(Option_Feedback);
        loptions.setQuizId(Option_QzuizId);

        return loptions;
    }

    /**
     * Maps a grade band; both grade bounds, the feedback and the colours stay strings, and only
     * the quiz id is an int.
     */
    public ELCriteria cursorToQuizCriteria(Cursor cursor) {
        ELCriteria criteria = new ELCriteria();

        int indexFromGrade = cursor.getColumnIndex("from_grade");
        int indexToGrade = cursor.getColumnIndex("to_grade_range");
        int indexFeedBack = cursor.getColumnIndex("Criteria_quiz_feedback");
        int indexCl_Name = cursor.getColumnIndex("color_name");
        int indexCl_Code = cursor.getColumnIndex("color_code");
        int indexQuizId = cursor.getColumnIndex("criteria_QuizID");

        String fromGrade = cursor.getString(indexFromGrade);
        String to_grade_range = cursor.getString(indexToGrade);
        String Criteria_feedback = cursor.getString(indexFeedBack);
        String Criteria_cl_name = cursor.getString(indexCl_Name);
        String Criteria_cl_code = cursor.getString(indexCl_Code);
        int quizId = cursor.getInt(indexQuizId);


        criteria.setCriteria_from_grade(fromGrade);
        criteria.setCriteria_to_grade_range(to_grade_range);
        criteria.setCriteria_quiz_feedback(Criteria_feedback);
        criteria.setCriteria_color_name(Criteria_cl_name);
        criteria.setCriteria_color_code(Criteria_cl_code);
        criteria.setCriteria_quiz_id(quizId);


        return criteria;
    }

    /**
     * Maps a vehicle option, including its v_id as the option id.
     */
    public ELVehicleOption cursorToVehicleOptionInfo(Cursor cursor) {
        ELVehicleOption voption = new ELVehicleOption();

        int idIndex = cursor.getColumnIndex("v_id");

        int indexQuestionId = cursor.getColumnIndex("VehicleOptQuestionId");
        int indexAnswer_ID = cursor.getColumnIndex("VehicleAnswerId");
        int indexText = cursor.getColumnIndex("VehicleAnswerText");

        int Option_id = cursor.getInt(idIndex);
        int Option_QuestionId = cursor.getInt(indexQuestionId);
        int Option_AnswerId = cursor.getInt(indexAnswer_ID);
        String Option_Text = cursor.getString(indexText);


        voption.setVehicleOId(Option_id);
        voption.setVehicleOptionAnswerId(Option_AnswerId);
        voption.setVehicleOptionQId(Option_QuestionId);
        voption.setVehicleOptionQuestionText(Option_Text);

        return voption;
    }

    /**
     * Maps a profile row: user_id as an int and every other field as a string.
     */
    public ELUserInfo cursorToUserInfo(Cursor cursor) {
        ELUserInfo us = new ELUserInfo();

        int Uid = cursor.getColumnIndex("user_id");
        int indexUserName = cursor.getColumnIndex("userName");
        int Ulname = cursor.getColumnIndex("LastName");
        int Uemail = cursor.getColumnIndex("Email");
        int U_Phone = cursor.getColumnIndex("Phone");
        int U_status = cursor.getColumnIndex("status");
        int Utime = cursor.getColumnIndex("timeZone");
        int U_pic = cursor.getColumnIndex("ProfilePic");


        int U_id = cursor.getInt(Uid);
        String U_name = cursor.getString(indexUserName);
        String Ulast_name = cursor.getString(Ulname);
        String email = cursor.getString(Uemail);
        String phone = cursor.getString(U_Phone);
        String status = cursor.getString(U_status);
        String timezone = cursor.getString(Utime);
        String profilePic = cursor.getString(U_pic);


        us.setUserId(U_id);
        us.setUserName(U_name);
        us.setLastName(Ulast_name);
        us.setEmail(email);
        us.setPhoneNumber(phone);
        us.setStatus(status);
        us.setTimeZone(timezone);
        us.setProfilePic(profilePic);

        return us;
    }

    /**
     * Maps a Quiz row. Only Quiz_id, Quiz_sectionId and display_order are read as ints; flags,
     * times, points and the random count stay strings as stored.
     */
    public ELQuiz cursorToQuizInfo(Cursor cursor) {
        ELQuiz quiz = new ELQuiz();

        int indexQuiz_id = cursor.getColumnIndex("Quiz_id");
        int indexQuiz_sec_id = cursor.getColumnIndex("Quiz_sectionId");
        int indexQuiz_name = cursor.getColumnIndex("quiz_name");
        int indexQuiz_Desc = cursor.getColumnIndex("quiz_DESC");
        int indexQuiz_alwayFree = cursor.getColumnIndex("Quiz_alwaysFree");
        int indexQuiz_timeOpen = cursor.getColumnIndex("Quiz_timeOpen");
        int indexQuiz_timeClose = cursor.getColumnIndex("Quiz_time_close");
        int indexQuiz_UpDated_date = cursor.getColumnIndex("Quiz_updated_Date");
        int indexQuiz_Total_point = cursor.getColumnIndex("Quiz_total_point");
        int indexQuiz_timeLimitt = cursor.getColumnIndex("Quiz_time_limit");
        int indexQuiz_timerSetting = cursor.getColumnIndex("Quiz_timer_setting");
        int indexQuiz_DisplayScore = cursor.getColumnIndex("Quiz_display_score");
        int indexQuiz_showfeedback = cursor.getColumnIndex("Quiz_show_feedback");
        int indexQuiz_showUserAns = cursor.getColumnIndex("Quiz_show_user_ans");
        int indexQuiz_showresult = cursor.getColumnIndex("Quiz_show_result");
        int indexQuiz_Instance_quiz = cursor.getColumnIndex("Quiz_instant_feedback_quiz");
        int indexQuiz_is_Practice_test = cursor.getColumnIndex("Quiz_is_practice_test");
        int indexQuiz_allow_random_Question = cursor.getColumnIndex("Allow_random_question");
        int indexQuiz_allow_random_count = cursor.getColumnIndex("Allow_random_que_count");
        int indexQuiz_default_is_pracetice_test = cursor.getColumnIndex("default_is_practice_test");
        int indexQuiz_display_order = cursor.getColumnIndex("display_order");


        int quiz_id = cursor.getInt(indexQuiz_id);
        int quiz_sec_id = cursor.getInt(indexQuiz_sec_id);
        String quiz_name = cursor.getString(indexQuiz_name);
        String quiz_Desc = cursor.getString(indexQuiz_Desc);
        String quiz_always_free = cursor.getString(indexQuiz_alwayFree);
        String quiz_time_open = cursor.getString(indexQuiz_timeOpen);

        String quiz_time_closed = cursor.getString(indexQuiz_timeClose);
        String quiz_update_Date = cursor.getString(indexQuiz_UpDated_date);
        String quiz_TotalPoint = cursor.getString(indexQuiz_Total_point);
        String quiz_timeLimit = cursor.getString(indexQuiz_timeLimitt);

        String quiz_timeSetting = cursor.getString(indexQuiz_timerSetting);
        String quiz_DisPlayScore = cursor.getString(indexQuiz_DisplayScore);
        String quiz_feedback = cursor.getString(indexQuiz_showfeedback);
        String quiz_ShowAnswer = cursor.getString(indexQuiz_showUserAns);

        String quiz_ShowResult = cursor.getString(indexQuiz_showresult);
        String quiz_instance_feedbackQuiz = cursor.getString(indexQuiz_Instance_quiz);
        String quiz_is_practice_test = cursor.getString(indexQuiz_is_Practice_test);
        String quiz_allow_random_questions = cursor.getString(indexQuiz_allow_random_Question);
        String quiz_allow_randoem_count = cursor.getString(indexQuiz_allow_random_count);
        String quiz_defult_is_practice_test = cursor.getString(indexQuiz_default_is_pracetice_test);
        int quiz_display_Order = cursor.getInt(indexQuiz_display_order);


        quiz.setQuiz_id(quiz_id);
        quiz.setQuiz_section_id(quiz_sec_id);
        quiz.setQuiz_name(quiz_name);
        quiz.setQuiz_desc(quiz_Desc);
        quiz.setQuiz_alwaysFree(quiz_always_free);
        quiz.setQuiz_timeOpen(quiz_time_open);

        quiz.setQuiz_timeClose(quiz_time_closed);
        quiz.setQuiz_UpdatedDate(quiz_update_Date);
        quiz.setQuiz_TotalPoint(quiz_TotalPoint);
        quiz.setQuiz_TimeLimit(quiz_timeLimit);

        quiz.setQuiz_TimeerSetting(quiz_timeSetting);
        quiz.setQuiz_DisplayScore(quiz_DisPlayScore);
        quiz.setQuiz_Show_feedback(quiz_feedback);
        quiz.setQuiz_Show_user_ans(quiz_ShowAnswer);

        quiz.setQuiz_Show_result(quiz_ShowResult);
        quiz.setQuiz_instace_feedback_quiz(quiz_instance_feedbackQuiz);
        quiz.setQuiz_is_practice_test(quiz_is_practice_test);
        quiz.setQuiz_allow_random_question(quiz_allow_random_questions);

        quiz.setQuiz_random_question_count(quiz_allow_randoem_count);
        quiz.setQuiz_default_is_pracetice_test(quiz_defult_is_practice_test);
        quiz.setQuiz_display_order(quiz_display_Order);


        return quiz;
    }


    /**
     * Returns the options whose AnswerId equals the parsed id, with no quiz or question filter, so
     * matching options from different quizzes all appear.
     */
    public ArrayList<ELoptions> getAnswerOnQuestionID(String answer_id) {
        ArrayList<ELoptions> optionList = new ArrayList<ELoptions>();
        Integer ans_id_Int = Integer.parseInt(answer_id);

        Cursor cursor = database.query("QuizOptions",
                OptionsColumns, "AnswerId = " + ans_id_Int, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELoptions loption = cursorToOptionInfo(cursor);
                optionList.add(loption);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return optionList;
    }

    /**
     * question_id is parsed and matched against TEMP_QuestionId. It must be a numeric string, or
     * parseInt throws NumberFormatException before any query. quiz_attemp_id is bound.
     */
    public ArrayList<ELTempAnswer> getTempAnswerOnQuestionId(Integer current_pos_id, String question_id, Integer Test_id, String quiz_attemp_id) {
        ArrayList<ELTempAnswer> temp_answerList = new ArrayList<ELTempAnswer>();
        Integer question_id_Int = Integer.parseInt(question_id);

        // Four filters narrow the rows: question, quiz (TEMP_TestId), current position and
        // attempt. Only the attempt id is bound; the others are spliced in.
        Cursor cursor = database.query("Temp_Test",
                TempAnswerColumns, "TEMP_QuestionId = " + question_id_Int + " AND "
                        + "TEMP_TestId='" + Test_id + "'"
                        + " AND TEMP_CurrQuestionPos='" + current_pos_id + "'"
                        + " AND Temp_TestAttemptId=?",
                new String[]{String.valueOf(quiz_attemp_id)}, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELTempAnswer tempAnswer = cursorToTempInfo(cursor);
                temp_answerList.add(tempAnswer);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return temp_answerList;
    }

    /**
     * Deletes an attempt's stored answers for one question of one test and returns how many rows
     * went; 0 means none were stored. Calling it before InsertQuizAttemptAnswer replaces a
     * question's answers instead of adding to them.
     */
    public int deleteTestAttemptAnswersOnAID(String attemptID, Integer question_id, Integer Test_id) {

        return database.delete("QuizAttemptAnswers", "TestAttemptId=?"
                + " AND TestId='" + Test_id + "'"
                + " AND QuestionId='" + question_id + "'", new String[]{String.valueOf(attemptID)});
    }

    /**
     * Returns all stored answers of an attempt for one question; several rows come back when
     * several answers were inserted for it.
     */
    public ArrayList<ELAnswer> getSurveyAttemptAnswersBYAID(String attemptId, Integer questionId) {
        ArrayList<ELAnswer> attempt_AnsList = new ArrayList<ELAnswer>();

        Cursor cursor = database.query("QuizAttemptAnswers",
                AnswerColumns, "TestAttemptId = ? AND QuestionId ='" + questionId + "'", new String[]{String.valueOf(attemptId)}, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELAnswer answerInfo = cursorToAnswerInfo(cursor);
                attempt_AnsList.add(answerInfo);
                cursor.moveToNext();
            }
        }

        // make sure to close the cursor
        cursor.close();
        return attempt_AnsList;
    }

    /**
     * Deletes one quiz of a section, with section_ID bound and quiz_ID quoted. Its options, links
     * and grade bands stay until deleteQuizOptionID, deleteQuizMappingID and deleteQuizCriteriaID
     * remove them.
     */
    public int deleteQuizBYID(String section_ID, Integer quiz_ID) {

        return database.delete("Quiz", "Quiz_sectionId=?" + " AND Quiz_id='" + quiz_ID + "'", new String[]{String.valueOf(section_ID)});
    }

    /**
     * Removes every question link of one quiz; the questions themselves remain in QuizQuestions.
     */
    public int deleteQuizMappingID(Integer quiz_ID) {

        return database.delete("Quiz_Que", "quiz_id='" + quiz_ID + "'", null);
    }

    /**
     * Removes every grade band of one quiz and returns how many went.
     */
    public int deleteQuizCriteriaID(Integer quiz_ID) {

        return database.delete("QUIZCriteria", "criteria_QuizID='" + quiz_ID + "'", null);
    }

    /**
     * Returns the sections whose section_id matches the bound string, as full ELSection objects.
     */
    public ArrayList<ELSection> getSectionName(String section_ID) {
        ArrayList<ELSection> sectionList = new ArrayList<ELSection>();

        Cursor cursor = database.query("Section",
                SectionColumns, "section_id=?", new String[]{String.valueOf(section_ID)}, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELSection sectioninfo = cursorToSectionInfo(cursor);
                sectionList.add(sectioninfo);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return sectionList;
    }

    public int deleteQuizOptionID(Integer quiz_ID) {

        // Removes every option of one quiz, across all its questions.
        return database.delete("QuizOptions", "quizId='" + quiz_ID + "'", null);
    }

    public int deleteSectionOnID(Integer sectionId) {

        // Removes only the section row; its quizzes are deleted separately through deleteQuizBYID.
        return database.delete("Section", "section_id='" + sectionId + "'", null);
    }

    /**
     * Returns every stored answer of one attempt, in table order.
     */
    public ArrayList<ELAnswer> getQuizAttemptAnswers(String quizAttemptId) {
        ArrayList<ELAnswer> answerList = new ArrayList<ELAnswer>();

        Cursor cursor = database.query("QuizAttemptAnswers",
                AnswerColumns, "TestAttemptId = ?", new String[]{String.valueOf(quizAttemptId)}, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELAnswer answer = cursorToAnswerInfo(cursor);
                answerList.add(answer);
                cursor.moveToNext();

            }


        }

        // make sure to close the cursor
        cursor.close();
        return answerList;
    }

    /**
     * Returns the scratch answers of an attempt at one question position; several rows come back
     * when several answers were saved there.
     */
    public ArrayList<ELTempAnswer> getTempAnswerByPosition(String quizAttemptId, Integer question_pos) {
        ArrayList<ELTempAnswer> tempAnswerList = new ArrayList<ELTempAnswer>();

        Cursor cursor = database.query("Temp_Test",
                TempAnswerColumns, "Temp_TestAttemptId = ?" + " AND TEMP_QuestionPos ='" + question_pos + "'", new String[]{String.valueOf(quizAttemptId)}, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELTempAnswer tempAnswer = cursorToTempInfo(cursor);
                tempAnswerList.add(tempAnswer);
                cursor.moveToNext();

            }


        }

        // make sure to close the cursor
        cursor.close();
        return tempAnswerList;
    }

    /**
     * Narrows getTempAnswerByPosition to one answer id, so an empty list means that option is not
     * recorded at that position.
     */
    public ArrayList<ELTempAnswer> getTempAnswerBYAnswerId(String quizAttemptId, Integer quiz_pos, Integer answer_id) {
        ArrayList<ELTempAnswer> tempAnswerList = new ArrayList<ELTempAnswer>();

        Cursor cursor = database.query("Temp_Test",
                TempAnswerColumns, "Temp_TestAttemptId = ?"
                        + " AND TEMP_QuestionPos ='" + quiz_pos + "'"
                        + " AND TEMP_AnswerId ='" + answer_id + "'"
                , new String[]{String.valueOf(quizAttemptId)}, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ELTempAnswer tempAnswer = cursorToTempInfo(cursor);
                tempAnswerList.add(tempAnswer);
                cursor.moveToNext();

            }


        }

        // make sure to close the cursor
        cursor.close();
        return tempAnswerList;
    }

    /**
     * Returns the number of Temp_Test rows for an attempt, question and quiz, or 0 when there are
     * none. The result is a count, not a yes/no flag.
     */
    public Integer isTestAttemptPresent(String quizAttId, Integer QueId, Integer quizId) {
        Integer isValueAvailable = 0;
        dbHelper.getReadableDB();
        Cursor cursor = database.query("Temp_Test", TempAnswerColumns, "Temp_TestAttemptId = ? AND TEMP_QuestionId"
                + " ='" + QueId + "' AND TEMP_TestId ='" + quizId + "'", new String[]{String.valueOf(quizAttId)}, null, null, null);
        if (cursor != null) {
            int count = cursor.getCount();
            if (count > 0) {
                isValueAvailable = count;
            } else {
                isValueAvailable = 0;
            }

        }
        cursor.close();
        return isValueAvailable;
    }


    public Boolean isQuestionPresent(Integer Qid) {
        dbHelper.getReadableDB();
        // The id is quoted into the clause, so question 5 is matched as QuestionId='5'.
        Cursor cursor = database.query("QuizQuestions", QuetionsColumns, "QuestionId = " + "'" + Qid + "'", null, null, null, null);
        boolean isValueAvailable = false;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isValueAvailable = true;
            } else {
                isValueAvailable = false;
            }

        }
        cursor.close();
        return isValueAvailable;
    }

    /**
     * Returns true when a Section row has this section_id.
     */
    public Boolean isSectionPresent(Integer Sid) {
        dbHelper.getReadableDB();
        Cursor cursor = database.query("Section", SectionColumns, "section_id = " + "'" + Sid + "'", null, null, null, null);
        boolean isValueAvailable = false;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isValueAvailable = true;
            } else {
                isValueAvailable = false;
            }

        }
        cursor.close();
        return isValueAvailable;
    }

    /**
     * Returns true when a Quiz row has this Quiz_id, whatever section it belongs to.
     */
    public Boolean isQuizPresent(Integer quizId) {
        dbHelper.getReadableDB();
        Cursor cursor = database.query("Quiz", QuizColumns, "Quiz_id = " + "'" + quizId + "'", null, null, null, null);
        boolean isValueAvailable = false;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isValueAvailable = true;
            } else {
                isValueAvailable = false;
            }

        }
        cursor.close();
        return isValueAvailable;
    }

    /**
     * Runs the same check as isQuestionPresent: it looks in QuizQuestions for a row whose
     * QuestionId equals Aid.
     */
    public Boolean isAnswerPresent(Integer Aid) {
        dbHelper.getReadableDB();
        Cursor cursor = database.query("QuizQuestions", QuetionsColumns, "QuestionId = " + "'" + Aid + "'", null, null, null, null);
        boolean isValueAvailable = false;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isValueAvailable = true;
            } else {
                isValueAvailable = false;
            }

        }
        cursor.close();
        return isValueAvailable;
    }


    /**
     * Rewrites the answer matched by attempt and oldQues_id and can move it to question Qs_id in
     * the same step; oldQues_id 4 with Qs_id 4 just updates the answer fields in place. TestId is
     * not written, so it keeps its inserted value. Returns the changed-row count.
     */
    public long UpdateTestAttemptAnswer(Integer oldQues_id, String Attpmt_id, Integer Qs_id, Integer Ans_id, String Ans_text, String start_time,
                                        String end_time) {
        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("QuestionId", Qs_id);
        cv.put("TestAttemptId", Attpmt_id);
        cv.put("AnswerId", Ans_id);
        cv.put("AnswerText", Ans_text);
        cv.put("startTime", start_time);
        cv.put("endTime", end_time);
        cv.put("TestDateAdded", end_time);
        long id = database.update("QuizAttemptAnswers", cv,
                "TestAttemptId=?"
                        + " AND QuestionId='" + oldQues_id + "'", new String[]{String.valueOf(Attpmt_id)});
        return id;
    }

    /**
     * Rewrites the scratch answers at one question position of an attempt. If several rows share
     * that position, they all get the same question, answer and times. TEMP_CurrQuestionPos and
     * TEMP_TestId are not touched.
     */
    public long UpdateTempAttemptAnswer(Integer currentPos, String Attpmt_id, Integer Qs_id, Integer Ans_id, String Ans_text, String start_time,
                                        String end_time) {
        // Save values in the cv first
        ContentValues cv = new ContentValues();
        cv.put("TEMP_QuestionId", Qs_id);
        cv.put("Temp_TestAttemptId", Attpmt_id);
        cv.put("TEMP_AnswerId", Ans_id);
        cv.put("TEMP_AnswerText", Ans_text);
        cv.put("TEMP_start_time", start_time);
        cv.put("TEMP_end_time", end_time);
        cv.put("TEMP_DateAdded", end_time);
        long id = database.update("Temp_Test", cv,
                "Temp_TestAttemptId=?"
                        + " AND TEMP_QuestionPos='" + currentPos + "'", new String[]{String.valueOf(Attpmt_id)});
        return id;
    }
}
