/*
 * Connection handler typed to XmppSessionConnection and ConnectionSettings that only stores the
 * given settings in a public, reassignable field.
 */
package xmpp.connection;

import xmpp.XmppConnectionHandler;

public class ConnectionBuilder implements XmppConnectionHandler<XmppSessionConnection, ConnectionSettings> {
    public ConnectionSettings settings;

    public ConnectionBuilder(ConnectionSettings settings) {
        this.settings = settings;
    }
}
