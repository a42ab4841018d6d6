/*
 * Gson target for the login reply: a success code, a message and the logged-in user's UserInfo.
 * Fields absent from the JSON stay null.
 */
package chat.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LoginResponse implements Serializable {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the server sends no response object, for example on a failed login.
     */
    @SerializedName("response")
    private UserInfo response;

    public LoginResponse() {
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getResponse() {
        return response;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(UserInfo response) {
        this.response = response;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
