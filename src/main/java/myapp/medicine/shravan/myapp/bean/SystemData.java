package myapp.medicine.shravan.myapp.bean;

import android.content.Context;
import android.net.wifi.WifiManager;

public class SystemData {
    public String getMacID(Context context){
        WifiManager m_wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String m_wlanMacAdd = m_wm.getConnectionInfo().getMacAddress();
        return m_wlanMacAdd;
    }

    /**
     * Only spaces become %20. Other characters pass unchanged, and null input throws.
     */
    public String stringSpaceRep(String input){
        String result = input.replace(" ","%20");
        return result;
    }
}
