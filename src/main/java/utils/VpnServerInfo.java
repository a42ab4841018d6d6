/*
 * Plain data holder for one VPN server entry, filled by its setters or by Gson. ServiceState keeps
 * it as JSON under "best_server_model". Gson uses the field names as written for the JSON keys, so
 * renaming a field changes the stored format and loses values saved before. A new instance has
 * every string null and server_id 0; that is what getBestServer_after_calculation returns when
 * nothing is stored.
 */
package utils;

/**
 * One server of the VPN server list: where it is and its IKEv2 login and certificate.
 */
public class VpnServerInfo {
    /**
     * server_id and country_name have setters only, so they are read back only through Gson.
     */
    private int server_id;
    private String country_name;
    private String re_IP;
    private String ik_Ip;
    private String ik_usr;
    private String ik_ps;
    /**
     * Base 64 of the CA certificate in DER or PEM form, the input that
     * ServiceState.save_ikev2_Certificate parses; null or blank means there is no certificate to
     * save.
     */
    private String ik_cert;

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getRe_IP() {
        return re_IP;
    }

    public void setRe_IP(String re_IP) {
        this.re_IP = re_IP;
    }

    public String getIk_Ip() {
        return ik_Ip;
    }

    public void setIk_Ip(String ik_Ip) {
        this.ik_Ip = ik_Ip;
    }

    public String getIk_usr() {
        return ik_usr;
    }

    public void setIk_usr(String ik_usr) {
        this.ik_usr = ik_usr;
    }

    public String getIk_ps() {
        return ik_ps;
    }

    public void setIk_ps(String ik_ps) {
        this.ik_ps = ik_ps;
    }

    public String getIk_cert() {
        return ik_cert;
    }

    public void setIk_cert(String ik_cert) {
        this.ik_cert = ik_cert;
    }
}
