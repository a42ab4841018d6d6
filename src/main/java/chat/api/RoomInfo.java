/*
 * Holds one room entry from the room list reply. Every field is a String, including the online
 * count.
 */
package chat.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RoomInfo implements Serializable {

    @SerializedName("room_id")
    private String room_id;
    @SerializedName("room_name")
    private String room_name;
    @SerializedName("room_image")
    private String room_image;
    /**
     * The count arrives as text, so callers must parse it before doing arithmetic, and it is null
     * when the key is absent.
     */
    @SerializedName("online_number")
    private String online_number;

    public String getOnlineNumber() {
        return online_number;
    }

    public String getRoomId() {
        return room_id;
    }

    public String getRoomName() {
        return room_name;
    }

    public String getRoom_image() {
        return room_image;
    }

    public void setOnlineNumber(String online_number) {
        this.online_number = online_number;
    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public void setRoomName(String room_name) {
        this.room_name = room_name;
    }

    public void setRoom_image(String room_image) {
        this.room_image = room_image;
    }
}
