/*
 * Gson target for the one-to-one user list reply: a success code, a message and a list of
 * UserDisplayItem entries under the key userdisplay.
 */
package chat.api;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserDisplayResponse implements Serializable {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the server omits userdisplay, so callers must check before iterating.
     */
    @SerializedName("userdisplay")
    private List<UserDisplayItem> userdisplay = null;

    public UserDisplayResponse() {
    }

    public String getMessage() {
        return message;
    }

    public Integer getSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<UserDisplayItem> getUserdisplay() {
        return userdisplay;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setUserdisplay(List<UserDisplayItem> userdisplay) {
        this.userdisplay = userdisplay;
    }
}
