/*
 * Mutable record of one answer within a test attempt: string ids for the test and attempt, start,
 * end and added times kept as text, and Integer question and answer ids with the answer text.
 * Accessors only store and return values; nothing here parses the times or checks that the ids
 * match each other.
 */
package soldatia.com.learnerspermit.entity;

public class ELAnswer {

    public String getAnsTestId() {
        return ansTestId;
    }
    public void setAnsTestId(String ansTestId) {
        this.ansTestId = ansTestId;
    }
    /**
     * Package-private fields: code in this package may set them without going through the setters.
     */
    String ansTestId;
    String ansTestAttemptId;

    /**
     * The accessor pair follows the field name iId as it stands, so callers use getiId and setiId.
     */
    public Integer getiId() {
        return iId;
    }

    public void setiId(Integer iId) {
        this.iId = iId;
    }

    Integer iId;
    public String getAnsTestAttemptId() {
        return ansTestAttemptId;
    }

    public void setAnsTestAttemptId(String ansTestAttemptId) {
        this.ansTestAttemptId = ansTestAttemptId;
    }

    String ansstartTime;


    public String getAnsstartTime() {
        return ansstartTime;
    }

    public void setAnsstartTime(String ansstartTime) {
        this.ansstartTime = ansstartTime;
    }

    public String getAnsEndTime() {
        return ansEndTime;
    }

    public void setAnsEndTime(String ansEndTime) {
        this.ansEndTime = ansEndTime;
    }

    String ansEndTime;

    public String getAnsTestAdded() {
        return ansTestAdded;
    }

    public void setAnsTestAdded(String ansTestAdded) {
        this.ansTestAdded = ansTestAdded;
    }

    String ansTestAdded;
    /**
     * Boxed ids default to null until set, so unboxing them early throws NullPointerException.
     */
    Integer ansQuestionId;
        Integer ansAnswerId;
       String ansAnswerText;

    public Integer getAnsQuestionId() {
        return ansQuestionId;
    }

    public void setAnsQuestionId(Integer ansQuestionId) {
        this.ansQuestionId = ansQuestionId;
    }

    public Integer getAnsAnswerId() {
        return ansAnswerId;
    }

    public void setAnsAnswerId(Integer ansAnswerId) {
        this.ansAnswerId = ansAnswerId;
    }

    public String getAnsAnswerText() {
        return ansAnswerText;
    }

    public void setAnsAnswerText(String ansAnswerText) {
        this.ansAnswerText = ansAnswerText;
    }
}
