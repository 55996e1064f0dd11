/*
 * Plain holder for one quiz–question link: two ids and the grade as text. Each field has a getter
 * and a setter.
 */
package soldatia.com.learnerspermit.entity;

/**
 * Links a question to a quiz with the grade it carries there (Quiz_Que).
 */
public class ELQuizMapping {

    Integer quiz_id;

    Integer question_id;

    /**
     * Held as text, so any arithmetic on grades must parse it first.
     */
    String question_grade;

    public Integer getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(Integer quiz_id) {
        this.quiz_id = quiz_id;
    }

    public Integer getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_grade() {
        return question_grade;
    }

    public void setQuestion_grade(String question_grade) {
        this.question_grade = question_grade;
    }
}
