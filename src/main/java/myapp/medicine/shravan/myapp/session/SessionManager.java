/*
 * Keeps a single logged-in flag in a private SharedPreferences file and reads it back. The
 * constructor opens the file and holds one editor for all writes, setLogin stores and commits the
 * flag, and isLoggedIn reads it.
 */
package myapp.medicine.shravan.myapp.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {

    private static String TAG = SessionManager.class.getSimpleName();

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared preferences file name
    private static final String PREF_NAME = "GangaRamMobileApp";

    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    public SessionManager (Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        // commit writes synchronously, so a later isLoggedIn call, even from another instance,
        // sees the new value.
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public boolean isLoggedIn(){
        // Returns false when the flag has never been written.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
}
