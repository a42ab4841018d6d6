/*
 * Holds the logged-in user as returned inside LoginResponse: an id, a name and a profile value,
 * all as Strings.
 */
package chat.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Serializable {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("user_name")
    private String user_name;
    /**
     * The key is matched case by case, so it must be User_Profile with capitals; a lowercase
     * user_profile from the server would leave this field null.
     */
    @SerializedName("User_Profile")
    private String User_Profile;

    public String getUserId() {
        return user_id;
    }

    public String getUserName() {
        return user_name;
    }

    public String getUserProfile() {
        return User_Profile;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public void setUserProfile(String User_Profile) {
        this.User_Profile = User_Profile;
    }
}
