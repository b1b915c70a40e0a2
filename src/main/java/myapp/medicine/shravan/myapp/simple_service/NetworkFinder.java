/*
 * Checks whether the active network is connected and, when it is not, warns the user with a toast
 * before returning the result.
 */
package myapp.medicine.shravan.myapp.simple_service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkFinder {

    /**
     * Shows a message when no network is connected, and tells whether one is.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network gives null, and an active one may still be connecting; both
        // count as offline.
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected) {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
        return connected;
    }
}
