/*
 * Mutable record of one quiz attempt: Integer section, quiz and user ids with string attempt id,
 * status, time, date added, sync status and practice-test flag. Accessors store and return values
 * unchanged, and the fields are package-private so same-package code can also reach them directly.
 */
package soldatia.com.learnerspermit.entity;

public class ELQuizAttempt {

    public String getQuizTime() {
        return quizTime;
    }

    public void setQuizTime(String quizTime) {
        this.quizTime = quizTime;
    }

    String quizTime;
    /**
     * Boxed ids stay null until set; unboxing an unset one to int throws NullPointerException.
     */
    Integer sectionId;
    Integer quizId;
    /**
     * The attempt id is a string, unlike the Integer quiz and section ids.
     */
    String quiz_AttemptId;
    String status;
    String dateAdded;
    Integer userId;
    String Syncstatus;


    public Integer getSectionId() {
        return sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }



    public String getSyncstatus() {
        return Syncstatus;
    }

    public void setSyncstatus(String syncstatus) {
        Syncstatus = syncstatus;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getQuiz_AttemptId() {
        return quiz_AttemptId;
    }

    public void setQuiz_AttemptId(String quiz_AttemptId) {
        this.quiz_AttemptId = quiz_AttemptId;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getIs_practice_test() {
        return is_practice_test;
    }

    public void setIs_practice_test(String is_practice_test) {
        this.is_practice_test = is_practice_test;
    }

    /**
     * Declared last but an ordinary field; null until set, like every field here.
     */
    String is_practice_test;
}
