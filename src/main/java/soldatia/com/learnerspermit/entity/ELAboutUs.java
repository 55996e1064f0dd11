/*
 * Mutable record holding an Integer id with date, subject and content strings; each getter returns
 * its field as last set, with no validation or conversion.
 */
package soldatia.com.learnerspermit.entity;

public class ELAboutUs {

    public String getAbout_date() {
        return About_date;
    }

    public void setAbout_date(String about_date) {
        About_date = about_date;
    }

    String About_date;
    /**
     * Boxed, so it stays null until set; unboxing it to int before then throws.
     */
    Integer About_id;
    String About_subject;
    String About_content;

    public Integer getAbout_id() {
        return About_id;
    }

    public void setAbout_id(Integer about_id) {
        About_id = about_id;
    }

    public String getAbout_subject() {
        return About_subject;
    }

    public void setAbout_subject(String about_subject) {
        About_subject = about_subject;
    }

    public String getAbout_content() {
        return About_content;
    }

    public void setAbout_content(String about_content) {
        About_content = about_content;
    }




}
