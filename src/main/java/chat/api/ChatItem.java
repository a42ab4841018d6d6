/*
 * Holds one one-to-one chat entry decoded by Gson for ChatDisplayResponse, RandomChatListResponse
 * and OneToOneChatResponse. Three keys, onchatid, userid and chatuserid, have no underscores,
 * unlike ChatInfo's. Reusing ChatInfo for these replies would therefore leave those fields null.
 */
package chat.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ChatItem implements Serializable {

    /**
     * Identifies one message; its value is what CHATADisplayResCall sends as on_chat_id.
     */
    @SerializedName("onchatid")
    private String onchatid;
    @SerializedName("userid")
    private String userid;
    @SerializedName("user_name")
    private String user_name;
    @SerializedName("user_profile")
    private String user_profile;
    @SerializedName("chat_name")
    private String chat_name;
    /**
     * Holds the other participant's id, the counterpart of the chat_user_id request field.
     */
    @SerializedName("chatuserid")
    private String chatuserid;

    public String getChatName() {
        return chat_name;
    }

    public String getChatuserid() {
        return chatuserid;
    }

    public String getOnchatid() {
        return onchatid;
    }

    public String getUserName() {
        return user_name;
    }

    public String getUserProfile() {
        return user_profile;
    }

    public String getUserid() {
        return userid;
    }

    public void setChatName(String chat_name) {
        this.chat_name = chat_name;
    }

    public void setChatuserid(String chatuserid) {
        this.chatuserid = chatuserid;
    }

    public void setOnchatid(String onchatid) {
        this.onchatid = onchatid;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public void setUserProfile(String user_profile) {
        this.user_profile = user_profile;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
