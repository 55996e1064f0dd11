/*
 * Mutable record of one answered question: Integer question id with the answer, grade obtained and
 * start and end times as strings, each stored and returned unchanged.
 */
package soldatia.com.learnerspermit.entity;

public class ELQuizAttemptedData {
    Integer QuestionID;
    String Answer;
    /**
     * The grade is text, so callers summing grades must parse it and handle null.
     */
    String GradeObtained;
    /**
     * Times are unparsed; no check that end follows start.
     */
    String StartTime;
    String EndTime;

    public Integer getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(Integer questionID) {
        QuestionID = questionID;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getGradeObtained() {
        return GradeObtained;
    }

    public void setGradeObtained(String gradeObtained) {
        GradeObtained = gradeObtained;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
