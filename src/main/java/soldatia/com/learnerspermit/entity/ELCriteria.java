/*
 * Mutable grading-band record linked to a quiz by Criteria_quiz_id: a from-grade and to-grade
 * range with feedback text and a color name and code. Grade bounds are strings, so a caller
 * checking whether a score falls in the band must parse them itself; nothing here compares or
 * validates them.
 */
package soldatia.com.learnerspermit.entity;

public class ELCriteria {

    Integer Criteria_id;
    /**
     * No ordering between from-grade and to-grade is enforced; either may be null or any text.
     */
    String Criteria_from_grade;
    String Criteria_to_grade_range;
    String Criteria_quiz_feedback;

    public Integer getCriteria_quiz_id() {
        return Criteria_quiz_id;
    }

    public void setCriteria_quiz_id(Integer criteria_quiz_id) {
        Criteria_quiz_id = criteria_quiz_id;
    }

    /**
     * Boxed, so null until set; unboxing it then throws.
     */
    Integer Criteria_quiz_id;
    /**
     * Color name and code are independent strings; setting one leaves the other unchanged.
     */
    String Criteria_color_name;
    String Criteria_color_code;

    public Integer getCriteria_id() {
        return Criteria_id;
    }

    public void setCriteria_id(Integer criteria_id) {
        Criteria_id = criteria_id;
    }

    public String getCriteria_from_grade() {
        return Criteria_from_grade;
    }

    public void setCriteria_from_grade(String criteria_from_grade) {
        Criteria_from_grade = criteria_from_grade;
    }

    public String getCriteria_to_grade_range() {
        return Criteria_to_grade_range;
    }

    public void setCriteria_to_grade_range(String criteria_to_grade_range) {
        Criteria_to_grade_range = criteria_to_grade_range;
    }

    public String getCriteria_quiz_feedback() {
        return Criteria_quiz_feedback;
    }

    public void setCriteria_quiz_feedback(String criteria_quiz_feedback) {
        Criteria_quiz_feedback = criteria_quiz_feedback;
    }

    public String getCriteria_color_name() {
        return Criteria_color_name;
    }

    public void setCriteria_color_name(String criteria_color_name) {
        Criteria_color_name = criteria_color_name;
    }

    public String getCriteria_color_code() {
        return Criteria_color_code;
    }

    public void setCriteria_color_code(String criteria_color_code) {
        Criteria_color_code = criteria_color_code;
    }




}
