package myapp.medicine.shravan.myapp.bean;

import java.util.ArrayList;

/**
 * Pairs a list of ordered products with a total kept as a String. The two are set independently,
 * and nothing here computes the total from the list or keeps them in agreement.
 */
public class OrderDetails {

    private ArrayList<OrderedProduct> ordered_products_list;
    private String total_amount;

    public ArrayList<OrderedProduct> getOrdered_products_list() {
        return ordered_products_list;
    }

    public void setOrdered_products_list(ArrayList<OrderedProduct> ordered_products_list) {
        this.ordered_products_list = ordered_products_list;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
