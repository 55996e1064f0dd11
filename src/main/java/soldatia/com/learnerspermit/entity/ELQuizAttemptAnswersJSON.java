/*
 * Mutable header for a quiz attempt's answers: Integer user and quiz ids with string app attempt
 * id, sync type, status and mode. Each accessor just stores or returns its field, and the fields
 * are package-private.
 */
package soldatia.com.learnerspermit.entity;

public class ELQuizAttemptAnswersJSON {

    /**
     * Status, sync type and mode are free strings; no allowed values are checked here.
     */
    String QuizStatus;

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    /**
     * Null until set; unboxing an unset id throws.
     */
    Integer UserID;
    public Integer getQuizID() {
        return QuizID;
    }

    public void setQuizID(Integer quizID) {
        QuizID = quizID;
    }

    Integer QuizID;

    public String getAppAttemptedID() {
        return AppAttemptedID;
    }

    public void setAppAttemptedID(String appAttemptedID) {
        AppAttemptedID = appAttemptedID;
    }

    String AppAttemptedID;

    public String getQuizSyncType() {
        return QuizSyncType;
    }

    public void setQuizSyncType(String quizSyncType) {
        QuizSyncType = quizSyncType;
    }

    String QuizSyncType;



    public String getQuizStatus() {
        return QuizStatus;
    }

    public void setQuizStatus(String quizStatus) {
        QuizStatus = quizStatus;
    }

    public String getQuizMode() {
        return QuizMode;
    }

    public void setQuizMode(String quizMode) {
        QuizMode = quizMode;
    }

    String QuizMode;
}
