/*
 * Plain holder for one bundle: id, name and price, each with a getter and setter.
 */
package soldatia.com.learnerspermit.entity;

/**
 * One purchasable bundle, as stored in BundleData.
 */
public class ElBundleData {

    Integer id;

    String name;

    /**
     * Price is text, so it is shown as stored and must be parsed for any sum.
     */
    String price;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
