/*
 * Defines and opens the app's local SQLite store, a file named quizapp.db at schema version 8,
 * with tables for quiz questions, options, attempts, sections, profile, vehicle data and error
 * logs. Each table and column name is a public string constant, and the create-table statements
 * that onCreate runs are built from those constants, so renaming one changes only newly created
 * databases. getWritableDB and getReadableDB go through SQLiteOpenHelper, which runs onCreate or
 * onUpgrade against the stored version. openDataBase instead copies the bundled quiz.db asset into
 * the databases folder when the file is missing, then opens it directly. The constructor stores
 * its context in a static field that every instance shares and that the copy and path methods
 * read.
 */
package soldatia.com.learnerspermit.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * Subclass of Android's SQLiteOpenHelper: the framework calls onCreate or onUpgrade the first time
 * getWritableDB or getReadableDB needs the file, comparing its stored version with
 * DATABASE_VERSION.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * File name inside the app's databases folder, used by the helper, by getDatabasePath and by
     * openDataBase; Asset_NAME below is the bundled source file that CopyDataBaseFromAsset copies
     * into this name.
     */
    private static final String DATABASE_NAME = "quizapp.db";
    private static final String Asset_NAME = "quiz.db";
    /**
     * Raising this makes the helper call onUpgrade with the file's old version; onUpgrade only has
     * steps for 6 and 7, so a schema change for a new version needs its own case there.
     */
    private static final int DATABASE_VERSION = 8;
    /**
     * The slashes on both ends let dataDir + suffix + name form a full path, for example
     * <dataDir> + "/databases/" + "quizapp.db".
     */
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Static, so every instance shares it and each constructor call replaces it; getDatabasePath
     * and CopyDataBaseFromAsset read it, so they throw NullPointerException if no helper has been
     * built yet.
     */
    static Context ctx = null;

    //Quiz Questions table
    public static final String TABLE_QuizQuestions = "QuizQuestions";
    /**
     * Surrogate key that SQLite assigns through AUTOINCREMENT; QuizQuestions_QuestionId below is a
     * separate column for the question id itself.
     */
    public static final String QuizQuestions_ID = "_id";
    /**
     * Same column string as QuizAttemptAnswers_QuestionId, so a query joining the two tables must
     * qualify it with the table name.
     */
    public static final String QuizQuestions_QuestionId = "QuestionId";
    public static final String QuizQuestions_QuestionText = "QuestionText";
    public static final String QuizQuestions_Grade = "Grade";
    public static final String QuizQuestion_Type = "QuestionType";
    public static final String QuizQuestion_Desc = "QuestionDesc";
    public static final String QuizQuestion_Cateogory = "QueCateogory";
    public static final String QuizQuestion_thumb_FileUrl = "QueFileUrl";
    public static final String QuizQuestion_thumb_StreamUrl = "QueStramUrl";
    public static final String QuizQuestion_thumb_FileName = "QueFileName";
    public static final String QuizQuestion_thumb_FileSize = "QueFileSize";
    public static final String QuizQuestion_General_feedback = "feedback";

    //Quiz Options Table
    public static final String TABLE_QuizOptions = "QuizOptions";
    /**
     * Unlike most tables here, this "_id" is declared as plain INTEGER in CREATE_QuizOptions, not
     * as a primary key, so SQLite neither assigns nor enforces unique values for it.
     */
    public static final String QuizOptions_ID = "_id";
    /**
     * Same column string as QuizAttemptAnswers_AnswerId, so joins on the two tables need
     * table-qualified names.
     */
    public static final String QuizOptions_AnswerId = "AnswerId";
    public static final String QuizOptions_QuestionId = "OptQuestionId";
    public static final String QuizOptions_AnswerText = "AnswerText";
    public static final String QuizOptions_Fraction = "Fraction";
    public static final String QuizOptions_Answer_order = "answer_order";
    public static final String QuizOptions_thumb_FileUrl = "OptFileUrl";
    public static final String QuizOptions_thumb_StreamUrl = "OptStramUrl";
    public static final String QuizOptions_thumb_FileName = "OptFileName";
    public static final String QuizOptions_thumb_FileSize = "OptFileSize";
    public static final String QuizOptions_Answer_feedback = "AnsFeedBack";
    /**
     * Same column string as QuizAttempt_quizId in the QuizData table.
     */
    public static final String QuizOptions_Quiz_id = "quizId";

    //QuizAttempt Answers Table
    public static final String TABLE_QuizAttemptAnswers = "QuizAttemptAnswers";
    public static final String QuizAttemptAnswers_ID = "_id";
    public static final String QuizAttemptAnswers_AnswerId = "AnswerId";
    /**
     * Shares the string "QuestionId" with QuizQuestions_QuestionId.
     */
    public static final String QuizAttemptAnswers_QuestionId = "QuestionId";
    /**
     * Declared integer in CREATE_QuizAttemptAnswers, while the same-named column in QuizOptions is
     * text; under SQLite's type affinity, values that look like numbers are stored as integers
     * here and other text stays text.
     */
    public static final String QuizAttemptAnswers_AnswerText = "AnswerText";
    public static final String QuizAttemptAnswers_TestID = "TestId";
    /**
     * Stored as text, unlike TestId, which is integer.
     */
    public static final String QuizAttemptAnswers_TestAttemptID = "TestAttemptId";
    public static final String QuizAttemptAnswers_startTime = "startTime";
    public static final String QuizAttemptAnswers_endTime = "endTime";
    public static final String QuizAttemptAnswers_TestDateAdded = "TestDateAdded";


    //Temp Quiz Answers Table
    public static final String TABLE_Temp_Test = "Temp_Test";
    /**
     * The autoincrement key of Temp_Test is named "Temp_id" rather than "_id".
     */
    public static final String TEMP_ID = "Temp_id";
    public static final String TEMP_Test_QuestionId = "TEMP_QuestionId";
    public static final String TEMP_Test_AnswerId = "TEMP_AnswerId";
    public static final String TEMP_Test_AnswerText = "TEMP_AnswerText";
    public static final String TEMP_TestId = "TEMP_TestId";
    public static final String TEMP_TestAttemptId = "Temp_TestAttemptId";
    public static final String TEMP_start_Time = "TEMP_start_time";
    public static final String TEMP_end_Time = "TEMP_end_time";
    public static final String TEMP_TestAttemptAnswers_DateAdded = "TEMP_DateAdded";
    /**
     * Separate from TEMP_TestAnswers_CurrQuestionPos below; both are integer columns of Temp_Test.
     */
    public static final String TEMP_TestAnswers_QuestionPostion = "TEMP_QuestionPos";
    public static final String TEMP_TestAnswers_CurrQuestionPos = "TEMP_CurrQuestionPos";

    // user Profile table
    public static final String TABLE_PROFILE = "user_profile";
    public static final String profile_id = "_id";
    public static final String profile_userId = "user_id";
    public static final String profile_fname = "userName";
    public static final String profile_Lastname = "LastName";
    public static final String profile_Email = "Email";
    public static final String profile_Phone = "Phone";
    public static final String profile_status = "status";
    public static final String profile_timezone = "timeZone";
    public static final String profile_Pic = "ProfilePic";


    // Section table
    public static final String TABLE_SECTION = "Section";
    /**
     * Autoincrement row key, separate from the section_id value in SECTION_id.
     */
    public static final String SECTION_Pid = "_id";
    public static final String SECTION_id = "section_id";
    public static final String SECTION_NAME = "section_name";
    public static final String SECTION_DESC = "section_DESC";
    public static final String SECTION_IS_Free = "section_ISFree";
    public static final String SECTION_Price = "section_Price";
    public static final String SECTION_FileUrl = "section_fileUrl";
    public static final String SECTION_FileSize = "fileSize";
    public static final String SECTION_FileName = "fileName";
    public static final String SECTION_Date = "sectionDate";
    public static final String SECTION_Subtitle = "sectionSubTitle";
    /**
     * Part of CREATE_SECTION for new databases, and also added by onUpgrade to files at version 6
     * or 7, where older rows get 0.
     */
    public static final String SECTION_Display_order = "Section_display_order";


    //QUIZ TABLE
    public static final String TABLE_QUIZ = "Quiz";
    /**
     * Autoincrement row key, separate from the Quiz_id column.
     */
    public static final String QUIZ_qid = "_id";
    public static final String QUIZ_id = "Quiz_id";
    public static final String QUIZ_SectionId = "Quiz_sectionId";
    public static final String QUIZ_NAME = "quiz_name";
    public static final String QUIZ_DESC = "quiz_DESC";
    /**
     * Stored as text in CREATE_Quiz, whereas most flag-like Quiz columns further down are Integer.
     */
    public static final String QUIZ_alwaysFrees = "Quiz_alwaysFree";
    public static final String Quiz_time_Open = "Quiz_timeOpen";
    public static final String Quiz_time_Close = "Quiz_time_close";

    public static final String Quiz_updated_date = "Quiz_updated_Date";
    public static final String Quiz_total_point = "Quiz_total_point";
    public static final String Quiz_time_limit = "Quiz_time_limit";
    public static final String Quiz_timer_setting = "Quiz_timer_setting";
    public static final String Quiz_display_score = "Quiz_display_score";
    public static final String Quiz_show_feedback = "Quiz_show_feedback";
    public static final String Quiz_show_user_ans = "Quiz_show_user_ans";
    public static final String Quiz_show_result = "Quiz_show_result";
    public static final String Quiz_instant_feedback_quiz = "Quiz_instant_feedback_quiz";
    public static final String Quiz_is_practice_test = "Quiz_is_practice_test";
    public static final String Quiz_Default_is_practice_test = "default_is_practice_test";
    public static final String Quiz_Allow_random_question = "Allow_random_question";
    public static final String Quiz_Allow_random_que_count = "Allow_random_que_count";
    /**
     * Created only by CREATE_Quiz; onUpgrade adds no such column to existing Quiz tables.
     */
    public static final String Quiz_Display_order = "display_order";

    //Quiz and Question mapping table
    public static final String TABLE_Quiz_Question_mapping = "Quiz_Que";
    /**
     * Autoincrement row key of the mapping table; each row pairs one quiz_id with one que_id.
     */
    public static final String Quiz_Question_mapping_Pid = "_id";
    public static final String Quiz_Question_mapping_quiz_id = "quiz_id";
    public static final String Quiz_Question_mapping_que_id = "que_id";
    public static final String Quiz_Question_grade = "grade";

    // Quiz Data
    public static final String TABLE_QuizAttempt = "QuizData";

    /**
     * Autoincrement row key of QuizData, separate from the text column QuizAttemptId.
     */
    public static final String QuizAttempt_ID = "_id";
    public static final String QuizAttempt_userId = "userId";
    public static final String QuizAttempt_quizId = "quizId";
    public static final String QuizAttempt_sectionId = "sectionId";
    public static final String QuizAttempt_QuizAttemptId = "QuizAttemptId";
    public static final String QuizAttempt_Status = "Status";
    /**
     * Same column string as ErrorLog_SyncStatus, but QuizData declares no default for it, so
     * inserts that omit it store NULL.
     */
    public static final String QuizAttempt_SyncStatus = "SyncStatus";
    public static final String QuizAttempt_DateAdded = "DateAdded";
    public static final String QuizAttempt_Is_practice_attempt = "Is_practice_attempt";
    public static final String QuizAttempt_time = "quizTime";


    //AboutApp Section table
    public static final String TABLE_AboutUs = "About";
    /**
     * This table's autoincrement key is named "_pid", not "_id".
     */
    public static final String AboutUs_Pid = "_pid";
    public static final String AboutUs_id = "aid";
    public static final String AboutUs_subject = "about_subject";
    public static final String AboutUs_content = "about_content";
    public static final String AboutUs_date = "about_date";

    //Bundle details table
    public static final String TABLE_BundleData = "BundleData";
    public static final String Bundle_bid = "_id";
    public static final String Bundle_id = "bundle_id";
    public static final String Bundle_name = "bundle_name";
    public static final String Bundle_price = "price";

    //local error log table
    public static final String TABLE_ErrorLog = "ErrorLog";
    public static final String ErrorLog_ID = "_id";
    public static final String ErrorLog_ErrorTitle = "ErrorTitle";
    public static final String ErrorLog_ErrorDesc = "ErrorDesc";
    /**
     * CREATE_ErrorLog gives this column DEFAULT 'R', so inserts that omit it store 'R'.
     */
    public static final String ErrorLog_SyncStatus = "SyncStatus";


    //Vehicle management table
    public static final String TABLE_VehicleQuestion = "VehicleQuestions";
    /**
     * Autoincrement key of VehicleQuestions, named "ve_id".
     */
    public static final String Vehicle_ID = "ve_id";
    public static final String Vehicle_QuestionId = "VeQuestionId";
    public static final String Vehicle_QuestionText = "VeQuestionText";

    /**
     * Table name string is "vehicleSync".
     */
    public static final String TABLE_Vehicl_Sync = "vehicleSync";

    public static final String Vsync_ID = "_id";
    /**
     * The constant's column string is "VTitle", a text column in CREATE_VehicleSync.
     */
    public static final String VSync_AnsId = "VTitle";
    public static final String Vsync_AnsText = "Vsync_AnsText";
    public static final String Vsync_userId = "VSyncUserId";
    public static final String Vsync_email = "VSynEmail";
    /**
     * Defaults to 'R' in CREATE_VehicleSync, like ErrorLog_SyncStatus.
     */
    public static final String Vsync_status = "VSyncStatus";

    public static final String TABLE_VehicleOptions = "VehicleOptions";
    /**
     * Autoincrement key of VehicleOptions, named "v_id".
     */
    public static final String VehicleOpt_ID = "v_id";
    public static final String Vehicle_AnswerId = "VehicleAnswerId";
    public static final String VehicleAns_QuestionId = "VehicleOptQuestionId";
    public static final String Vehicle_AnswerText = "VehicleAnswerText";

    /**
     * Table name string is "QUIZCriteria"; its rows are keyed by criteria_id and carry a
     * criteria_QuizID integer.
     */
    public static final String TABLE_QUIZCriteria = "QUIZCriteria";
    public static final String QUIZ_Criteria_id = "criteria_id";
    /**
     * Both grade bounds are text columns, so SQL ordering on them is by string, for example '10'
     * sorts before '9' unless cast.
     */
    public static final String Criteria_to_grade_range = "to_grade_range";
    public static final String Criteria_from_grade = "from_grade";
    public static final String Criteria_quiz_feedback = "Criteria_quiz_feedback";
    public static final String Criteria_color_name = "color_name";
    public static final String Criteria_color_code = "color_code";
    public static final String Criteria_QuizID = "criteria_QuizID";


    //code for creating table Quiz Questions
    private static final String CREATE_QuizQuestions = "create table if not exists " + TABLE_QuizQuestions + "("
            + QuizQuestions_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + QuizQuestions_QuestionId + " Integer,"
            + QuizQuestions_QuestionText + " text,"
            + QuizQuestions_Grade + " text,"
            + QuizQuestion_Type + " text, "
            + QuizQuestion_Desc + " text, "
            + QuizQuestion_Cateogory + " text, "
            + QuizQuestion_thumb_FileUrl + " text, "
            + QuizQuestion_thumb_StreamUrl + " text, "
            + QuizQuestion_thumb_FileName + " text, "
            + QuizQuestion_thumb_FileSize + " Integer, "
            + QuizQuestion_General_feedback + " text);";

    /**
     * Has no INTEGER PRIMARY KEY, so SQLite's hidden rowid is the only key it creates
     * automatically for QuizOptions.
     */
    private static final String CREATE_QuizOptions = "create table if not exists " + TABLE_QuizOptions + "("
            + QuizOptions_ID + " INTEGER,"
            + QuizOptions_AnswerId + " integer,"
            + QuizOptions_QuestionId + " integer,"
            + QuizOptions_AnswerText + " text,"
            + QuizOptions_Fraction + " integer,"
            + QuizOptions_Answer_order + " integer,"
            + QuizOptions_thumb_FileUrl + " text,"
            + QuizOptions_thumb_StreamUrl + " text,"
            + QuizOptions_thumb_FileName + " text,"
            + QuizOptions_thumb_FileSize + " integer,"
            + QuizOptions_Answer_feedback + " text,"
            + QuizOptions_Quiz_id + " integer);";


    /**
     * Time columns are declared datetime, which SQLite treats as numeric affinity; it keeps no
     * separate date type.
     */
    private static final String CREATE_QuizAttemptAnswers = "create table if not exists " + TABLE_QuizAttemptAnswers + "("
            + QuizAttemptAnswers_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + QuizAttemptAnswers_QuestionId + " Integer,"
            + QuizAttemptAnswers_AnswerId + " integer,"
            + QuizAttemptAnswers_AnswerText + " integer,"
            + QuizAttemptAnswers_TestID + " integer,"
            + QuizAttemptAnswers_TestAttemptID + " text,"
            + QuizAttemptAnswers_startTime + " datetime,"
            + QuizAttemptAnswers_endTime + " datetime,"
            + QuizAttemptAnswers_TestDateAdded + " datetime);";


    //code for Temp Test table
    private static final String CREATE_Temp_QuizQuestions = "create table if not exists " + TABLE_Temp_Test + "("
            + TEMP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TEMP_Test_QuestionId + " Integer,"
            + TEMP_Test_AnswerText + " text,"
            + TEMP_Test_AnswerId + " integer,"
            + TEMP_TestAnswers_CurrQuestionPos + " integer, "
            + TEMP_TestId + " integer, "
            + TEMP_TestAttemptId + " text, "
            + TEMP_start_Time + " datetime, "
            + TEMP_end_Time + " datetime, "
            + TEMP_TestAttemptAnswers_DateAdded + " datetime, "
            + TEMP_TestAnswers_QuestionPostion + " integer);";


    //User Profile table code
    private static final String CREATE_Profile = "create table if not exists " + TABLE_PROFILE + "("
            + profile_id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + profile_userId + " Integer,"
            + profile_fname + " text,"
            + profile_Lastname + " text,"
            + profile_Email + " text, "
            + profile_Phone + " text, "
            + profile_status + " text, "
            + profile_timezone + " text, "
            + profile_Pic + " text);";


    //Create Section Table
    private static final String CREATE_SECTION = "create table if not exists " + TABLE_SECTION + "("
            + SECTION_Pid + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SECTION_id + " Integer,"
            + SECTION_NAME + " text,"
            + SECTION_DESC + " text,"
            + SECTION_IS_Free + " Integer, "
            + SECTION_Price + " text, "
            + SECTION_FileUrl + " text, "
            + SECTION_FileSize + " Integer, "
            + SECTION_FileName + " text, "
            + SECTION_Date + " text, "
            + SECTION_Subtitle + " text, "
            + SECTION_Display_order + " Integer);";


    //Create Quiz Table
    private static final String CREATE_Quiz = "create table if not exists " + TABLE_QUIZ + "("
            + QUIZ_qid + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + QUIZ_id + " Integer,"
            + QUIZ_SectionId + " Integer,"
            + QUIZ_NAME + " text,"
            + QUIZ_DESC + " text, "
            + QUIZ_alwaysFrees + " text, "
            + Quiz_time_Open + " text, "
            + Quiz_time_Close + " text, "
            + Quiz_updated_date + " text, "
            + Quiz_total_point + " text, "
            + Quiz_time_limit + " Integer, "
            + Quiz_timer_setting + " text, "
            + Quiz_display_score + " text, "
            + Quiz_show_feedback + " Integer, "
            + Quiz_show_user_ans + " Integer, "
            + Quiz_show_result + " Integer, "
            + Quiz_instant_feedback_quiz + " text, "
            + Quiz_is_practice_test + " Integer, "
            + Quiz_Allow_random_question + " Integer, "
            + Quiz_Allow_random_que_count + " Integer, "
            + Quiz_Default_is_practice_test + " Integer, "
            + Quiz_Display_order + " Integer);";


    //Create Quiz and Question Mapping Table
    private static final String CREATE_Quiz_mapping_que = "create table if not exists " + TABLE_Quiz_Question_mapping + "("
            + Quiz_Question_mapping_Pid + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + Quiz_Question_mapping_quiz_id + " Integer,"
            + Quiz_Question_mapping_que_id + " Integer,"
            + Quiz_Question_grade + " text);";

    //Create Quiz Attempt
    private static final String CREATE_QuizAttempt = "create table if not exists " + TABLE_QuizAttempt + "("
            + QuizAttempt_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + QuizAttempt_userId + " INTEGER, "
            + QuizAttempt_quizId + " INTEGER, "
            + QuizAttempt_sectionId + " Integer,"
            + QuizAttempt_QuizAttemptId + " text,"
            + QuizAttempt_Status + " text,"
            + QuizAttempt_SyncStatus + " text,"
            + QuizAttempt_DateAdded + " text, "
            + QuizAttempt_Is_practice_attempt + " text, "
            + QuizAttempt_time + " text);";

    //Create About Us table
    private static final String CREATE_AboutUs = "create table if not exists " + TABLE_AboutUs + "("
            + AboutUs_Pid + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + AboutUs_id + " INTEGER, "
            + AboutUs_subject + " text,"
            + AboutUs_content + " text,"
            + AboutUs_date + " text);";

    //create bundle table
    private static final String CREATE_BundleData = "create table if not exists " + TABLE_BundleData + "("
            + Bundle_bid + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + Bundle_id + " INTEGER, "
            + Bundle_name + " text,"
            + Bundle_price + " text);";

    //create local error log table
    private static final String CREATE_ErrorLog = "create table if not exists " + TABLE_ErrorLog + "("
            + ErrorLog_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ErrorLog_ErrorTitle + " text,"
            + ErrorLog_ErrorDesc + " text,"
            + ErrorLog_SyncStatus + " text DEFAULT 'R');";


    //Vehicle management code
    private static final String CREATE_VehicleQuestions = "create table if not exists " + TABLE_VehicleQuestion + "("
            + Vehicle_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + Vehicle_QuestionId + " Integer,"
            + Vehicle_QuestionText + " text);";

    /**
     * Both text columns are filled by callers; only VSyncStatus has a default ('R').
     */
    private static final String CREATE_VehicleSync = "create table if not exists " + TABLE_Vehicl_Sync + "("
            + Vsync_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VSync_AnsId + " text,"
            + Vsync_AnsText + " text,"
            + Vsync_userId + " text,"
            + Vsync_email + " text,"
            + Vsync_status + " text DEFAULT 'R');";

    /**
     * Autoincrement key v_id plus integer answer and question ids and the answer text.
     */
    private static final String CREATE_VehicleOption = "create table if not exists " + TABLE_VehicleOptions + "("
            + VehicleOpt_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + Vehicle_AnswerId + " Integer,"
            + VehicleAns_QuestionId + " Integer,"
            + Vehicle_AnswerText + " text);";

    /**
     * Creates from_grade before to_grade_range, the reverse of the constants' order above;
     * named-column queries are unaffected by this.
     */
    private static final String CREATE_QuizCritera = "create table if not exists " + TABLE_QUIZCriteria + "("
            + QUIZ_Criteria_id + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + Criteria_from_grade + " text, "
            + Criteria_to_grade_range + " text, "
            + Criteria_quiz_feedback + " text,"
            + Criteria_color_name + " text,"
            + Criteria_color_code + " text,"
            + Criteria_QuizID + " INTEGER);";


    /**
     * Must run before any static path or copy method, because it is what sets the shared ctx.
     */
    public SQLiteHelper(Context ctx) {
        // Passing null as the CursorFactory gives default cursors; DATABASE_VERSION is the version
        // the helper compares with the file's stored one.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        // Assigns the static field through this, so the latest constructed helper's context wins
        // for all instances.
        this.ctx = ctx;
    }

    /**
     * Called by the helper only when the file has no stored version yet; every statement uses "if
     * not exists", so a table already in the file is left as is rather than raising an error.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No statement declares a foreign key, so the order of these creates carries no dependency
        // between tables.
        db.execSQL(CREATE_QuizQuestions);
        db.execSQL(CREATE_QuizOptions);
        db.execSQL(CREATE_QuizAttemptAnswers);
        db.execSQL(CREATE_Temp_QuizQuestions);
        db.execSQL(CREATE_Profile);
        db.execSQL(CREATE_SECTION);
        db.execSQL(CREATE_Quiz);
        db.execSQL(CREATE_Quiz_mapping_que);
        db.execSQL(CREATE_QuizAttempt);
        db.execSQL(CREATE_AboutUs);
        db.execSQL(CREATE_BundleData);
        db.execSQL(CREATE_ErrorLog);
        db.execSQL(CREATE_VehicleQuestions);
        db.execSQL(CREATE_VehicleSync);
        db.execSQL(CREATE_VehicleOption);
        db.execSQL(CREATE_QuizCritera);
    }

    /**
     * Called by the helper when the stored version is lower than 8; newVersion is not read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs only the old version, under the tag "old version:".
        Log.d("old version:", oldVersion + "");
        // For example, a file at version 7 runs one ALTER; at 6 it falls into case 7 and runs the
        // same ALTER once; at 5 no case matches and nothing changes.
        switch (oldVersion) {
            case 6:
                // No break: a version-6 file also needs the version-7 step below.
            case 7:
                // ADD COLUMN with default 0 fills the new column with 0 for every existing Section
                // row.
                db.execSQL("ALTER TABLE " + TABLE_SECTION + " ADD COLUMN " + SECTION_Display_order + " Integer default 0 ");
                // Ends the chain; the helper then stores version 8 in the file.
                break;
        }
    }

    /**
     * Streams quiz.db from the APK assets into dataDir/databases/quizapp.db, creating the
     * databases folder first when needed; IOException from the asset or the file reaches the
     * caller.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        // Fails with IOException here if the asset is absent.
        InputStream myInput = ctx.getAssets().open(Asset_NAME);
        // Uses the private static getDatabasePath(), which reads the shared ctx.
        String outFileName = getDatabasePath();
        // Same folder as the path from getDatabasePath, without the file name.
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir creates only this last folder level under dataDir.
        if (!f.exists())
            f.mkdir();
        // FileOutputStream truncates any existing file at this path, so calling this method
        // directly replaces an existing database.
        OutputStream myOutput = new FileOutputStream(outFileName);
        // Copies in 1024-byte chunks; a 3000-byte asset takes reads of 1024, 1024 and 952 bytes,
        // then read returns -1 and the loop ends.
        byte buffer[] = new byte[1024];
        int length;
        // Writes only the count that read returned, so the last, shorter chunk is not padded.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Output is flushed and closed before the input stream is closed.
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Builds the path from dataDir, DB_PATH_SUFFIX and DATABASE_NAME; it needs ctx to be set.
     */
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    /**
     * Copies the asset only when the file is missing, so an existing database, with its data, is
     * kept; the returned handle is opened outside the helper, so this call runs neither onCreate
     * nor onUpgrade.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        // Calls Context.getDatabasePath(String), not this class's no-argument static method of the
        // same name.
        File dbFile = ctx.getDatabasePath(DATABASE_NAME);
        if (!dbFile.exists()) {
            try {
                // Writes to the path built by the static getDatabasePath, which is expected to
                // match dbFile.
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                // Wraps the checked IOException in an unchecked RuntimeException, so the caller
                // sees a runtime failure rather than a declared exception.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        // NO_LOCALIZED_COLLATORS skips setting up the locale collator; CREATE_IF_NECESSARY would
        // create an empty file if the path were still absent.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    SQLiteDatabase data_instance;

    /**
     * SQLiteOpenHelper opens or creates the file, running onCreate or onUpgrade on the first call,
     * and reuses the open database on later calls until it is closed.
     */
    public SQLiteDatabase getWritableDB() {
        return this.getWritableDatabase();
    }
    /**
     * Goes through the same helper path as getWritableDB, so the first call from either may run
     * onCreate or onUpgrade.
     */
    public SQLiteDatabase getReadableDB() {
        return this.getReadableDatabase();
    }




}
