/*
 * Plain holder for the user's numeric id and role plus the name and privilege strings; the fields
 * are written through setters and have no getters.
 */
package myapp.medicine.shravan.myapp.bean;

/**
 * The user that the login API answered with, as SignInActivity fills it.
 */
public class UserLogin {
    private int user_id;
    private String username;
    private int user_role;
    private String privilege;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}
