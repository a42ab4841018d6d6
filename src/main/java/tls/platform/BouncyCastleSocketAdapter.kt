/*
 * Handles ALPN for BouncyCastle JSSE sockets. It sets the protocol list through the socket's BC
 * parameters and reads back the negotiated protocol. FACTORY lets a DeferredSocketAdapter create
 * this adapter once a BCSSLSocket shows up.
 */
package tls.platform

import platform.AlpnProtocols
import platform.BouncyCastleAvailability
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket
import http.Protocol

class BouncyCastleSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean = socket is BCSSLSocket

  override fun isAvailable(): Boolean = BouncyCastleAvailability.isAvailable

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // The cast assumes a BCSSLSocket, so callers must check isSupported first. Null and the empty
    // string both mean that no protocol was chosen.
    val alpnResult = (socket as BCSSLSocket).applicationProtocol
    return when {
      alpnResult == null -> null
      alpnResult == "" -> null
      else -> alpnResult
    }
  }

  override fun configureSocket(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets of any other type are left untouched.
    if (isSupported(socket)) {
      socket as BCSSLSocket
      val sslParameters = socket.parameters
      sslParameters.applicationProtocols = AlpnProtocols.alpnProtocolNames(protocols).toTypedArray()
      socket.parameters = sslParameters
    }
  }

  companion object {
    val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun isSupported(sslSocket: SSLSocket): Boolean {
        // Both the library being present and the socket type are required.
        return BouncyCastleAvailability.isAvailable && sslSocket is BCSSLSocket
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        // The socket is not used; each call returns a new stateless adapter.
        return BouncyCastleSocketAdapter()
      }
    }
  }
}
