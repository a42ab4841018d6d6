/*
 * Gson target shared by the room chat fetch calls CHAT_RES_CALL and CHAT_RES_CALL_NEW: a success
 * code, a message and a ChatInfo list.
 */
package chat.api;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatRoomResponse implements Serializable {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * The key spelling chat_responce must match the server exactly, or Gson leaves this list null.
     */
    @SerializedName("chat_responce")
    private List<ChatInfo> chat_responce = null;

    public ChatRoomResponse() {
    }

    public List<ChatInfo> getChatResponce() {
        return chat_responce;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns an Integer, so it is null when the reply has no success key; unboxing it without a
     * check throws.
     */
    public Integer getSuccess() {
        return success;
    }

    public void setChatResponce(List<ChatInfo> chat_responce) {
        this.chat_responce = chat_responce;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
