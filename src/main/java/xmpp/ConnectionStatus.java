/*
 * Reports whether an XMPP connection is connected and whether it has authenticated.
 */
package xmpp;

public interface ConnectionStatus
{
    boolean isConnected();
    boolean isAuthenticated();
}
