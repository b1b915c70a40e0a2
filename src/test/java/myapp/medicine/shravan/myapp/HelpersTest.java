/*
 * Checks the small helpers directly: which blank fields the login validator names, how both space
 * replacers encode a string, and when NetworkFinder warns.
 */
package myapp.medicine.shravan.myapp;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import myapp.medicine.shravan.myapp.bean.SystemData;
import myapp.medicine.shravan.myapp.simple_service.LoginFieldsValidator;
import myapp.medicine.shravan.myapp.simple_service.NetworkFinder;
import myapp.medicine.shravan.myapp.simple_service.SpaceInString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpersTest extends AppTest {

    @Test
    public void validatorNamesTheBlankFields() {
        assertEquals("Please fill Username and Password", LoginFieldsValidator.checkUsernameOrPasswordBlank("", ""));
        assertEquals("Username is blank", LoginFieldsValidator.checkUsernameOrPasswordBlank("", "x"));
        assertEquals("Password is blank", LoginFieldsValidator.checkUsernameOrPasswordBlank("x", ""));
        // Spaces are not blank to the validator, so only empty fields are named.
        assertEquals("", LoginFieldsValidator.checkUsernameOrPasswordBlank(" ", " "));
    }

    @Test
    public void onlySpacesBecomePercent20() {
        // Only spaces turn into %20, and characters such as & pass through unchanged.
        assertEquals("medplus%20pharmacy%20&%20co", new SpaceInString().stringSpaceRep("medplus pharmacy & co"));
        // Each space is replaced on its own, so two spaces give two %20, and + is kept; SystemData
        // behaves like SpaceInString.
        assertEquals("a%20%20b+c", new SystemData().stringSpaceRep("a  b+c"));
    }

    @Test
    public void networkFinderSpeaksOnlyWhenNothingIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's default connectivity reports a connected network, so no toast is shown
        // yet.
        assertTrue(NetworkFinder.checkInternetConnection(context));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Clearing the active network info makes the next check find no network.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkFinder.checkInternetConnection(context));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
