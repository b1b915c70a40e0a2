/*
 * Feeds a ListView from the static ProductsList.products_basic_info_list instead of holding data
 * of its own. getCount reports that list's size. getView fills a product_list_item row with the
 * name, price, quantity and thumbnail of the product at that position. Rows are recycled through a
 * ViewHolder kept in the view's tag, and images load through an ImageLoader built from the
 * activity passed in.
 */
package myapp.medicine.shravan.myapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.activity.ProductsList;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.simple_service.ImageLoader;

public class AdapterProductsList extends BaseAdapter{

    /**
     * Serves as the Context for inflating rows and for creating the ImageLoader.
     */
    private Activity activity;
    public ImageLoader imageLoader;

    public AdapterProductsList(Activity act){
        activity = act;
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public int getCount() {
        return ProductsList.products_basic_info_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the product, so getItemAtPosition callers receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the ListView has none to recycle. A recycled row brings
        // back the holder stored in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.product_list_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Views are looked up on every call, so the holder always refers to the views of the row
        // being returned.
        holder.txtProductName = (TextView) convertView.findViewById(R.id.txtProductName);
        holder.txtProductPrice = (TextView) convertView.findViewById(R.id.txtProductPrice);
        holder.txtProductQuantity = (TextView) convertView.findViewById(R.id.txtProductQuantity);
        holder.imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);

        holder.txtProductName.setText(ProductsList.products_basic_info_list.get(position).getProduct_name());
        // Price and quantity go through String.valueOf, so setText receives their text form rather
        // than a number.
        holder.txtProductPrice.setText(String.valueOf(ProductsList.products_basic_info_list.get(position).getProduct_price()));
        holder.txtProductQuantity.setText(String.valueOf(ProductsList.products_basic_info_list.get(position).getProduct_quantity()));
        imageLoader.DisplayImage(Constants.root_image_url + ProductsList.products_basic_info_list.get(position).getProduct_image(), holder.imgThumb);

        return convertView;
    }

    static class ViewHolder {
        TextView txtProductName;
        TextView txtProductPrice;
        TextView txtProductQuantity;
        ImageView imgThumb;
    }
}
