package utils;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State shared between the fetch services and the screens that wait for them, and the VPN server
 * list's helpers: its Base 64 reply, the best server kept in the prefs file "DATA", and the saved
 * IKEv2 certificates.
 */
public class ServiceState {
    /** Set once a fetch has answered, whatever the answer. */
    public static boolean IS_RUN = false;
    /** The IKEv2 CA certificates saved so far, by alias. */
    public static final Map<String, X509Certificate> savedCertificates = new ConcurrentHashMap<>();

    /** The VPN server list's reply is Base 64 text; null when it is not. */
    public static String decrypt_api_response(String response) {
        try {
            return new String(Base64.decode(response.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public static void storeValueToPreference(SharedPreferences prefs, String key, VpnServerInfo server) {
        prefs.edit().putString(key, new Gson().toJson(server)).apply();
    }

    /** The server that the last fetch chose, or an empty one when none has been chosen yet. */
    public static VpnServerInfo getBestServer_after_calculation(SharedPreferences prefs) {
        VpnServerInfo server = new Gson().fromJson(prefs.getString("best_server_model", null), VpnServerInfo.class);
        return server != null ? server : new VpnServerInfo();
    }

    /**
     * Saves a server's CA certificate (Base 64 of its DER or PEM form) and returns its alias, or
     * null when there is no certificate to save.
     */
    public static String save_ikev2_Certificate(String certificate) {
        if (certificate == null || certificate.trim().isEmpty()) return null;
        try {
            String base64 = certificate.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            X509Certificate parsed = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
            StringBuilder alias = new StringBuilder("local:");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(parsed.getEncoded())) alias.append(String.format("%02x", b));
            savedCertificates.put(alias.toString(), parsed);
            return alias.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
