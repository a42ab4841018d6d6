package chat.api;

import java.io.Serializable;

import x9.b_2;

/**
 * Reply of NEW_MEASSGE_RES_CALL. The stored message comes back as one ChatInfo under "response",
 * not "chat_responce".
 */
public class NewMessageResponse implements Serializable {

    @b_2("success")
    private Integer success;
    @b_2("message")
    private String message;
    @b_2("response")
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
