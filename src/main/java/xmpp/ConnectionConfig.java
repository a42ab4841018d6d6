/*
 * Default XMPP connection settings: host and service both take the configured domain, and secure,
 * reconnect and presence are on.
 */
package xmpp;

import config.AppConfig;

public abstract class ConnectionConfig<T>
{
    public String host = AppConfig.getInstance().getDomain();
    public String service = AppConfig.getInstance().getDomain();
    public boolean secure = true;
    public boolean reconnect = true;
    public boolean sendPresence = true;
}
