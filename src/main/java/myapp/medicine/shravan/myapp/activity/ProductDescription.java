/*
 * Shows one product. The name and price arrive from the starting intent and appear at once, then
 * GetProductTask reloads the product and replaces them with the API's name and mrp, plus stock and
 * image. The Add to cart button passes the typed quantity to addToCart, which writes a row to the
 * DBHelper2 cart table. That row uses the intent's name and price, not the reloaded values.
 */
package myapp.medicine.shravan.myapp.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.simple_service.ImageLoader;
import myapp.medicine.shravan.myapp.simple_service.LoginFieldsValidator;
import myapp.medicine.shravan.myapp.simple_service.NetworkFinder;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper2;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the product ProductsList opened, loaded again from the API, and puts the quantity typed in
 * into the cart kept by DBHelper2.
 */
public class ProductDescription extends AppCompatActivity {

    ImageView imgThumb;
    TextView txtProductName;
    TextView txtProductPrice;
    TextView txtProductQuantity;
    EditText edtQuantity;
    Button btnAddToCart;
    ImageLoader imageLoader;

    /**
     * These come from the "selected_product_*" extras; product_id keys both the API query and the
     * cart row.
     */
    String product_id;
    String product_name;
    String product_price;
    String web_returned_data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
        actionBar.setTitle("Product");

        imgThumb = (ImageView) findViewById(R.id.imgThumb);
        txtProductName = (TextView) findViewById(R.id.txtProductName);
        txtProductPrice = (TextView) findViewById(R.id.txtProductPrice);
        txtProductQuantity = (TextView) findViewById(R.id.txtProductQuantity);
        edtQuantity = (EditText) findViewById(R.id.edtQuantity);
        btnAddToCart = (Button) findViewById(R.id.btnAddToCart);
        imageLoader = new ImageLoader(this);

        Intent intentIncome = getIntent();
        product_id = intentIncome.getStringExtra("selected_product_id");
        product_name = intentIncome.getStringExtra("selected_product_name");
        product_price = intentIncome.getStringExtra("selected_product_price");
        txtProductName.setText(product_name);
        txtProductPrice.setText("Price: " + product_price);

        // Only shows a toast when offline; its result is not checked, and the load below starts
        // anyway.
        NetworkFinder.checkInternetConnection(this);
        new GetProductTask().execute();

        btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the latest typed quantity is used.
                addToCart(edtQuantity.getText().toString());
            }
        });
    }

    /**
     * A product already in the cart gets the quantity added to the one stored.
     */
    void addToCart(String quantity) {
        // A blank quantity stops here with a toast and writes nothing to the cart.
        if (LoginFieldsValidator.checkValueBlank(quantity)) {
            Toast.makeText(getApplicationContext(), "Please enter the quantity", Toast.LENGTH_LONG).show();
            return;
        }
        DBHelper2 dbHelper2 = new DBHelper2(this);
        // Chooses between update and insert by whether DBHelper2 reports a row for this
        // product_id; the same toast follows either way.
        if (dbHelper2.isDataExists(product_id)) {
            dbHelper2.updateData(product_id, quantity);
        } else {
            dbHelper2.addData(product_id, quantity, product_name, product_price);
        }
        Toast.makeText(getApplicationContext(), "Added to your order", Toast.LENGTH_LONG).show();
    }

    public class GetProductTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The product id is appended to the query unencoded, and the raw reply lands in
                // web_returned_data for onPostExecute.
                web_returned_data = OrderList.readResponse(new DefaultHttpClient().execute(
                        new HttpGet(Constants.single_product_infoAPI + "?product_id=" + product_id)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.e("product data = ", web_returned_data);
            try {
                JSONObject jsonObject = new JSONObject(web_returned_data);
                // Any success value other than "1" leaves the screen as it is.
                if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                    // A key missing from "maindata"."product" throws partway through, and the
                    // fields already set keep their new text.
                    JSONObject product = jsonObject.getJSONObject("maindata").getJSONObject("product");
                    txtProductName.setText(product.getString("product_name"));
                    txtProductPrice.setText("Price: " + product.getString("mrp"));
                    txtProductQuantity.setText("In stock: " + product.getString("quantity"));
                    // The URL is Constants.root_image_url followed by the file name, for example
                    // the root followed by "p7.jpg".
                    imageLoader.DisplayImage(Constants.root_image_url + product.getString("image1"), imgThumb);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
