/*
 * Plain holder whose numbers are typed: id and quantities are ints and the price is a double,
 * unlike Product, which keeps quantity and mrp as strings. Name and image stay strings.
 */
package myapp.medicine.shravan.myapp.bean;

/**
 * One product of the list that ProductsList loads and AdapterProductsList shows.
 */
public class ProductBasicInformation {
    private int id;
    private String product_name;
    /**
     * The stock count; a value never set reads as 0.
     */
    private int product_quantity;
    private int product_min_order_quantity;
    /**
     * A double, so 12.5 keeps its fraction, while a whole price such as 12 converts to text as
     * "12.0".
     */
    private double product_price;
    private String product_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(int product_quantity) {
        this.product_quantity = product_quantity;
    }

    public void setProduct_min_order_quantity(int product_min_order_quantity) {
        this.product_min_order_quantity = product_min_order_quantity;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }
}
