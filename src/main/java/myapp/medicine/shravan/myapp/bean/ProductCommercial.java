/*
 * Plain holder for a product's mrp string, with no parsing or checking.
 */
package myapp.medicine.shravan.myapp.bean;

/**
 * The price side of a product. The mrp is kept as the string the API and the cart table give.
 */
public class ProductCommercial {
    private String mrp;

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }
}
