/*
 * Gson maps one user entry onto this: user_id, user_name and user_profile become the three strings
 * the getters return. A missing key leaves its getter returning null. It is Serializable, so it
 * can be placed in an Intent or Bundle.
 */
package chat.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user of DISPLAY_RES_CALL's "userdisplay" list.
 */
public class UserDisplayItem implements Serializable {
    @SerializedName("user_id")
    private String userid;
    @SerializedName("user_name")
    private String username;
    @SerializedName("user_profile")
    private String profileimage;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileimage() {
        return profileimage;
    }
}
