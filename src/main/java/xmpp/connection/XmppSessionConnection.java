/*
 * Smack TCP connection that reports itself ready for both connection and authentication, builds IQ
 * reply collectors with a custom filter, and clears both authentication flags before
 * disconnecting.
 */
package xmpp.connection;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import xmpp.ConnectionStatus;

public class XmppSessionConnection extends XMPPTCPConnection implements ConnectionStatus {
    public XmppSessionConnection(XMPPTCPConnectionConfiguration config) {
        super(config);
    }


    @Override
    public boolean isConnectionReady() {
        return true;
    }

    @Override
    public boolean isAuthenticationReady() {
        return true;
    }

    @Override
    public PacketCollector createPacketCollectorAndSend(IQ packet) throws SmackException.NotConnectedException {
        // The filter receives both the outgoing IQ and this connection to match replies against;
        // the collector is registered before the packet is sent.
        return createPacketCollectorAndSend(new filter.IqCollectorFilter(packet, this), packet);
    }

    @Override
    public void disconnect() {
        // Both flags are cleared before super.disconnect() runs, so anything reading either one
        // afterwards sees a connection that was never authenticated.
        this.authenticated = false;
        this.wasAuthenticated = false;
        super.disconnect();
    }

}
