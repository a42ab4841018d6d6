/*
 * Handles session tickets and ALPN for Conscrypt sockets through Conscrypt's static helpers.
 * Sockets from other providers get null from getSelectedProtocol and no change from
 * configureSocket. FACTORY lets a DeferredSocketAdapter create this adapter once a Conscrypt
 * socket is found.
 */
package tls.platform

import platform.AlpnProtocols
import platform.ConscryptAvailability
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import http.Protocol

class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

  override fun isAvailable(): Boolean = ConscryptAvailability.isAvailable

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    if (!isSupported(socket)) {
      return null
    }

    // Can still return null when the handshake chose no protocol.
    return Conscrypt.getApplicationProtocol(socket)
  }

  override fun configureSocket(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (isSupported(socket)) {
      // Session tickets are turned on before the ALPN list is set, for Conscrypt sockets only.
      Conscrypt.setUseSessionTickets(socket, true)

      Conscrypt.setApplicationProtocols(socket, AlpnProtocols.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun isSupported(sslSocket: SSLSocket): Boolean {
        // Requires Conscrypt to be available and this particular socket to be one of its sockets.
        return ConscryptAvailability.isAvailable && Conscrypt.isConscrypt(sslSocket)
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        // The socket is not used; the adapter holds no per-socket state.
        return ConscryptSocketAdapter()
      }
    }
  }
}
