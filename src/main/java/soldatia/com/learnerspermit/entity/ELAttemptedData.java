/*
 * Mutable summary of one quiz attempt: Integer quiz and section ids plus attempt id, scores, date,
 * mode and a color code, all kept as strings. Because scores are strings, any arithmetic or
 * comparison on them needs parsing by the caller; the class itself does none.
 */
package soldatia.com.learnerspermit.entity;

public class ELAttemptedData {
    /**
     * Null until set, like every boxed field here.
     */
    Integer QuizID;
    Integer SectionID;

    public String getColorCodeValue() {
        return colorCodeValue;
    }

    public void setColorCodeValue(String colorCodeValue) {
        this.colorCodeValue = colorCodeValue;
    }

    /**
     * Held as raw text; nothing here checks its format.
     */
    String colorCodeValue;
    String attemptID;
    /**
     * Total score and obtained score are separate strings; no relation between them is enforced.
     */
    String attemptTotalScore;
    String attemptDate;
    String attemptMode;
    String attemptScore;

    public Integer getQuizID() {
        return QuizID;
    }

    public void setQuizID(Integer quizID) {
        QuizID = quizID;
    }

    public Integer getSectionID() {
        return SectionID;
    }

    public void setSectionID(Integer sectionID) {
        SectionID = sectionID;
    }

    public String getAttemptID() {
        return attemptID;
    }
    public void setAttemptID(String attemptID) {
        this.attemptID = attemptID;
    }

    public String getAttemptTotalScore() {
        return attemptTotalScore;
    }

    public void setAttemptTotalScore(String attemptTotalScore) {
        this.attemptTotalScore = attemptTotalScore;
    }
    public String getAttemptDate() {
        return attemptDate;
    }
    public void setAttemptDate(String attemptDate) {
        this.attemptDate = attemptDate;
    }

    public String getAttemptMode() {
        return attemptMode;
    }

    public void setAttemptMode(String attemptMode) {
        this.attemptMode = attemptMode;
    }

    public String getAttemptScore() {
        return attemptScore;
    }

    public void setAttemptScore(String attemptScore) {
        this.attemptScore = attemptScore;
    }
}
