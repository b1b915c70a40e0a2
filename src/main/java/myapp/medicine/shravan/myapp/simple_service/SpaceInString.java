package myapp.medicine.shravan.myapp.simple_service;

/**
 * Replaces every space in a string with %20,
 * for eg  medplus pharmacy= medplus%20pharmacy
 *
 */

public class SpaceInString {

    /**
     * Only spaces are replaced, e.g. "a b" becomes "a%20b"; other characters pass through
     * unchanged.
     */
    public String stringSpaceRep(String simple_string){
        return simple_string.replace(" ","%20");
    }
}
