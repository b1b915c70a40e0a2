/*
 * Plain holder that splits a product into id, name and quantity, plus a ProductCommercial for the
 * price and a ProductGeneralInformation for the image. Both parts start null and must be set by
 * whoever builds the product.
 */
package myapp.medicine.shravan.myapp.bean;

/**
 * A product of the cart (DBHelper2) or of a placed order. The quantity is kept as the string the
 * cart table stores.
 */
public class Product {
    /**
     * Kept as an int; OrderResultActivity parses it from the string the API sends.
     */
    private int id;
    private String product_name;
    /**
     * Left null on products built by OrderResultActivity, which keeps the ordered quantity on
     * OrderedProduct instead.
     */
    private String quantity;
    private ProductCommercial productCommercial;
    private ProductGeneralInformation productGeneralInformation;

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public ProductCommercial getProductCommercial() {
        return productCommercial;
    }

    public void setProductCommercial(ProductCommercial productCommercial) {
        this.productCommercial = productCommercial;
    }

    public ProductGeneralInformation getProductGeneralInformation() {
        return productGeneralInformation;
    }

    public void setProductGeneralInformation(ProductGeneralInformation productGeneralInformation) {
        this.productGeneralInformation = productGeneralInformation;
    }
}
