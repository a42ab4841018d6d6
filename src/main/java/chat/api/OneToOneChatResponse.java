/*
 * Gson target for the one-to-one chat add reply. Unlike the list replies that share its key, it
 * carries one ChatItem under chat_responce.
 */
package chat.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OneToOneChatResponse implements Serializable {

    @SerializedName("success")
    private Integer success;
    @SerializedName("message")
    private String message;
    /**
     * Sending an array under this key would make Gson throw while decoding, since the field
     * expects an object.
     */
    @SerializedName("chat_responce")
    private ChatItem chat_responce = null;

    public OneToOneChatResponse() {
    }

    public String getMessage() {
        return message;
    }

    /**
     * The accessor names differ from the field, but only the SerializedName key matters to Gson.
     */
    public ChatItem getResponse() {
        return chat_responce;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(ChatItem chat_responce) {
        this.chat_responce = chat_responce;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
