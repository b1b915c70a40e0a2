/*
 * Loads one placed order on a background task and shows its lines in a RecyclerView, with the
 * total below. onCreate reads the order id and starts GetOrderResultTask. The task keeps the raw
 * reply in web_returned_data, then on the main thread passes it to parseOrder and hands the
 * resulting list to AdapterOrderedResultList. A failed request, a reply that is not JSON, or a
 * success flag other than "1" all end in the same "Try Again" toast, and the list stays empty.
 */
package myapp.medicine.shravan.myapp.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.adapter.AdapterOrderedResultList;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.bean.OrderDetails;
import myapp.medicine.shravan.myapp.bean.OrderedProduct;
import myapp.medicine.shravan.myapp.bean.Product;
import myapp.medicine.shravan.myapp.bean.ProductCommercial;
import myapp.medicine.shravan.myapp.bean.ProductGeneralInformation;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the order OrderList has just placed, as the server stored and priced it.
 */
public class OrderResultActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView txtTotalCost;
    String order_id;
    /**
     * Starts as "" and stays so when the request fails, which makes the parse in onPostExecute
     * throw JSONException; the IOException itself is only logged.
     */
    String web_returned_data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_result);

        // The "order_id" extra goes into the title, the query string and parseOrder's error
        // message, and it is appended to the URL without encoding.
        order_id = getIntent().getStringExtra("order_id");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
        actionBar.setTitle("Order " + order_id);

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        txtTotalCost = (TextView) findViewById(R.id.txtTotalCost1);
        // A RecyclerView draws nothing without a layout manager, so it is set before the adapter
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        new GetOrderResultTask().execute();
    }

    public class GetOrderResultTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs on the worker thread; AsyncTask calls onPostExecute only after this
                // returns, so the field written here is complete when it is read there.
                web_returned_data = OrderList.readResponse(new DefaultHttpClient().execute(
                        new HttpGet(Constants.ordered_product_result_list_api + "?order_id=" + order_id)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.e("order result = ", web_returned_data);
            try {
                OrderDetails orderDetails = parseOrder(web_returned_data);
                recyclerView.setAdapter(new AdapterOrderedResultList(
                        orderDetails.getOrdered_products_list(), OrderResultActivity.this));
                txtTotalCost.setText("Total: " + orderDetails.getTotal_amount());
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Throws JSONException for anything but a found order.
     */
    OrderDetails parseOrder(String data_p) throws JSONException {
        // Expects "success" and "total_amount" at the top level and "maindata"."products" as an
        // array of entries. Each entry holds a "product" object plus its own "quantity" and
        // "total_price", and any missing key throws JSONException.
        JSONObject jsonObject = new JSONObject(data_p);
        if (!jsonObject.getString("success").equalsIgnoreCase("1")) {
            // Thrown as JSONException so the single catch in onPostExecute also covers a not-found
            // order.
            throw new JSONException("Order not found: " + order_id);
        }
        JSONArray products = jsonObject.getJSONObject("maindata").getJSONArray("products");
        ArrayList<OrderedProduct> ordered_products = new ArrayList<OrderedProduct>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject entry = products.getJSONObject(i);
            JSONObject product_object = entry.getJSONObject("product");

            Product product = new Product();
            // The id arrives as a string and is parsed into the int Product keeps; only id, name,
            // mrp and image1 are filled.
            product.setId(Integer.parseInt(product_object.getString("id")));
            product.setProduct_name(product_object.getString("product_name"));
            ProductCommercial productCommercial = new ProductCommercial();
            productCommercial.setMrp(product_object.getString("mrp"));
            product.setProductCommercial(productCommercial);
            ProductGeneralInformation productGeneralInformation = new ProductGeneralInformation();
            productGeneralInformation.setImage1(product_object.getString("image1"));
            product.setProductGeneralInformation(productGeneralInformation);

            OrderedProduct orderedProduct = new OrderedProduct();
            orderedProduct.setProduct(product);
            // Quantity and line total stay strings on the OrderedProduct, not on the Product. An
            // empty "products" array gives an empty list, and the total is still shown.
            orderedProduct.setQuantity(entry.getString("quantity"));
            orderedProduct.setTotalProductsPrice(entry.getString("total_price"));
            ordered_products.add(orderedProduct);
        }
        OrderDetails orderDetails = new OrderDetails();
        orderDetails.setOrdered_products_list(ordered_products);
        orderDetails.setTotal_amount(jsonObject.getString("total_amount"));
        return orderDetails;
    }
}
