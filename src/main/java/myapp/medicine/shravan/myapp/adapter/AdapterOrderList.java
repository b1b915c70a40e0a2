/*
 * Binds each cart Product to an order_result_item row through the view holder defined in
 * AdapterOrderedResultList, so cart rows and placed-order rows look alike.
 */
package myapp.medicine.shravan.myapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.adapter.AdapterOrderedResultList.OrderResultViewHolder;
import myapp.medicine.shravan.myapp.bean.Product;

/**
 * Adapter for the cart rows of OrderList: name, quantity and price of each product, in the rows
 * the order result uses.
 */
public class AdapterOrderList extends RecyclerView.Adapter<OrderResultViewHolder> {
    List<Product> products_list;

    public AdapterOrderList(List<Product> products_list_p) {
        // Keeps the caller's list itself, not a copy; changes to it show only after the adapter is
        // notified.
        products_list = products_list_p;
    }

    @Override
    public OrderResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_result_item, viewGroup, false);
        return new OrderResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderResultViewHolder productViewHolder, int i) {
        productViewHolder.txtOrderedProductName.setText(products_list.get(i).getProduct_name());
        productViewHolder.txtProductOrderedQuantity.setText(products_list.get(i).getQuantity());
        // Every product needs a ProductCommercial set, or this line throws NullPointerException.
        productViewHolder.txtOrderedProductPrice.setText(products_list.get(i).getProductCommercial().getMrp());
    }

    @Override
    public int getItemCount() {
        return products_list.size();
    }
}
