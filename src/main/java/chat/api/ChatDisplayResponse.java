/*
 * Gson target for the one-to-one chat display reply: a success code, a message and a list of
 * ChatItem entries.
 */
package chat.api;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatDisplayResponse implements Serializable {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the reply has no chat_responce key, so callers must null-check before
     * iterating.
     */
    @SerializedName("chat_responce")
    private List<ChatItem> chat_responce = null;

    public ChatDisplayResponse() {
    }

    /**
     * Returns the stored list as is, not a copy, so changes to it show up in this object.
     */
    public List<ChatItem> getChatResponce() {
        return chat_responce;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
