package admanager;

import com.google.gson.annotations.SerializedName;

/**
 * The QuickBlox chat configuration of the asset qb_config.json.
 */
public class ChatConfig {
    @SerializedName("chat_port")
    public int chatPort;
    @SerializedName("socket_timeout")
    public int socketTimeout;
    @SerializedName("keep_alive")
    public boolean keepAlive;
    @SerializedName("use_tls")
    public boolean useTls;
}
