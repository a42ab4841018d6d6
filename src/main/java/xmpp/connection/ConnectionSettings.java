/*
 * Mutable XMPP connection options with defaults: a 60-second ping interval, 0 reconnect attempts,
 * reconnection on, and debug and SSL off.
 */
package xmpp.connection;

import xmpp.ConnectionConfig;

public class ConnectionSettings extends ConnectionConfig<ConnectionSettings> {

    public int pingIntervalSeconds = 60;
    public int reconnectAttempts;
    public boolean reconnectionEnabled = true;
    public boolean debugEnabled = false;
    public boolean sslEnabled = false;
}
