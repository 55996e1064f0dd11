/*
 * Plain holder for one review row. It holds the question's count label, text, type and id, the
 * quiz, section and attempt it came from, and the list of stored answers, each field with a getter
 * and setter.
 */
package soldatia.com.learnerspermit.entity;

import java.util.ArrayList;

/**
 * One review row: a question of an attempt with the answers stored for it.
 */
public class ResultDTO {

    /**
     * Text, so a label such as "3" is shown as stored without arithmetic.
     */
    String questionCount;

    String questionText;

    String questionType;

    /**
     * The question, quiz and section ids below are Integer and can be null if a row never set
     * them.
     */
    Integer questionId;

    Integer quizId;

    Integer sectionID;

    /**
     * Text, unlike the other ids, so compare it with equals rather than numerically.
     */
    String testAttemptId;

    /**
     * Null until setElAnswers is called. The getter returns this same list, so changes made
     * through it show up in the row.
     */
    ArrayList<ELAnswer> elAnswers;

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public Integer getSectionID() {
        return sectionID;
    }

    public void setSectionID(Integer sectionID) {
        this.sectionID = sectionID;
    }

    public String getTestAttemptId() {
        return testAttemptId;
    }

    public void setTestAttemptId(String testAttemptId) {
        this.testAttemptId = testAttemptId;
    }

    /**
     * Callers should check for null before iterating.
     */
    public ArrayList<ELAnswer> getElAnswers() {
        return elAnswers;
    }

    public void setElAnswers(ArrayList<ELAnswer> elAnswers) {
        this.elAnswers = elAnswers;
    }
}
