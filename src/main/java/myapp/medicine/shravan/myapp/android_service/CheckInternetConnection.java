/*
 * Declares an IntentService whose worker is named Check Internet Connection; intents it receives
 * produce no effect.
 */
package myapp.medicine.shravan.myapp.android_service;

import android.app.IntentService;
import android.content.Intent;

public class CheckInternetConnection extends IntentService {

    public CheckInternetConnection() {
        super("Check Internet Connection");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
