/*
 * Drives ALPN and session tickets through Android's own SSLSockets API, which exists from API 29.
 * configureSocket writes the protocol names into the socket's SSLParameters, and
 * getSelectedProtocol later reads the protocol the handshake settled on.
 */
package tls.platform

import platform.AlpnProtocols
import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import http.Protocol

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

  /**
   * Both the ALPN support check and API level 29 or higher are required.
   */
  override fun isAvailable(): Boolean = SdkVersionCheck.isSdkSupported()

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val alpnResult = socket.applicationProtocol
    // Null and the empty string both mean that no protocol was negotiated.
    return when {
      alpnResult == null -> null
      alpnResult == "" -> null
      else -> alpnResult
    }
  }

  @SuppressLint("NewApi")
  override fun configureSocket(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    try {
      SSLSockets.setUseSessionTickets(socket, true)

      val sslParameters = socket.sslParameters
      sslParameters.applicationProtocols = AlpnProtocols.alpnProtocolNames(protocols).toTypedArray()
      socket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // SSLSockets throws IllegalArgumentException for sockets it does not support; here it is
      // rethrown as an IOException.
      throw IOException("Android internal error", iae)
    }
  }

  object SdkVersionCheck {
    fun isSdkSupported(): Boolean = AlpnProtocols.isAvailable() && Build.VERSION.SDK_INT >= 29
  }
}
