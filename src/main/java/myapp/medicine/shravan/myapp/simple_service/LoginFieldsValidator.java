/*
 * Checks the username and password inputs before sign-in and returns a message naming which of
 * them is empty, or an empty string when both are filled.
 */
package myapp.medicine.shravan.myapp.simple_service;

public class LoginFieldsValidator {

    public static boolean checkValueBlank(String value){
        // Only the empty string counts as blank, so a value of spaces passes.
        if (value.equalsIgnoreCase("")){
            return true;
        } else
            return false;
    }

    public static String checkUsernameOrPasswordBlank(String username , String password){
        // The both-blank case is tested first so it is not reported as only the username being
        // blank.
        if (checkValueBlank(username) && checkValueBlank(password))
        {
            return "Please fill Username and Password";
        }
        else if (checkValueBlank(username))
        {
            return "Username is blank";
        } else if (checkValueBlank(password)){
            return "Password is blank";
        }
        else
            return "";

    }




}
