/*
 * Plain holder filled by OrderResultActivity.parseOrder from each entry of the order reply and
 * handed in a list to AdapterOrderedResultList.
 */
package myapp.medicine.shravan.myapp.bean;

/**
 * One row of a placed order: the product, the quantity ordered and the price the server computed
 * for it, all as the strings the order API gives.
 */
public class OrderedProduct {
    private Product product;
    private String quantity;
    /**
     * The line total exactly as the server sent it; nothing here recomputes it from quantity and
     * mrp.
     */
    private String totalProductsPrice;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalProductsPrice() {
        return totalProductsPrice;
    }

    public void setTotalProductsPrice(String totalProductsPrice) {
        this.totalProductsPrice = totalProductsPrice;
    }
}
