/*
 * Gson target for the room list. It has only the list itself, under the key responce, and no
 * success or message fields.
 */
package chat.api;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RoomListResponse implements Serializable {

    @SerializedName("responce")
    private List<RoomInfo> responce = null;

    public RoomListResponse() {
    }

    /**
     * Returns null when the reply lacks the key.
     */
    public List<RoomInfo> getResponce() {
        return responce;
    }

    public void setResponce(List<RoomInfo> responce) {
        this.responce = responce;
    }
}
