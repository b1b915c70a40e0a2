/*
 * Shows the order kept in local storage through DBHelper2, with its total, and lets the user
 * cancel or submit it. onCreate reads the stored products once for the RecyclerView and again to
 * sum price × quantity. Each action goes through a confirmation dialog that first checks the
 * stored row count. Submitting runs GetOrderDataTask, which builds a JSON product list, posts it
 * through sendOrderData and passes the reply to parseJSON on the UI thread. On success the local
 * table is cleared and OrderResultActivity opens with the order id. Cancelling clears the table
 * and opens the merchant list.
 */
package myapp.medicine.shravan.myapp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.adapter.AdapterOrderList;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.bean.Product;
import myapp.medicine.shravan.myapp.session.SessionManager;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper2;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderList extends AppCompatActivity {

    RecyclerView recyclerView;
    Button btnCancelOrder;
    Button btnPlaceOrder;
    AdapterOrderList adapter;
    String placeOrderListAPI;
String web_returned_data;
    DBHelper2 dbHelper2;
    /**
     * The row count of the order table, assigned only in onCreate here. Being static, it keeps the
     * value from the latest creation of this screen.
     */
    public static int no_of_product=0;
    /**
     * The same list object is handed to the adapter, so clearing it and calling
     * notifyDataSetChanged empties the displayed list.
     */
    private List<Product> products_list;
    TextView txtTotalCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ActionBar actionBar= getSupportActionBar();
        actionBar.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.header)));
        actionBar.setTitle("Your Order");

        dbHelper2=new DBHelper2(this);
        no_of_product=dbHelper2.getCountOfData();

        recyclerView=(RecyclerView)findViewById(R.id.rv);
        btnCancelOrder=(Button)findViewById(R.id.cancelOrder);
        btnPlaceOrder=(Button)findViewById(R.id.orderPlace);
        txtTotalCost=(TextView)findViewById(R.id.txtTotalCost1);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        initializeData();

        initializeAdapter();
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputCancelOrderDialog();
            }
        });
        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPlaceOrderDialog();
            }
        });
        //Calculating total cost
        ArrayList<Product> list_products = dbHelper2.getProductDetails();
        // A product with MRP "25.50" and quantity "2", plus one with MRP "10" and quantity "3",
        // gives 51.0 + 30.0 = 81.0. A price or quantity that is not numeric throws
        // NumberFormatException in onCreate.
        double total_amount=0.00;
        for (Product product : list_products) {
            String quantity=product.getQuantity();
            String product_price = product.getProductCommercial().getMrp();
            total_amount=total_amount+(Double.parseDouble(product_price)*Double.parseDouble(quantity));
        }
        // String.valueOf(double) prints as few decimals as needed, e.g. "81.0", not "81.00".
        txtTotalCost.setText(String.valueOf(total_amount));

    }
    private void initializeData(){
        products_list=dbHelper2.getProductDetails();
    }

    /**
     * Must run after initializeData, because the adapter receives products_list as it is at this
     * moment.
     */
    private void initializeAdapter(){
        adapter = new AdapterOrderList(products_list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Starts another instance of this same screen on top of the current one.
            case R.id.action_cart_1:
                Intent order_intent = new Intent(this, OrderList.class);
                startActivity(order_intent);

                break;
            case R.id.action_logout_1:
                DBHelper dbHelper = new DBHelper(this);
                dbHelper.deleteUserTable();
                SessionManager session = new SessionManager(this);
                session.setLogin(false);
                finish();

                Intent login_intent = new Intent(this, SignInActivity.class);
                startActivity(login_intent);
                break;
            case R.id.action_home_1:
                Intent home_intent = new Intent(this, Merchant_List_Activity.class);
                startActivity(home_intent);
                break;


            default:

                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    void inputCancelOrderDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Delete Order");
        alert.setMessage("Are You sure? Do you really want to delete this order ?");
        alert.setCancelable(false);

        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The count is read from the database at click time, not from no_of_product, so it
                // reflects any change since onCreate.
                if(dbHelper2.getCountOfData() > 0) {
                    dbHelper2.deleteProductTable();
                    products_list.clear();
                    adapter.notifyDataSetChanged();
                    // This shows "0.0", matching the String.valueOf format used for totals.
                    txtTotalCost.setText(String.valueOf(0.00));
                    // This screen is not finished, so Back from the merchant list returns to the
                    // now-empty order.
                    Intent intent = new Intent( OrderList.this, Merchant_List_Activity.class );
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please create your order list first", Toast.LENGTH_LONG).show();
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();

            }
        });

        alert.show();


    }
    void inputPlaceOrderDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Place Order");
        alert.setMessage("Are You sure? Do you really want to Place this order ?");
        alert.setCancelable(false);

        alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The task runs only when rows exist. This guarantees at least one product entry
                // when the JSON string is built.
                if(dbHelper2.getCountOfData() > 0) {
                    new GetOrderDataTask().execute();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Please create your order list first", Toast.LENGTH_LONG).show();
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.cancel();

            }
        });

        alert.show();





    }

    public class GetOrderDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            // The four-argument ProgressDialog.show makes the dialog indeterminate. It stays up
            // until onPostExecute dismisses it.
            dialog =
                    ProgressDialog.show(
                            OrderList.this, "", getString(R.string.signing_in_string), true);

        }
        @Override
        protected Void doInBackground(Void... params) {
            DBHelper dbHelper = new DBHelper(OrderList.this);

            String user_id=dbHelper.getUserDetail();
            // The merchant id comes from a static field on ProductsList. When it is null, "0" is
            // sent instead.
            String merchant_id=ProductsList.merchant_id!=null ? ProductsList.merchant_id : "0";

            // For products with id 4, quantity "2" and id 9, quantity "1", the loop builds
            // {"order_data":[{"s_id":"4","q":"2"},{"s_id":"9","q":"1"}]}. Values are concatenated
            // as they are, with no JSON escaping.
            String order_details="{\"order_data\":[";

            ArrayList<Product> list_products = dbHelper2.getProductDetails();
            double total_amount=0.00;
            String product_id;
            for (Product product : list_products) {
                product_id=String.valueOf(product.getId());
                String quantity=product.getQuantity();

                //Calculating total price
                String product_price = product.getProductCommercial().getMrp();
                // This recomputes the same sum that onCreate displays, using the rows as they are
                // now, so the posted amount matches what is stored at submit time.
                total_amount=total_amount+(Double.parseDouble(product_price)*Double.parseDouble(quantity));

                String product_json="{"+"\"s_id\":"+"\""+product_id+"\","+"\"q\":"+"\""+quantity+"\"},";
                order_details=order_details+product_json;
            }

            // remove the trailing "," after the last entry
            order_details=order_details.substring(0,order_details.length() - 1);
            order_details=order_details+"]}";

            // Sent as text in the same format as the screen total, e.g. "81.0".
            String order_amount=String.valueOf(total_amount);


             web_returned_data=sendOrderData(user_id,merchant_id,order_amount,order_details);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed before parsing, so it closes whether the reply is accepted,
            // rejected or unparsable.
            dialog.dismiss();
            try {
                parseJSON(web_returned_data);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Try Again",Toast.LENGTH_LONG).show();
            }

        }


    }
    /**
     * Form-encoded UTF-8 POST of the four order fields. Any exception before the body is read
     * returns "Unable to connect.". A failed read returns "Error". Neither is JSON, so parseJSON
     * throws and onPostExecute shows "Try Again".
     */
    public  String sendOrderData(String user_id_p,String merchant_id_p,String order_amount_p,String product_details_p) {
        HttpClient httpclient = new DefaultHttpClient();
        placeOrderListAPI= Constants.order_placeAPI;


        HttpPost httppost=new HttpPost(placeOrderListAPI);
        String result="Unable to connect.";
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);


            nameValuePairs.add(new BasicNameValuePair("user_id",user_id_p));
            nameValuePairs.add(new BasicNameValuePair("merchant_id", merchant_id_p));
            nameValuePairs.add(new BasicNameValuePair("payment_amount", order_amount_p));
            nameValuePairs.add(new BasicNameValuePair("order_product_details", product_details_p));


            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            HttpResponse resp = httpclient.execute(httppost);

            result = readResponse(resp);  //  parse response
        }
        catch(Exception e){}
        Log.e("returned order = ",result);
        return result;
    }
    /**
     * Static, and uses no activity state. A newline is appended after every line, including the
     * last, so a body {"success":"1"} becomes "{"success":"1"}\n". JSONObject accepts that
     * trailing whitespace.
     */
    public static String readResponse(HttpResponse response){
        String result = "Error";
        try{
            InputStream in = response.getEntity().getContent(); //Get the data in the entity
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder str = new StringBuilder();
            String line;
            while((line = reader.readLine()) != null){
                str.append(line + "\n");
            }
            in.close();    result = str.toString();
        }
        catch(Exception ex){
            result="Error";
        }
        return result;
    }

    /**
     * A missing "success" or "order_id" throws JSONException to the caller, where onPostExecute
     * shows "Try Again". Any success value other than "1" also shows "Try Again", and the stored
     * order stays as it is.
     */
    public void parseJSON(String data_p) throws JSONException {

            JSONObject jsonObject = new JSONObject(data_p);


            String success = jsonObject.getString("success");
            if (success.equalsIgnoreCase("1")) {
                // order_id is read before the table is deleted. A success reply without it
                // therefore throws and leaves the local order in place.
                String order_id = jsonObject.getString("order_id");


            dbHelper2.deleteProductTable();

            Intent intent = new Intent(getApplicationContext(), OrderResultActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
            // Finishing removes this emptied order screen, so Back from the result screen does not
            // return to it.
            finish();
        }

        else{

            Toast.makeText(getApplicationContext(),"Try Again",Toast.LENGTH_LONG).show();
        }
    }

}
