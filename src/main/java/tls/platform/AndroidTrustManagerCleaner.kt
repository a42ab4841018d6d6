package tls.platform

import android.net.http.X509TrustManagerExtensions
import tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Checks a server chain with X509TrustManagerExtensions.checkServerTrusted, which takes the
 * hostname into account and returns the chain that was verified. A rejected chain surfaces as
 * SSLPeerUnverifiedException.
 */
class AndroidTrustManagerCleaner(
  val trustManager: X509TrustManager,
  val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

  @Suppress("UNCHECKED_CAST")
  @Throws(SSLPeerUnverifiedException::class)
  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
    // Every certificate in the chain must be an X509Certificate, or the copy into the typed array
    // fails.
    val certificates = (chain as List<X509Certificate>).toTypedArray()
    try {
      return extensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (ce: CertificateException) {
      // The original CertificateException is kept as the cause, so its detail is not lost.
      val ssle = SSLPeerUnverifiedException(ce.message)
      ssle.initCause(ce)
      throw ssle
    }
  }

  /**
   * Equality and the hash depend only on the identity of trustManager; extensions are not
   * compared.
   */
  override fun equals(other: Any?): Boolean =
    other is AndroidTrustManagerCleaner && other.trustManager === trustManager

  override fun hashCode(): Int = System.identityHashCode(trustManager)
}
