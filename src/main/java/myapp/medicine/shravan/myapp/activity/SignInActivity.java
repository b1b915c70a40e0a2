/*
 * Collects a username and password, rejects blank values, then checks them against the login API
 * on a background task. GetUserLoginDataTask shows a progress dialog and calls sendLoginData off
 * the main thread. It stores the raw reply in web_returned_data and passes it to showLoginResult
 * on the main thread. A successful reply marks the session logged in and saves the user to the
 * local database, but only role "2" moves on to the merchant list.
 */
package myapp.medicine.shravan.myapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URLEncoder;

import myapp.medicine.shravan.myapp.R;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.bean.UserLogin;
import myapp.medicine.shravan.myapp.session.SessionManager;
import myapp.medicine.shravan.myapp.simple_service.LoginFieldsValidator;
import myapp.medicine.shravan.myapp.simple_service.NetworkFinder;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends ActionBarActivity {

	private Button btnSignIn;
	private TextView txtForgotPassword;
	private EditText edtUsername, edtPassword;
	private String username = "";
	private String password = "";
	private UserLogin objUserLogin;
	/**
	 * Raw reply written in doInBackground and read in onPostExecute; it stays "" when the request
	 * fails before any data is read.
	 */
	private String web_returned_data = "";
	SessionManager sessionManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);

		ActionBar actionBar = getSupportActionBar();

        actionBar.hide();

        sessionManager = new SessionManager(this);

		btnSignIn = (Button) findViewById(R.id.button1SignIn);
		btnSignIn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				edtUsername = (EditText) findViewById(R.id.editText1LoginUsername);
				edtPassword = (EditText) findViewById(R.id.editText2LoginPassword);

				username = edtUsername.getText().toString();
				password = edtPassword.getText().toString();

                // When either field is blank, the validator supplies the message and no request is
                // sent.
                if (LoginFieldsValidator.checkValueBlank(username)
                        || LoginFieldsValidator.checkValueBlank(password))
                    Toast.makeText(getApplicationContext(), LoginFieldsValidator.checkUsernameOrPasswordBlank(username,
                                    password),
							Toast.LENGTH_LONG).show();
				else {

                    NetworkFinder.checkInternetConnection(SignInActivity.this);
					new GetUserLoginDataTask().execute();

				}

			}
		});

			txtForgotPassword = (TextView) findViewById(R.id.textView1ForgotPassword);
			txtForgotPassword.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							ForgotPassword.class);
					startActivity(intent);
				}
			});

	}

	/**
	 * Builds a GET URL with both values URL-encoded (for example "a b" becomes "a+b") and uses
	 * 15000 ms timeouts. It returns the body joined without line breaks. On an I/O error it
	 * returns whatever was read before the failure, possibly "".
	 */
	public String sendLoginData(String username_p, String password_p) {

		String loginUrl = "";
		String data = "";
		try {
			loginUrl = Constants.loginAPI
					+ "?username=" + URLEncoder.encode(username_p, "UTF-8") + "&password="
					+ URLEncoder.encode(password_p, "UTF-8");

			// The password stays out of the log
			Log.e("Login API ", Constants.loginAPI + "?username=" + username_p);

			HttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
					15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
			HttpUriRequest httpUriRequest = new HttpGet(loginUrl);
			HttpResponse httpResponse = httpClient.execute(httpUriRequest);
			InputStream inputStream = httpResponse.getEntity().getContent();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					inputStream));
			String line = "";
			while ((line = in.readLine()) != null) {
				data += line;

			}
			in.close();
			httpClient.getConnectionManager().shutdown();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.e("data = ", data);
		return data;

	}

	/**
	 * All five keys are read before success is checked. A reply missing any one of them, or the ""
	 * from a failed request, therefore ends in the JSONException branch with the generic toast,
	 * even when success is "0".
	 */
	public void showLoginResult(String data_p) {

		Log.e("Returned Data = ", data_p);

		try {
			JSONObject jsonObject = new JSONObject(data_p);

			String success = jsonObject.getString("success");
			String user_id = jsonObject.getString("user_id");
			String username = jsonObject.getString("user_name");
			String user_role = jsonObject.getString("user_role");
			String privilege = jsonObject.getString("privilege");

			if (success.equalsIgnoreCase("1")) {

			    objUserLogin = new UserLogin();
                objUserLogin.setUser_id(Integer.parseInt(user_id));
                objUserLogin.setUsername(username);
                objUserLogin.setUser_role(Integer.parseInt(user_role));
                objUserLogin.setPrivilege(privilege);

                sessionManager.setLogin(true);

                DBHelper dbHelper = new DBHelper(this);
                dbHelper.addData(user_id, username);

                // Any other role still gets a logged-in session and a stored user, but stays on
                // this screen.
                if (user_role.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(getApplicationContext(),
                            Merchant_List_Activity.class);
                    startActivity(intent);
                    finish();
                }
            } else if (success.equalsIgnoreCase("0")) {

                Toast.makeText(getApplicationContext(),
                        getString(R.string.login_unsuccessfull), Toast.LENGTH_LONG)
                        .show();
            } else {

                Toast.makeText(getApplicationContext(), "Something Going Wrong !!!",
                        Toast.LENGTH_LONG).show();
            }

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Something Going Wrong !!!",
					Toast.LENGTH_LONG).show();
		}


	}

	@Override
	public void onBackPressed() {
		// Ends the whole process instead of the default back behaviour.
		System.exit(0);
	}

	public class GetUserLoginDataTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Created in onPreExecute and dismissed before the reply is handled, so it covers only the
		 * network call.
		 */
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(SignInActivity.this, "",
					getString(R.string.signing_in_string), true);
		}

		protected Void doInBackground(Void... params) {

			// Uses the field values captured at the click; the task reads them from the activity
			// rather than taking parameters.
			web_returned_data = sendLoginData(username, password);
			return null;
		}

		protected void onPostExecute(Void v) {
			dialog.dismiss();
			showLoginResult(web_returned_data);
		}
	}
}
