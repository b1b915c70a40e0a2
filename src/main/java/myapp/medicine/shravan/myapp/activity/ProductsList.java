/*
 * Shows a grid of one merchant's products, loaded from a web API, and lets the user search them or
 * open one. onCreate builds the request URL from the merchant id in the launching Intent and
 * starts getDataTask. The search button rebuilds the URL with the encoded keyword and starts
 * another task. Each task fills its own list in the background through parseJSONData, then on the
 * main thread replaces the shared static products_basic_info_list and refreshes the adapter. Item
 * clicks index that same list by position, and IOConnect carries a failure from the background
 * step to the error toast.
 */
package myapp.medicine.shravan.myapp.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.adapter.AdapterProductsList;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.bean.ProductBasicInformation;
import myapp.medicine.shravan.myapp.session.SessionManager;
import myapp.medicine.shravan.myapp.simple_service.NetworkFinder;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductsList extends AppCompatActivity {

    GridView listProducts;
    TextView txtAlert;
    ProgressBar prgLoading;
    AdapterProductsList adapterProductsList;

    EditText edtKeyword;
    ImageButton btnSearch;
    String keyword;

    /**
     * URL that parseJSONData requests; it is reassigned before every getDataTask, so a task reads
     * whichever URL was set last when its background step runs.
     */
    String basic_product_info_api;
    /**
     * Static, so OrderList posts the order for the merchant whose products were opened last.
     */
    static String merchant_id;

    /**
     * Set to 1 by parseJSONData on an I/O or JSON error and checked in onPostExecute to show a
     * toast; only the search handler sets it back to 0.
     */
    int IOConnect = 0;

    /**
     * Public and static, so the loaded products outlive this instance; it is only refilled in
     * onPostExecute on the main thread.
     */
    public static ArrayList<ProductBasicInformation> products_basic_info_list =
            new ArrayList<ProductBasicInformation>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_list);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header)));
        actionBar.setTitle("Products");

        prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
        listProducts = (GridView) findViewById(R.id.listSubCategory);
        edtKeyword = (EditText) findViewById(R.id.edtKeyword);
        btnSearch = (ImageButton) findViewById(R.id.btnSearch);
        txtAlert = (TextView) findViewById(R.id.txtAlert);

        Intent intentIncome = getIntent();
        merchant_id = intentIncome.getStringExtra("selected_merchant_id");
        // With merchant id "7" this gives product_basic_infoAPI + "?merchant_id=7"; if the extra
        // is missing, getStringExtra returns null and the query reads "merchant_id=null".
        basic_product_info_api = Constants.product_basic_infoAPI + "?merchant_id=" + merchant_id;

        adapterProductsList = new AdapterProductsList(this);

        NetworkFinder.checkInternetConnection(this);

        new getDataTask().execute();

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Encoding keeps spaces and '&' in the keyword from breaking the query, so
                    // "cold & flu" becomes "cold+%26+flu"; if it threw, keyword would keep its
                    // previous value.
                    keyword = URLEncoder.encode(edtKeyword.getText().toString(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Intent intentIncome = getIntent();
                // Re-reads the id from this activity's Intent so the static merchant_id matches
                // this screen's merchant again before the search.
                merchant_id = intentIncome.getStringExtra("selected_merchant_id");
                basic_product_info_api = Constants.searchProductAPI + "?merchant_id=" + merchant_id + "&product_name=" + keyword;

                Log.e("Search API = ", basic_product_info_api);

                // The flag, the shown views and the shared list are all reset before the new
                // fetch, so an earlier error or result does not carry over.
                IOConnect = 0;
                listProducts.invalidateViews();
                clearData();
                new getDataTask().execute();

            }
        });

        listProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent selected_product = new Intent(ProductsList.this, ProductDescription.class);

                // position indexes products_basic_info_list directly, which holds as long as the
                // adapter shows that list in the same order; id and price are passed as strings.
                selected_product.putExtra("selected_product_id", String.valueOf(products_basic_info_list.get(position).getId()));
                selected_product.putExtra("selected_product_name", products_basic_info_list.get(position).getProduct_name());
                selected_product.putExtra("selected_product_price", String.valueOf(products_basic_info_list.get(position).getProduct_price()));

                startActivity(selected_product);

            }
        });

    }

    /**
     * Each run moves from the constructor, to doInBackground, to onPostExecute; several tasks may
     * overlap if search is tapped quickly.
     */
    public class getDataTask extends AsyncTask<Void, Void, Void> {

        // Filled off the main thread, then put into products_basic_info_list on it.
        ArrayList<ProductBasicInformation> loaded_list = new ArrayList<ProductBasicInformation>();

        /**
         * Runs on the thread that creates the task, which here is always the main thread, so it
         * may touch views.
         */
        getDataTask() {

            if (!prgLoading.isShown()) {

                prgLoading.setVisibility(View.VISIBLE);
                txtAlert.setVisibility(View.GONE);

            }
        }

        protected Void doInBackground(Void... params) {

            // Fills the task-local list rather than the shared one, so the list behind the grid is
            // never changed off the main thread.
            parseJSONData(loaded_list);

            return null;
        }

        protected void onPostExecute(Void v) {

            prgLoading.setVisibility(View.GONE);
            // Clearing before addAll makes each finished task replace the list rather than append
            // to it.
            clearData();
            products_basic_info_list.addAll(loaded_list);
            adapterProductsList.notifyDataSetChanged();
            if (IOConnect == 1)
                Toast.makeText(getApplicationContext(), "Something Going Wrong !!!", Toast.LENGTH_LONG).show();

            // The adapter is attached only when there are results; an empty result shows txtAlert
            // instead and leaves the grid as it was.
            if (products_basic_info_list.size() > 0) {
                listProducts.setVisibility(View.VISIBLE);
                listProducts.setAdapter(adapterProductsList);
            } else
                txtAlert.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Performs a blocking GET with 15000 ms connect and read timeouts and reads the whole body.
     * The reply must look like
     * {"success":"1","no_of_products":"N","maindata":{"products":[{"product":{...}}]}}. Numeric
     * fields arrive as strings and go through Integer.parseInt or Double.parseDouble. A
     * NumberFormatException is not one of the caught types, so it propagates out of the method.
     */
    public void parseJSONData(ArrayList<ProductBasicInformation> products_list_p) {

        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
            HttpUriRequest httpUriRequest = new HttpGet(basic_product_info_api);
            HttpResponse httpResponse = httpClient.execute(httpUriRequest);
            InputStream inputStream = httpResponse.getEntity().getContent();
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            String product_list_data = "";
            // readLine strips line breaks, so the body is joined into a single line before JSON
            // parsing.
            while ((line = in.readLine()) != null) {
                product_list_data += line;
            }
            in.close();
            httpClient.getConnectionManager().shutdown();

            Log.e("product_list_data = ", product_list_data);

            JSONObject jsonObject = new JSONObject(product_list_data);

            // Products are added only when success is "1" and the count is above zero; any other
            // reply leaves the list empty without setting IOConnect.
            if(jsonObject.getString("success").equalsIgnoreCase("1") &&
                    Integer.parseInt(jsonObject.getString("no_of_products")) > 0) {

                JSONObject objMain = jsonObject.getJSONObject("maindata");
                JSONArray arrayProducts = objMain.getJSONArray("products");
                JSONObject product_container_object;
                JSONObject product_object;
                for (int i = 0; i < arrayProducts.length(); i++) {

                    product_container_object = (JSONObject) arrayProducts.get(i);
                    product_object = product_container_object.getJSONObject("product");

                    int product_id = Integer.parseInt(product_object.getString("id"));
                    String product_name = product_object.getString("product_name");
                    String product_quantity = product_object.getString("quantity");
                    String min_order_quantity = product_object.getString("minimum_order");
                    String price = product_object.getString("mrp");
                    String image1 = product_object.getString("image1");

                    ProductBasicInformation objProductBasicInformation = new ProductBasicInformation();
                    objProductBasicInformation.setId(product_id);
                    objProductBasicInformation.setProduct_name(product_name);
                    objProductBasicInformation.setProduct_quantity(Integer.parseInt(product_quantity));
                    objProductBasicInformation.setProduct_min_order_quantity(Integer.parseInt(min_order_quantity));
                    objProductBasicInformation.setProduct_price(Double.parseDouble(price));
                    objProductBasicInformation.setProduct_image(image1);

                    products_list_p.add(objProductBasicInformation);
                }
            }

        } catch (MalformedURLException e) {
            // MalformedURLException is a subclass of IOException and is caught first, so a bad URL
            // does not set IOConnect.
            e.printStackTrace();
        } catch (IOException e) {
            // Covers network failures, such as a timeout after 15000 ms, so the user sees the
            // error toast.
            IOConnect = 1;
            e.printStackTrace();
        } catch (JSONException e) {
            IOConnect = 1;
            e.printStackTrace();
        }
    }

    /**
     * Empties the list the grid reads; callers must notify or invalidate the grid afterwards.
     */
    void clearData() {
        products_basic_info_list.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_products_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here; anything else goes to the superclass.
        int id = item.getItemId();

        // Cart opens OrderList, home opens the merchant list, and logout clears the stored user,
        // marks the session logged out, closes this screen and opens sign-in.
        switch (id) {
            case R.id.action_cart_1:
                Intent order_intent = new Intent(this, OrderList.class);
                startActivity(order_intent);
                return true;
            case R.id.action_home_1:
                Intent home_intent = new Intent(this, Merchant_List_Activity.class);
                startActivity(home_intent);
                return true;
            case R.id.action_logout_1:
                DBHelper dbHelper = new DBHelper(this);
                dbHelper.deleteUserTable();

                SessionManager sessionManager = new SessionManager(this);
                sessionManager.setLogin(false);
                finish();

                Intent login_intent = new Intent(this, SignInActivity.class);
                startActivity(login_intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
