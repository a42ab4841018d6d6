/*
 * Gson target for the first-time one-to-one load: a success code, a message, a ChatItem list and a
 * lastseen value. Fields absent from the reply stay null.
 */
package chat.api;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RandomChatListResponse implements Serializable {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    @SerializedName("chat_responce")
    private List<ChatItem> chat_responce = null;
    /**
     * Kept as a raw String exactly as the server sends it; no date parsing happens here.
     */
    @SerializedName("lastseen")
    private String lastseen;

    public RandomChatListResponse() {
    }

    /**
     * Returns the stored list itself, not a copy, so changing it also changes this response.
     */
    public List<ChatItem> getChatResponce() {
        return chat_responce;
    }

    public String getLastseen() {
        return lastseen;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setChatResponce(List<ChatItem> chatResponse) {
        this.chat_responce = chatResponse;
    }

    public void setLastseen(String lastseen) {
        this.lastseen = lastseen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
