/*
 * Base for the Robolectric tests. Each test gets a fresh stub API server, and the helpers click
 * through the real screens, wait for background tasks by idling the main looper, and open
 * whichever activity a screen started. Subclasses chain the helpers from sign-in through the
 * merchant list to a merchant's products.
 */
package myapp.medicine.shravan.myapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import myapp.medicine.shravan.myapp.activity.Merchant_List_Activity;
import myapp.medicine.shravan.myapp.activity.ProductsList;
import myapp.medicine.shravan.myapp.activity.SignInActivity;
import stub.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's real screens against the stub API server, following the intents the screens
 * start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startStub() throws IOException {
        // Started before every test so the screens' API calls get answers.
        ApiStubServer.start();
    }

    /** Runs the main looper until the condition holds, while background tasks and the stub work. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 passes of about 20 ms each, roughly ten seconds; the check after the loop
        // turns a timeout into a failure with a message.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            // Idling runs what the background tasks posted to the main thread, such as
            // onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** The given URL's path on a local port that nothing listens on, as when the server can't be reached. */
    static String unreachable(String url) throws IOException {
        // Port 0 lets the system pick a free port. The socket closes when the try block ends,
        // leaving nothing listening on that port, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return url.replaceFirst("//[^/]+", "//127.0.0.1:" + socket.getLocalPort());
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the screen the given one started last; it must be of the expected class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes a started intent so a later call moves on; if none was started, the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the intent, so the screen reads its extras as
        // it would on a device.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static SignInActivity typeLogin(String username, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.editText1LoginUsername)).setText(username);
        ((EditText) signIn.findViewById(R.id.editText2LoginPassword)).setText(password);
        signIn.findViewById(R.id.button1SignIn).performClick();
        return signIn;
    }

    /** Signs in the employee with two merchants and waits for the merchant list. */
    static Merchant_List_Activity signIn() throws Exception {
        final SignInActivity signIn = typeLogin("ravi", "ravi123");
        // The sign-in screen finishing is taken as the sign that login succeeded and the merchant
        // list was started.
        waitFor(() -> signIn.isFinishing());
        final Merchant_List_Activity merchants = next(signIn, Merchant_List_Activity.class);
        // The submit button turning visible marks that the merchants have loaded.
        waitFor(() -> merchants.findViewById(R.id.button1Submit).getVisibility() == View.VISIBLE);
        return merchants;
    }

    /** Chooses the merchant in the spinner, submits and waits for its products. */
    static ProductsList openProducts(Merchant_List_Activity merchants, int position) throws Exception {
        ((Spinner) merchants.findViewById(R.id.spinner1)).setSelection(position);
        merchants.findViewById(R.id.button1Submit).performClick();
        final ProductsList products = next(merchants, ProductsList.class);
        // The progress bar being gone marks that the product list has loaded.
        waitFor(() -> products.findViewById(R.id.prgLoading).getVisibility() == View.GONE);
        return products;
    }

    /** Selects the item of the activity's options menu, as the action bar does. */
    static void clickMenu(Activity activity, int itemId) {
        // A PopupMenu supplies a plain Menu for the activity to inflate its items into, because
        // the test builds no action bar menu.
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so work posted by the click runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
