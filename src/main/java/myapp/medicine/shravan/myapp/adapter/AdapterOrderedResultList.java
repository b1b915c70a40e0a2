/*
 * Shows the products of one order in a RecyclerView. The constructor keeps the caller's list and
 * builds an ImageLoader. onCreateViewHolder inflates order_result_item rows, and
 * OrderResultViewHolder looks up each row's views once. onBindViewHolder then fills a row from the
 * OrderedProduct at its position. The row count is the list size, and each product image comes
 * from Constants.root_image_url joined with the product's image file name.
 */
package myapp.medicine.shravan.myapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.bean.OrderedProduct;
import myapp.medicine.shravan.myapp.simple_service.ImageLoader;

public class AdapterOrderedResultList extends RecyclerView.Adapter<AdapterOrderedResultList.OrderResultViewHolder> {
    /**
     * This is the same list object the caller passed, not a copy, so changes to it appear only
     * after the adapter is notified. It must not be null, because getItemCount calls size on it.
     */
    List<OrderedProduct> ordered_product_list;
    public ImageLoader imageLoader;

    public static class OrderResultViewHolder extends RecyclerView.ViewHolder{
        TextView txtOrderedProductName;
        TextView txtProductOrderedQuantity;
        TextView txtOrderedProductPrice;
        TextView txtProductTotalCost;
        ImageView imgOrderedProductImage;

        /**
         * Looks each child view up once per inflated row, so binding a recycled row reuses these
         * references instead of searching the view tree again.
         */
        OrderResultViewHolder(View itemView){
            super(itemView);
            txtOrderedProductName = (TextView) itemView.findViewById(R.id.product_name);
            txtProductOrderedQuantity = (TextView) itemView.findViewById(R.id.product_quan);
            txtOrderedProductPrice = (TextView) itemView.findViewById(R.id.product_price);
            txtProductTotalCost = (TextView) itemView.findViewById(R.id.totalProductPrice);
            imgOrderedProductImage = (ImageView) itemView.findViewById(R.id.product_photo);
        }
    }

    public AdapterOrderedResultList(List<OrderedProduct> ordered_product_list_p, Context context){
        ordered_product_list = ordered_product_list_p;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public OrderResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // but leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_result_item ,viewGroup ,false);
        return new OrderResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderResultViewHolder orderedProductViewHolder, int i) {
        // Each line fetches the item at position i again. The product must have non-null
        // commercial and general-information parts, or the chained getters throw a
        // NullPointerException.
        orderedProductViewHolder.txtOrderedProductName.setText(ordered_product_list.get(i).getProduct().getProduct_name());
        orderedProductViewHolder.txtProductOrderedQuantity.setText(ordered_product_list.get(i).getQuantity());
        orderedProductViewHolder.txtOrderedProductPrice.setText(ordered_product_list.get(i).getProduct().getProductCommercial().getMrp());
        orderedProductViewHolder.txtProductTotalCost.setText(ordered_product_list.get(i).getTotalProductsPrice());
        // The URL is plain concatenation: root_image_url ends in /upload/, so an image1 of a.png
        // gives .../upload/a.png, and the name is not encoded.
        imageLoader.DisplayImage(Constants.root_image_url+ordered_product_list.get(i).getProduct().getProductGeneralInformation().getImage1(),orderedProductViewHolder.imgOrderedProductImage);
    }

    @Override
    public int getItemCount() {
        return ordered_product_list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
