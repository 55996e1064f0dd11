/*
 * Mutable record for one section: int id, name, description, free flag, price and URL, plus
 * display order, subtitle, date, image name, image size and an in-memory android Bitmap. The
 * six-argument constructor fills only id, name, description, free flag, price and URL, leaving the
 * rest for setters; the no-argument constructor leaves everything at defaults. All fields are
 * public, so they can be read and written directly as well as through the accessors.
 */
package soldatia.com.learnerspermit.entity;

import android.graphics.Bitmap;

public class ELSection {

    public Integer getSectionDisplayOrder() {
        return sectionDisplayOrder;
    }

    public void setSectionDisplayOrder(Integer sectionDisplayOrder) {
        this.sectionDisplayOrder = sectionDisplayOrder;
    }

    /**
     * Boxed, so null until set, unlike section_id, which is a primitive int.
     */
    public Integer sectionDisplayOrder;
    public String getSection_subTitle() {
        return section_subTitle;
    }

    public void setSection_subTitle(String section_subTitle) {
        this.section_subTitle = section_subTitle;
    }

    public String section_subTitle;
    public String getSection_date() {
        return section_date;
    }

    public void setSection_date(String section_date) {
        this.section_date = section_date;
    }

    public String section_date;

    public Integer getSection_image_size() {
        return section_image_size;
    }

    public void setSection_image_size(Integer section_image_size) {
        this.section_image_size = section_image_size;
    }

    /**
     * Image size is boxed and null until set; nothing ties it to the actual size of section_img.
     */
    public Integer section_image_size;
    public String getSection_image_name() {
        return section_image_name;
    }

    public void setSection_image_name(String section_image_name) {
        this.section_image_name = section_image_name;
    }

    public String section_image_name;
    public Bitmap getSection_img() {
        return section_img;
    }

    public void setSection_img(Bitmap section_img) {
        this.section_img = section_img;
    }

    /**
     * Holds the decoded Bitmap in memory alongside section_image_name; setting one does not load
     * or change the other.
     */
    public Bitmap section_img;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    public int section_id;
    public String section_name;
    public String section_desc;
    /**
     * The free flag and price are strings; callers must interpret them.
     */
    public String section_is_free;
    public String section_price;
    public String section_url;

    /**
     * Leaves section_id at 0 and every reference field null.
     */
    public ELSection() {

    }

    public ELSection(int section_id, String section_name, String section_desc, String section_is_free, String section_price, String section_url) {
        this.section_id = section_id;
        this.section_name = section_name;
        this.section_desc = section_desc;
        this.section_is_free = section_is_free;
        this.section_price = section_price;
        this.section_url = section_url;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSection_desc() {
        return section_desc;
    }

    public void setSection_desc(String section_desc) {
        this.section_desc = section_desc;
    }

    public String getSection_is_free() {
        return section_is_free;
    }

    public void setSection_is_free(String section_is_free) {
        this.section_is_free = section_is_free;
    }

    public String getSection_price() {
        return section_price;
    }

    public void setSection_price(String section_price) {
        this.section_price = section_price;
    }

    public String getSection_url() {
        return section_url;
    }

    public void setSection_url(String section_url) {
        this.section_url = section_url;
    }
}
