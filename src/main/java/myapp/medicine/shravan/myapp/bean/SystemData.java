/*
 * Small helpers: reading the device's Wi-Fi MAC string, and percent-encoding spaces.
 */
package myapp.medicine.shravan.myapp.bean;

import android.content.Context;
import android.net.wifi.WifiManager;

public class SystemData {
    public String getMacID(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public String stringSpaceRep(String input){
        // Only spaces become %20; every other character passes through unchanged.
        return input.replace(" ","%20");
    }
}
