/*
 * Gson wrapper for the extradata.php reply, unwrapping the ServerEndpoints object under the key
 * "responce", which must match that exact spelling.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfigEnvelope implements Serializable {
    @SerializedName("responce")
    private ServerEndpoints responce;

    public ServerEndpoints getResponce() {
        return responce;
    }

    public void setResponce(ServerEndpoints responce) {
        this.responce = responce;
    }
}
