/*
 * Plain holder for one answer option. It carries the ids that tie the option to its question and
 * quiz, its text, order, fraction, media details and feedback, each with a getter and setter.
 */
package soldatia.com.learnerspermit.entity;

/**
 * One answer option of a question, as stored in QuizOptions.
 */
public class ELoptions {

    /**
     * The question this option belongs to. Options of one question share this value.
     */
    Integer questionId;

    Integer answerId;

    String answerText;

    /**
     * Kept as text; callers that score with it must parse it themselves.
     */
    String fraction;

    /**
     * Text, so comparing orders as strings puts "10" before "2"; sort numerically after parsing.
     */
    String answerOrder;

    /**
     * The file URL and stream URL below are separate fields, and either may be null when the
     * option has no media.
     */
    String answerFileUrl;

    String answerStreamUrl;

    String answerFileName;

    String answerFileSize;

    /**
     * Per-option feedback, distinct from a question's general feedback.
     */
    String answerFeedback;

    /**
     * Lets options be picked out by quiz as well as by question.
     */
    Integer quizId;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getAnswerOrder() {
        return answerOrder;
    }

    public void setAnswerOrder(String answerOrder) {
        this.answerOrder = answerOrder;
    }

    public String getAnswerFileUrl() {
        return answerFileUrl;
    }

    public void setAnswerFileUrl(String answerFileUrl) {
        this.answerFileUrl = answerFileUrl;
    }

    public String getAnswerStreamUrl() {
        return answerStreamUrl;
    }

    public void setAnswerStreamUrl(String answerStreamUrl) {
        this.answerStreamUrl = answerStreamUrl;
    }

    public String getAnswerFileName() {
        return answerFileName;
    }

    public void setAnswerFileName(String answerFileName) {
        this.answerFileName = answerFileName;
    }

    public String getAnswerFileSize() {
        return answerFileSize;
    }

    public void setAnswerFileSize(String answerFileSize) {
        this.answerFileSize = answerFileSize;
    }

    public String getAnswerFeedback() {
        return answerFeedback;
    }

    public void setAnswerFeedback(String answerFeedback) {
        this.answerFeedback = answerFeedback;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }
}
