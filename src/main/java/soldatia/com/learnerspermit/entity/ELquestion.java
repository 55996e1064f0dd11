/*
 * Plain holder for one question. It has its id, text, grade, type, description, category, media
 * details and general feedback, each exposed through a getter and setter and filled by whoever
 * reads the stored row.
 */
package soldatia.com.learnerspermit.entity;

/**
 * One quiz question as stored in QuizQuestions.
 */
public class ELquestion {

    /**
     * The key that options and quiz mappings refer to through their question ids.
     */
    Integer questionId;

    String questionText;

    /**
     * Held as text like the grade in quiz mappings; parse before doing arithmetic.
     */
    String questionGrade;

    /**
     * Free text; code that branches on question type compares against this string.
     */
    String questionType;

    String questionDESC;

    /**
     * The spelling of this field and its accessors is used as is by callers, so renaming it means
     * changing every caller.
     */
    String questionCateogory;

    /**
     * The file URL, stream URL, file name and size below describe optional media and may be null
     * for text-only questions.
     */
    String questionFileUrl;

    String questionStreamUrl;

    String questionFileName;

    /**
     * Size kept as text, not a number.
     */
    String questionFileSize;

    /**
     * Feedback for the whole question, separate from each option's own feedback.
     */
    String questionGeneralFeedBack;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionGrade() {
        return questionGrade;
    }

    public void setQuestionGrade(String questionGrade) {
        this.questionGrade = questionGrade;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionDESC() {
        return questionDESC;
    }

    public void setQuestionDESC(String questionDESC) {
        this.questionDESC = questionDESC;
    }

    public String getQuestionCateogory() {
        return questionCateogory;
    }

    public void setQuestionCateogory(String questionCateogory) {
        this.questionCateogory = questionCateogory;
    }

    public String getQuestionFileUrl() {
        return questionFileUrl;
    }

    public void setQuestionFileUrl(String questionFileUrl) {
        this.questionFileUrl = questionFileUrl;
    }

    public String getQuestionStreamUrl() {
        return questionStreamUrl;
    }

    public void setQuestionStreamUrl(String questionStreamUrl) {
        this.questionStreamUrl = questionStreamUrl;
    }

    public String getQuestionFileName() {
        return questionFileName;
    }

    public void setQuestionFileName(String questionFileName) {
        this.questionFileName = questionFileName;
    }

    public String getQuestionFileSize() {
        return questionFileSize;
    }

    public void setQuestionFileSize(String questionFileSize) {
        this.questionFileSize = questionFileSize;
    }

    public String getQuestionGeneralFeedBack() {
        return questionGeneralFeedBack;
    }

    public void setQuestionGeneralFeedBack(String questionGeneralFeedBack) {
        this.questionGeneralFeedBack = questionGeneralFeedBack;
    }
}
