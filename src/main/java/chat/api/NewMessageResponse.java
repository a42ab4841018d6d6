/*
 * Gson target for the chat_insert reply, which returns the stored message as a single ChatInfo
 * together with a success code and a message.
 */
package chat.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class NewMessageResponse implements Serializable {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * A single object rather than a list, so the server must send a JSON object here or decoding
     * fails.
     */
    @SerializedName("response")
    private ChatInfo response;

    public NewMessageResponse() {
    }

    public String getMessage() {
        return message;
    }

    public ChatInfo getResponse() {
        return response;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(ChatInfo response) {
        this.response = response;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
