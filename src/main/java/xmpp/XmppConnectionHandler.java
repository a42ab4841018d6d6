/*
 * Empty generic contract that ties a Smack connection type to its configuration type.
 */
package xmpp;

import org.jivesoftware.smack.AbstractXMPPConnection;

public interface XmppConnectionHandler<T extends AbstractXMPPConnection,C extends ConnectionConfig>
{
}
