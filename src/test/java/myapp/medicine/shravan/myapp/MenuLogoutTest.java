/*
 * Checks the options menu through the real screens. The cart and home items start their screens
 * from each screen that has them. Logout, whether from any menu or through LogoutFunc, clears the
 * stored user and the session and starts sign-in.
 */
package myapp.medicine.shravan.myapp;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import myapp.medicine.shravan.myapp.activity.Merchant_List_Activity;
import myapp.medicine.shravan.myapp.activity.OrderList;
import myapp.medicine.shravan.myapp.activity.ProductsList;
import myapp.medicine.shravan.myapp.activity.SignInActivity;
import myapp.medicine.shravan.myapp.session.SessionManager;
import myapp.medicine.shravan.myapp.simple_service.LogoutFunc;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MenuLogoutTest extends AppTest {

    static OrderList openCart(Activity from) {
        clickMenu(from, R.id.action_cart_1);
        return next(from, OrderList.class);
    }

    @Test
    public void cartAndHomeItemsOpenTheirScreens() throws Exception {
        Merchant_List_Activity merchants = signIn();
        // Consumes the merchant list's cart intent, so openProducts finds the products intent
        // next.
        openCart(merchants);
        ProductsList products = openProducts(merchants, 0);
        OrderList cart = openCart(products);
        openCart(cart);
        for (Activity screen : new Activity[]{products, cart}) {
            clickMenu(screen, R.id.action_home_1);
            next(screen, Merchant_List_Activity.class);
        }
    }

    static void assertLoggedOutTo(Activity from, Context context) {
        assertEquals("", new DBHelper(context).getUserDetail());
        assertFalse(new SessionManager(context).isLoggedIn());
        next(from, SignInActivity.class);
    }

    @Test
    public void logoutFromEachMenuAndFromLogoutFuncClearsTheUser() throws Exception {
        Merchant_List_Activity merchants = signIn();
        // Each screen comes from its own sign-in, so all three are live at once.
        ProductsList products = openProducts(signIn(), 0);
        OrderList cart = openCart(openProducts(signIn(), 0));
        for (Activity screen : new Activity[]{merchants, products, cart}) {
            // Signs in again before each logout because the previous pass cleared the user, and a
            // logout with nobody stored would prove nothing.
            signIn();
            clickMenu(screen, R.id.action_logout_1);
            assertLoggedOutTo(screen, screen);
        }
        Merchant_List_Activity last = signIn();
        new LogoutFunc().actionLogout(last);
        // DBHelper finds its database by name, so the application context reads the same user
        // table as the activity.
        assertLoggedOutTo(last, RuntimeEnvironment.getApplication());
    }
}
