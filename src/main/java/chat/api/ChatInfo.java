/*
 * Holds one room chat record as Gson decodes it from ChatRoomResponse lists and from
 * NewMessageResponse. Its JSON keys use underscores (chat_id, user_id), unlike ChatItem's. Every
 * field is a String, so numeric ids arrive as text, and any key missing from the reply leaves its
 * field null.
 */
package chat.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChatInfo implements Serializable {

    @SerializedName("chat_id")
    private String chat_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("user_profile")
    private String user_profile;
    /**
     * Holds the message text itself, under the same key that NEW_MEASSGE_RES_CALL posts it with.
     */
    @SerializedName("chat_name")
    private String chat_name;
    @SerializedName("room_id")
    private String room_id;

    /**
     * The getters mix camelCase and underscore names while the JSON keys stay as annotated, so
     * renaming an accessor does not affect decoding.
     */
    public String getChatName() {
        return chat_name;
    }

    public String getChat_id() {
        return chat_id;
    }

    public String getRoomId() {
        return room_id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getUserName() {
        return user_name;
    }

    public String getUserProfile() {
        return user_profile;
    }

    public void setChatName(String chat_name) {
        this.chat_name = chat_name;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public void setUserProfile(String user_profile) {
        this.user_profile = user_profile;
    }
}
