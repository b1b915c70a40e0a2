/*
 * Builds the whole screen in code from one padded TextView with a fixed message, with no layout
 * resource and nothing to tap.
 */
package myapp.medicine.shravan.myapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Passwords are reset by the administrator, so this screen only says whom to ask.
 */
public class ForgotPassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView txtMessage = new TextView(this);
        // setPadding takes pixels, so the 32 is not scaled for screen density.
        txtMessage.setPadding(32, 32, 32, 32);
        txtMessage.setText("Please ask your administrator to reset your password.");
        setContentView(txtMessage);
    }
}
