/*
 * Holds one advertising and app configuration record as deserialized by Gson from the server's
 * JSON, where each field is bound to a JSON key by its @SerializedName annotation rather than by
 * its Java name. Every value is kept as a String, including ones that look like statuses or
 * counts, so any numeric or on/off meaning must be parsed by callers. ApiResponse carries a list
 * of these under its "response" key. The plain getters and setters let values be read or replaced
 * after parsing; nothing here validates or transforms them.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java computes one from the
 * class shape; adding, removing or retyping a field changes it and makes instances serialized with
 * the older shape fail to deserialize.
 */
public class AdConfig implements Serializable {
    /**
     * The annotation string, not the Java field name, decides which JSON key fills this field, so
     * renaming the field is harmless but changing the string breaks the mapping; keys missing from
     * the JSON leave their fields null.
     */
    @SerializedName("App_Name")
    private String App_Name;
    @SerializedName("fb_interstial_add")
    private String fb_interstial_add;
    @SerializedName("fb_native_banner")
    private String fb_native_banner;
    @SerializedName("fb_native_add")
    private String fb_native_add;
    @SerializedName("am_app_id")
    private String am_app_id;
    @SerializedName("am_interstial_add")
    private String am_interstial_add;
    @SerializedName("am_native_add")
    private String am_native_add;
    @SerializedName("ad_sequence")
    private String ad_sequence;
    @SerializedName("admost_inter")
    private String admost_inter;
    @SerializedName("admost_native")
    private String admost_native;
    @SerializedName("av_status")
    private String av_status;
    @SerializedName("extra_id")
    private String extra_id;
    @SerializedName("mo_interstial_id")
    private String mo_interstial_id;
    @SerializedName("mo_native_id")
    private String mo_native_id;
    @SerializedName("mo_banner_id")
    private String mo_banner_id;
    @SerializedName("url")
    private String url;
    @SerializedName("qstatus")
    private String qstatus;
    @SerializedName("screen_status")
    private String screen_status;
    @SerializedName("live_button")
    private String live_button;
    @SerializedName("is_count_native")
    private String is_count_native;
    @SerializedName("server_two")
    private String server_two;
    @SerializedName("server_three")
    private String server_three;
    @SerializedName("server_four")
    private String server_four;
    @SerializedName("server_one")
    private String server_one;
    @SerializedName("reward_ads")
    private String reward_ads;
    /**
     * The "most" key fills a field separate from admost_inter and admost_native; getMost and
     * setMost touch only this one.
     */
    @SerializedName("most")
    private String most;

    /**
     * Getters return the stored reference as is, so any of them returns null when the server
     * omitted that key.
     */
    public String getAvStatus() {
        return av_status;
    }
    public String getAppName() {
        return App_Name;
    }
    public String getExtraId() {
        return extra_id;
    }
    public String getFbInterstialAdd() {
        return fb_interstial_add;
    }
    public String getFbNativeAdd() {
        return fb_native_add;
    }
    public String getAmAppId() {
        return am_app_id;
    }
    public String getAmInterstialAdd() {
        return am_interstial_add;
    }
    public String getAmNativeAdd() {
        return am_native_add;
    }
    public String getAdSequence() {
        return ad_sequence;
    }
    public String getFbNativeBanner() {
        return fb_native_banner;
    }
    public String getAdmost_inter() {
        return admost_inter;
    }
    public String getAdmost_native() {
        return admost_native;
    }
    public String getServerTwo() {
        return server_two;
    }
    public String getServerThree() {
        return server_three;
    }
    public String getServerFour() {
        return server_four;
    }
    public String getLiveButton() {
        return live_button;
    }
    public String getServer_one() {
        return server_one;
    }
    public String getMoInterstialId() {
        return mo_interstial_id;
    }
    public String getMost() {
        return most;
    }
    public String getReward_ads() {
        return reward_ads;
    }
    public String getMoNativeId() {
        return mo_native_id;
    }
    public String getMoBannerId() {
        return mo_banner_id;
    }
    public String getUrl() {
        return url;
    }
    public String getScreenStatus() {
        return screen_status;
    }
    public String getQstatus() {
        return qstatus;
    }
    public String getIs_count_native() {
        return is_count_native;
    }
    /**
     * Setters overwrite a single field and accept null, which makes the matching getter return
     * null just as if the key had been absent.
     */
    public void setAvStatus(String av_status) {
        this.av_status = av_status;
    }
    /**
     * The parameter is named app_id, but it is stored in App_Name, which Gson fills from the
     * "App_Name" key; am_app_id is a separate value.
     */
    public void setAppName(String app_id) {
        this.App_Name = app_id;
    }
    public void setExtraId(String extra_id) {
        this.extra_id = extra_id;
    }
    public void setFbInterstialAdd(String fb_interstial_add) {
        this.fb_interstial_add = fb_interstial_add;
    }
    public void setFbNativeAdd(String fb_native_add) {
        this.fb_native_add = fb_native_add;
    }
    public void setFbNativeBanner(String fb_native_banner) {
        this.fb_native_banner = fb_native_banner;
    }
    public void setAmAppId(String am_app_id) {
        this.am_app_id = am_app_id;
    }
    public void setAmInterstialAdd(String am_interstial_add) {
        this.am_interstial_add = am_interstial_add;
    }
    public void setAmNativeAdd(String am_native_add) {
        this.am_native_add = am_native_add;
    }
    public void setAdSequence(String ad_sequence) {
        this.ad_sequence = ad_sequence;
    }
    public void setAdmost_inter(String admost_inter) {
        this.admost_inter = admost_inter;
    }
    public void setAdmost_native(String admost_native) {
        this.admost_native = admost_native;
    }
    public void setServerTwo(String server_two) {
        this.server_two = server_two;
    }
    public void setServerThree(String server_three) {
        this.server_three = server_three;
    }
    public void setServerFour(String server_four) {
        this.server_four = server_four;
    }
    public void setLiveButton(String live_button) {
        this.live_button = live_button;
    }
    public void setServer_one(String server_one) {
        this.server_one = server_one;
    }
    public void setMoInterstialId(String mo_interstial_id) {
        this.mo_interstial_id = mo_interstial_id;
    }
    public void setMost(String most) {
        this.most = most;
    }
    public void setReward_ads(String Reward_ads1) {
        this.reward_ads = Reward_ads1;
    }
    public void setMoNativeId(String mo_native_id) {
        this.mo_native_id = mo_native_id;
    }
    public void setMoBannerId(String mo_banner_id) {
        this.mo_banner_id = mo_banner_id;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * Despite the parameter name, the argument is stored as qstatus, the value bound to the
     * "qstatus" key.
     */
    public void setQstatus(String date) {
        this.qstatus = date;
    }
    public void setIs_count_native(String is_count_native) {
        this.is_count_native = is_count_native;
    }
    public void setScreenStatus(String screen_status) {
        this.screen_status = screen_status;
    }
}
