/*
 * Loads the merchants linked to the logged-in employee and lets the user pick one to open its
 * product list. onCreate starts CheckingTask. Its background step calls sendData, which does a GET
 * keyed by the employee id that DBHelper returns. onPostExecute then fills merchants_list and
 * merchants_hash_map from the JSON reply and calls populateSpinner. The submit button maps the
 * chosen account name back to a merchant id through merchants_hash_map and hands it to
 * ProductsList. The options menu opens the order screen or logs out.
 */
package myapp.medicine.shravan.myapp.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.bean.Merchant;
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

public class Merchant_List_Activity extends ActionBarActivity {
Spinner spinnerMerchants;
    Button btnSubmit;

ProgressBar prgLoading;
    /**
     * Written by doInBackground on the worker thread and read in onPostExecute on the UI thread.
     * AsyncTask runs onPostExecute only after doInBackground returns, so the value is set by then.
     */
    String web_returned_data;
/**
 * The source of the spinner labels, in reply order, read by populateSpinner.
 */
ArrayList<Merchant> merchants_list;
    /**
     * Maps a displayed account name to its merchant_id string. If two merchants share an account
     * name, the later put replaces the earlier id, while merchants_list still holds both labels,
     * so both labels resolve to the last id.
     */
    HashMap<String, String> merchants_hash_map;
    String MerchantAPI;
String selected_merchant;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant__list_);

        ActionBar actionBar= getSupportActionBar();
        actionBar.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.header)));
        actionBar.setTitle("Merchants");
        spinnerMerchants=(Spinner)findViewById(R.id.spinner1);
        prgLoading=(ProgressBar)findViewById(R.id.prgLoading1Address);
        btnSubmit=(Button)findViewById(R.id.button1Submit);
        // Both collections are created before the task starts, so onPostExecute always has lists
        // to add to.
        merchants_list=new ArrayList<Merchant>();
        merchants_hash_map=new HashMap<String, String>();
        NetworkFinder.checkInternetConnection(Merchant_List_Activity.this);
        new CheckingTask().execute();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getSelectedItem returns null while the adapter is empty, either before the task
                // finishes or when no merchants loaded, so the tap then does nothing.
                if(spinnerMerchants.getSelectedItem()!=null)
                {
                selected_merchant=spinnerMerchants.getSelectedItem().toString();
                Log.e("selected Merchant = ",selected_merchant);

                Intent products_intent = new Intent(getApplicationContext(), ProductsList.class);

                // The spinner shows names, not ids, so the id is looked up by name. For example, a
                // selected "Acme" mapped to "12" sends "12" as selected_merchant_id.
                products_intent.putExtra("selected_merchant_id",merchants_hash_map.get(selected_merchant));
                startActivity(products_intent);

                }
            }
        });


    }
    /**
     * Runs on the worker thread. For an employee id "7" the URL becomes merchantsListAPI +
     * "?employee_id=7". The GET uses 15-second connect and read timeouts, and the body lines are
     * joined with no separator. After an IOException it returns whatever text was read before the
     * failure, which is "" if the request itself failed.
     */
    public String sendData()
    {
        String result="";
        InputStream inputStream=null;
        try
        {
            DBHelper dbHelper = new DBHelper(getApplicationContext());

            String emp_user_id = dbHelper.getUserDetail();
            Log.e("USerId",emp_user_id);
            MerchantAPI=Constants.merchantsListAPI+"?employee_id="+emp_user_id;
            HttpClient httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 15 * 1000);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 15 * 1000);
            HttpUriRequest request = new HttpGet(MerchantAPI);
            HttpResponse response = httpclient.execute(request);
            inputStream = response.getEntity().getContent();
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line = in.readLine();
            while (line != null) {
                result = result + line;
                line = in.readLine();
            }
            in.close();
            httpclient.getConnectionManager().shutdown();
        }
        catch(MalformedURLException e){
            e.printStackTrace();}
        catch(IOException e){
            e.printStackTrace();}
        return result;
    }

    public class CheckingTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            prgLoading.setVisibility(View.VISIBLE);

        }
        @Override
        protected Void doInBackground(Void... params) {
            web_returned_data = sendData();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on every outcome, so the spinner and button appear even when the reply could
            // not be used.
            prgLoading.setVisibility(View.GONE);
            spinnerMerchants.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            Log.e("Returned Data 1 = ",web_returned_data);
            JSONObject jsonObject = null;
            int data_size=0;

            try {
                // An empty or non-JSON web_returned_data throws here. The catch below then shows a
                // message, and populateSpinner runs with no merchants added.
                jsonObject = new JSONObject(web_returned_data);

                 data_size = jsonObject.length();


                // getString throws JSONException when "success" is missing, which leads to the
                // catch below. Only "1", compared without case, counts as an accepted employee id.
                String success=jsonObject.getString("success");
                if(success.equalsIgnoreCase("1"))
                {
                    // The count field, not the array length, decides whether the array is read. A
                    // non-numeric count throws NumberFormatException, which is not a JSONException
                    // and so is not handled by this catch.
                    int no_of_merchants = Integer.parseInt(jsonObject.getString("no_of_merchants"));

                    if (no_of_merchants > 0) {
                        JSONObject main_data=jsonObject.getJSONObject("maindata");
                        JSONArray merchants = main_data.getJSONArray("merchants");

                        // Each array element wraps its fields in a "merchant" object, as in
                        // {"merchant":{"id":..,"user_id":..,"merchant_id":..,"merchant_account_name":..}}.
                        for (int i=0;i<merchants.length();i++) {
                            JSONObject merchant_entry = (JSONObject) merchants.get(i);
                            JSONObject merchant = merchant_entry.getJSONObject("merchant");
                            String id = merchant.getString("id");
                            String user_id = merchant.getString("user_id");
                            String merchant_id = merchant.getString("merchant_id");
                            String merchant_account_name = merchant.getString("merchant_account_name");
                            Merchant merchant_obj = new Merchant();
                            // The Merchant keeps the parsed merchant_id through setUser_id, and
                            // also the account name. populateSpinner reads only the name.
                            merchant_obj.setUser_id(Integer.parseInt(merchant_id));
                            merchant_obj.setMerchant_account_name(merchant_account_name);
                            merchants_list.add(merchant_obj);
                            merchants_hash_map.put(merchant_account_name,merchant_id);
                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No Merchant Found",Toast.LENGTH_LONG).show();
                    }

                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Invalid Employee Id",Toast.LENGTH_LONG).show();
                }
                for(int i=0;i<data_size;i++) {
                    Log.e("data size = ", String.valueOf(data_size));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Something Going Wrong !!!",Toast.LENGTH_LONG).show();
            }
            // Called after success, rejection or a parse failure. In the last two cases
            // merchants_list is empty, so the spinner is left with no items.
            populateSpinner();
        }
    }

    public void populateSpinner() {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < merchants_list.size(); i++) {
            labels.add(merchants_list.get(i).getMerchant_account_name());
        }
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels);
        // Drop down layout style
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerMerchants.setAdapter(spinnerAdapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_merchant__list_, menu);
        return true;
    }

    /**
     * Returning true marks the cart and logout items as handled. Other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_cart_1:
                Intent order_intent = new Intent(this, OrderList.class);
                startActivity(order_intent);

                break;
            case R.id.action_logout_1:
                // Logout removes the stored user row and clears the session login flag before
                // sign-in opens. The next sendData would then have no employee id.
                DBHelper dbHelper = new DBHelper(this);
                dbHelper.deleteUserTable();
                SessionManager session = new SessionManager(this);
                session.setLogin(false);
                // finish only marks this screen to close, so the following startActivity still
                // opens sign-in, and Back will not come back here.
                finish();

                Intent login_intent = new Intent(this, SignInActivity.class);
                startActivity(login_intent);
                break;


            default:

                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
