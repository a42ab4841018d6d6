/*
 * Receives the object found under "responce" in the extradata.php reply, with each of its thirteen
 * string values bound to a JSON key by @SerializedName. Values are held exactly as received and
 * nothing here checks them, so base, base1 and server1 to server4 are not verified as URLs, and
 * any key the server leaves out reads back as null.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerEndpoints implements Serializable {
    @SerializedName("aid")
    private String aid;
    @SerializedName("ain")
    private String ain;
    @SerializedName("cin")
    private String cin;
    @SerializedName("aet")
    private String aet;
    @SerializedName("base")
    private String base;
    /**
     * aey and aeyy are separate keys; Gson matches names exactly, so neither value can fill the
     * other.
     */
    @SerializedName("aey")
    private String aey;
    @SerializedName("gid")
    private String gid;
    @SerializedName("aeyy")
    private String aeyy;
    @SerializedName("base1")
    private String base1;
    /**
     * These server1 to server4 values are distinct from the server_one to server_four fields of
     * AdConfig and are parsed from a different reply.
     */
    @SerializedName("server1")
    private String server1;
    @SerializedName("server2")
    private String server2;
    @SerializedName("server3")
    private String server3;
    @SerializedName("server4")
    private String server4;


    public String getAid() {
        return aid;
    }
    public String getAin() {
        return ain;
    }
    public String getCin() {
        return cin;
    }
    public String getAet() {
        return aet;
    }
    public String getBase() {
        return base;
    }
    public String getAey() {
        return aey;
    }
    public String getGid() {
        return gid;
    }
    public String getAeyy() {
        return aeyy;
    }
    public String getBase1() {
        return base1;
    }
    public String getServer1() {
        return server1;
    }
    public String getServer2() {
        return server2;
    }
    public String getServer3() {
        return server3;
    }
    public String getServer4() {
        return server4;
    }


    /**
     * Setters replace values after parsing, so endpoints can be substituted without a new request.
     */
    public void setAid(String aid) {
        this.aid = aid;
    }
    public void setAin(String ain) {
        this.ain = ain;
    }
    public void setCin(String cin) {
        this.cin = cin;
    }
    public void setAet(String aet) {
        this.aet = aet;
    }
    public void setBase(String base) {
        this.base = base;
    }
    public void setAey(String aey) {
        this.aey = aey;
    }
    public void setGid(String gid) {
        this.gid = gid;
    }
    public void setAeyy(String aeyy) {
        this.aeyy = aeyy;
    }
    public void setBase1(String base1) {
        this.base1 = base1;
    }
    public void setServer1(String server1) {
        this.server1 = server1;
    }
    public void setServer2(String server2) {
        this.server2 = server2;
    }
    public void setServer3(String server3) {
        this.server3 = server3;
    }
    public void setServer4(String server4) {
        this.server4 = server4;
    }
}
