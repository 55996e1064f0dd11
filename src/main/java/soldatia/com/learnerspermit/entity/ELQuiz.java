/*
 * Mutable configuration record for one quiz: Integer id, section id and display order, plus name,
 * description, open and close times, total points, time limit and a series of flag-like settings,
 * all held as strings. Fields are private, so the getters and setters are the only way in; each
 * returns or stores the value unchanged. Because flags, counts and times are text, callers decide
 * which values mean true or a number and must parse them; nothing here converts or validates.
 */
package soldatia.com.learnerspermit.entity;

public class ELQuiz {

    public String getQuiz_default_is_pracetice_test() {
        return quiz_default_is_pracetice_test;
    }

    public void setQuiz_default_is_pracetice_test(String quiz_default_is_pracetice_test) {
        this.quiz_default_is_pracetice_test = quiz_default_is_pracetice_test;
    }

    /**
     * Separate from quiz_is_practice_test; the two fields are stored and read independently, so
     * setting one never changes the other.
     */
    private String quiz_default_is_pracetice_test;

    /**
     * Boxed, so null until set; unboxing an unset value throws NullPointerException.
     */
    public Integer getQuiz_display_order() {
        return quiz_display_order;
    }

    public void setQuiz_display_order(Integer quiz_display_order) {
        this.quiz_display_order = quiz_display_order;
    }

     private String quiz_is_practice_test;
    private Integer quiz_display_order;
    /**
     * Whether random questions are allowed is a string, not a boolean; no value is interpreted
     * here.
     */
    private String quiz_allow_random_question;
    /**
     * The count is text as well; a caller needs to parse it to an integer and handle a null or
     * non-numeric value itself.
     */
    private String quiz_random_question_count;

    public String getQuiz_allow_random_question() {
        return quiz_allow_random_question;
    }

    public void setQuiz_allow_random_question(String quiz_allow_random_question) {
        this.quiz_allow_random_question = quiz_allow_random_question;
    }


    public String getQuiz_random_question_count() {
        return quiz_random_question_count;
    }

    public void setQuiz_random_question_count(String quiz_random_question_count) {
        this.quiz_random_question_count = quiz_random_question_count;
    }

    public String getQuiz_is_practice_test() {
        return quiz_is_practice_test;
    }

    public void setQuiz_is_practice_test(String quiz_is_practice_test) {
        this.quiz_is_practice_test = quiz_is_practice_test;
    }

    /**
     * Boxed id and section id; both null on a new instance.
     */
    private Integer quiz_id;
    private Integer quiz_section_id;
    private String quiz_name;


    private String quiz_desc;
    /**
     * Each of these settings is an independent string with no default, so a fresh instance returns
     * null from every getter for them.
     */
    private String quiz_alwaysFree;
    /**
     * Open and close times are kept as unparsed text, so no check that the close time follows the
     * open time is made here.
     */
    private String quiz_timeOpen;
    private String quiz_timeClose;
    private String quiz_UpdatedDate;
    /**
     * Points and time limit are strings; any numeric use requires parsing by the caller.
     */
    private String quiz_TotalPoint;
    private String quiz_TimeLimit;
    /**
     * The timer setting is stored apart from quiz_TimeLimit; nothing links the two.
     */
    private String quiz_TimeerSetting;
    private String quiz_DisplayScore;
    private String quiz_Show_feedback;
    private String quiz_Show_user_ans;
    private String quiz_Show_result;

    public String getQuiz_instace_feedback_quiz() {
        return quiz_instace_feedback_quiz;
    }

    public void setQuiz_instace_feedback_quiz(String quiz_instace_feedback_quiz) {
        this.quiz_instace_feedback_quiz = quiz_instace_feedback_quiz;
    }

    /**
     * Like the other flags, stored as given with no interpretation.
     */
    private String quiz_instace_feedback_quiz;

    public Integer getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(Integer quiz_id) {
        this.quiz_id = quiz_id;
    }

    public Integer getQuiz_section_id() {
        return quiz_section_id;
    }

    public void setQuiz_section_id(Integer quiz_section_id) {
        this.quiz_section_id = quiz_section_id;
    }

    public String getQuiz_name() {
        return quiz_name;
    }

    public void setQuiz_name(String quiz_name) {
        this.quiz_name = quiz_name;
    }

    public String getQuiz_desc() {
        return quiz_desc;
    }

    public void setQuiz_desc(String quiz_desc) {
        this.quiz_desc = quiz_desc;
    }

    public String getQuiz_alwaysFree() {
        return quiz_alwaysFree;
    }

    public void setQuiz_alwaysFree(String quiz_alwaysFree) {
        this.quiz_alwaysFree = quiz_alwaysFree;
    }

    public String getQuiz_timeOpen() {
        return quiz_timeOpen;
    }

    public void setQuiz_timeOpen(String quiz_timeOpen) {
        this.quiz_timeOpen = quiz_timeOpen;
    }

    public String getQuiz_timeClose() {
        return quiz_timeClose;
    }

    public void setQuiz_timeClose(String quiz_timeClose) {
        this.quiz_timeClose = quiz_timeClose;
    }

    public String getQuiz_UpdatedDate() {
        return quiz_UpdatedDate;
    }

    public void setQuiz_UpdatedDate(String quiz_UpdatedDate) {
        this.quiz_UpdatedDate = quiz_UpdatedDate;
    }

    public String getQuiz_TotalPoint() {
        return quiz_TotalPoint;
    }

    public void setQuiz_TotalPoint(String quiz_TotalPoint) {
        this.quiz_TotalPoint = quiz_TotalPoint;
    }

    public String getQuiz_TimeLimit() {
        return quiz_TimeLimit;
    }

    public void setQuiz_TimeLimit(String quiz_TimeLimit) {
        this.quiz_TimeLimit = quiz_TimeLimit;
    }

    public String getQuiz_TimeerSetting() {
        return quiz_TimeerSetting;
    }

    public void setQuiz_TimeerSetting(String quiz_TimeerSetting) {
        this.quiz_TimeerSetting = quiz_TimeerSetting;
    }

    public String getQuiz_DisplayScore() {
        return quiz_DisplayScore;
    }

    public void setQuiz_DisplayScore(String quiz_DisplayScore) {
        this.quiz_DisplayScore = quiz_DisplayScore;
    }

    public String getQuiz_Show_feedback() {
        return quiz_Show_feedback;
    }

    public void setQuiz_Show_feedback(String quiz_Show_feedback) {
        this.quiz_Show_feedback = quiz_Show_feedback;
    }

    public String getQuiz_Show_user_ans() {
        return quiz_Show_user_ans;
    }

    public void setQuiz_Show_user_ans(String quiz_Show_user_ans) {
        this.quiz_Show_user_ans = quiz_Show_user_ans;
    }

    public String getQuiz_Show_result() {
        return quiz_Show_result;
    }

    public void setQuiz_Show_result(String quiz_Show_result) {
        this.quiz_Show_result = quiz_Show_result;
    }

}
