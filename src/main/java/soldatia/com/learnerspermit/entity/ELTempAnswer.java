/*
 * Mutable record of an in-progress answer: string test and attempt ids, start, end and added
 * times, Integer question position, question id, answer id and current position, and the answer
 * text. Each accessor stores or returns its field unchanged; no field is derived from another.
 */
package soldatia.com.learnerspermit.entity;

public class ELTempAnswer {

    public String getTempTestId() {
        return tempTestId;
    }

    public void setTempTestId(String tempTestId) {
        this.tempTestId = tempTestId;
    }

    public String getTempTestAttemptId() {
        return tempTestAttemptId;
    }

    public void setTempTestAttemptId(String tempTestAttemptId) {
        this.tempTestAttemptId = tempTestAttemptId;
    }

    /**
     * Package-private, so same-package code may set these directly instead of through the setters.
     */
    String tempTestId;
    String tempTestAttemptId;

    public String getTempstartTime() {
        return TempstartTime;
    }

    public void setTempstartTime(String tempstartTime) {
        TempstartTime = tempstartTime;
    }

    String TempstartTime;

    public String getTempEndTime() {
        return tempEndTime;
    }

    public void setTempEndTime(String tempEndTime) {
        this.tempEndTime = tempEndTime;
    }

    String tempEndTime;

    public String getTempTestAdded() {
        return TempTestAdded;
    }

    public void setTempTestAdded(String tempTestAdded) {
        TempTestAdded = tempTestAdded;
    }

    String TempTestAdded;
    /**
     * Question position and current position are separate values; nothing here keeps them in step.
     */
    Integer tempQuestionPos;
    Integer tempQuestionId;

    public Integer getTempQuestionPos() {
        return tempQuestionPos;
    }
    public void setTempQuestionPos(Integer tempQuestionPos) {
        this.tempQuestionPos = tempQuestionPos;
    }
    public Integer getTempQuestionId() {
        return tempQuestionId;
    }
    public void setTempQuestionId(Integer tempQuestionId) {
        this.tempQuestionId = tempQuestionId;
    }
    public Integer getTempAnswerId() {
        return tempAnswerId;
    }
    public void setTempAnswerId(Integer tempAnswerId) {
        this.tempAnswerId = tempAnswerId;
    }
    public Integer getTempCurrentPos() {
        return tempCurrentPos;
    }
    public void setTempCurrentPos(Integer tempCurrentPos) {
        this.tempCurrentPos = tempCurrentPos;
    }

    /**
     * One declaration creates two Integer fields, both null until set; unboxing either before then
     * throws NullPointerException.
     */
    Integer tempAnswerId,tempCurrentPos;


    public String getTempAnswerText() {
        return tempAnswerText;
    }
    public void setTempAnswerText(String tempAnswerText) {
        this.tempAnswerText = tempAnswerText;
    }
    /**
     * Null until set, like every field in this class.
     */
    String tempAnswerText ;









}
