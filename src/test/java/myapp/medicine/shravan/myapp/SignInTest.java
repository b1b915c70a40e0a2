package myapp.medicine.shravan.myapp;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import myapp.medicine.shravan.myapp.activity.ForgotPassword;
import myapp.medicine.shravan.myapp.activity.Merchant_List_Activity;
import myapp.medicine.shravan.myapp.activity.SignInActivity;
import myapp.medicine.shravan.myapp.bean.Constants;
import myapp.medicine.shravan.myapp.session.SessionManager;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void blankFieldsShowTheValidatorsMessage() {
        typeLogin("", "");
        assertEquals("Please fill Username and Password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void employeeLoginStoresTheUserAndOpensTheMerchantList() throws Exception {
        Merchant_List_Activity merchants = signIn();
        assertEquals("2", new DBHelper(merchants).getUserDetail());
        assertTrue(new SessionManager(merchants).isLoggedIn());
    }

    @Test
    public void wrongPasswordOrUnreachableServerIsToldAndStaysSignedOut() throws Exception {
        final SignInActivity signIn = typeLogin("ravi", "wrong");
        String expected = signIn.getString(R.string.login_unsuccessfull);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));

        String loginAPI = Constants.loginAPI;
        Constants.loginAPI = unreachable(loginAPI);
        try {
            typeLogin("ravi", "ravi123");
            waitFor(() -> "Something Going Wrong !!!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.loginAPI = loginAPI;
        }
        assertFalse(new SessionManager(signIn).isLoggedIn());
        assertEquals("", new DBHelper(signIn).getUserDetail());
    }

    @Test
    public void nonEmployeeLoginStaysOnSignIn() throws Exception {
        final SignInActivity signIn = typeLogin("admin", "admin123");
        waitFor(() -> new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertFalse(signIn.isFinishing());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordLinkOpensItsScreen() {
        SignInActivity signIn = typeLogin("", "");
        signIn.findViewById(R.id.textView1ForgotPassword).performClick();
        ForgotPassword forgot = next(signIn, ForgotPassword.class);
        ViewGroup content = (ViewGroup) forgot.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("administrator"));
    }
}
