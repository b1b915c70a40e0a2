/*
 * Logs the user out by emptying the user table through DBHelper, writing the session flag false
 * and then opening SignInActivity. A new DBHelper and SessionManager are built on each call, so no
 * state is kept between logouts.
 */
package myapp.medicine.shravan.myapp.simple_service;

import android.content.Context;
import android.content.Intent;

import myapp.medicine.shravan.myapp.activity.SignInActivity;
import myapp.medicine.shravan.myapp.session.SessionManager;
import myapp.medicine.shravan.myapp.sqlite_db.DBHelper;

public class LogoutFunc {

     public void actionLogout (Context appContext) {
         DBHelper dbHelper = new DBHelper(appContext);
         dbHelper.deleteUserTable();
         SessionManager sessionManager = new SessionManager(appContext);
         // After this, SessionManager.isLoggedIn returns false for any instance until
         // setLogin(true) is called again.
         sessionManager.setLogin(false);
         Intent loginIntent = new Intent(appContext, SignInActivity.class);
         appContext.startActivity(loginIntent);
     }


}
