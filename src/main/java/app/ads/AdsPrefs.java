/*
 * Persists ad settings as strings in one private SharedPreferences file named "ADS PREFS", with a
 * setter and getter per key. Each setter writes through the shared editor and calls commit(), so
 * the value is stored before the setter returns and a later getter for the same file sees it.
 * Getters return an empty string when a key was never written, except the interstitial type, which
 * falls back to "Your choice".
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPrefs {

    /**
     * The file name is public so other code can open the same preferences; changing it starts a
     * fresh, empty file and leaves old values unread.
     */
    public static final String ADS_PREFS = "ADS PREFS";
    /**
     * These strings are the stored keys; editing one makes values saved under the old key
     * unreachable, and two fields sharing a string would overwrite each other.
     */
    private String InterstitialAdsType = "InterstitialAdsType";
    private String App_Name = "App_Name";
    private String FB_inter = "FB_inter";
    private String FB_native = "FB_native";
    private String FB_native_banner = "FB_native_banner";
    private String FB_app_id = "FB_app_id";
    private String AM_native = "AM_native";
    private String AM_inter = "AM_inter";
    private String add_status = "add_status";
    private String AM_app_open = "AM_app_open";
    private String extra_id = "extra_id";
    private String ad_sequence = "ad_sequence";
    private String mo_inter_id = "mo_inter_id";
    private String mo_native_id = "mo_native_id";
    private String mo_banner_id = "mo_banner_id";
    private String URL = "url";
    private String Qstatus = "qstatus";
    private String Screen_status = "screen_status";
    private String Live_button = "live_button";
    private String Server_two = "server_two";
    private String Server_three = "server_three";
    private String Server_four = "server_four";
    /**
     * The *new server keys are stored separately from server_two, server_three and server_four, so
     * writing one set never changes the other.
     */
    private String Server_twonew = "server_twonew";
    private String Server_threenew = "server_threenew";
    private String Server_fournew = "server_fournew";
    private String Server_onenew = "server_onenew";
    private String Is_Count_Native = "is_count_native";


    /**
     * Both fields are public and the editor is created once and reused; values put on it without a
     * commit stay pending until the next setter's commit() writes them too.
     */
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;
    /**
     * Within a process Android returns the same SharedPreferences object for a given name, so
     * separate AdsPrefs instances see one shared set of values.
     */
    public AdsPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(ADS_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    public void setQstatus(String str) {
        // commit() writes synchronously and its boolean result is ignored, so a failed write goes
        // unnoticed; calling setters on the main thread blocks it for disk I/O.
        prefEditor.putString(Qstatus, str).commit();
    }
    public String getQstatus() {
        // Reading never writes, so a missing key stays missing and returns the default on every
        // call.
        return appSharedPref.getString(Qstatus,"");
    }

    public void setScreen_status(String str) {
        prefEditor.putString(Screen_status, str).commit();
    }
    public String getScreen_status() {
        return appSharedPref.getString(Screen_status,"");
    }

    public void setInterstitialAdsType(String str) {
        prefEditor.putString(InterstitialAdsType, str).commit();
    }
    public String getInterstitialAdsType() {
        // The default here is "Your choice" rather than "", so an unset type reads as that text,
        // not as empty.
        return appSharedPref.getString(InterstitialAdsType, "Your choice");
    }

    public void setUrl(String str) {
        prefEditor.putString(URL, str).commit();
    }
    public String getUrl() {
        return appSharedPref.getString(URL,"");
    }

    public void setAdd_Status(String str) {
        prefEditor.putString(add_status, str).commit();
    }
    public String getAdd_Status() {
        return appSharedPref.getString(add_status,"");
    }

    public void setExtra_Id(String str) {
        prefEditor.putString(extra_id, str).commit();
    }
    public String getExtra_Id() {
        return appSharedPref.getString(extra_id,"");
    }

    public void setAd_Sequence(String str) {
        prefEditor.putString(ad_sequence, str).commit();
    }
    public String getAd_Sequence() {
        return appSharedPref.getString(ad_sequence,"");
    }

    public void setApp_Name(String str) {
        prefEditor.putString(App_Name, str).commit();
    }
    public String getApp_Name() {
        return appSharedPref.getString(App_Name,"");
    }


    public void setFB_Inter(String str) {
        prefEditor.putString(FB_inter, str).commit();
    }
    public String getFB_Inter() {
        return appSharedPref.getString(FB_inter,"");
    }

    public void setFB_Native(String str) {
        prefEditor.putString(FB_native, str).commit();
    }
    public String getFB_Native() {
        return appSharedPref.getString(FB_native,"");
    }

    public void setFB_Native_Banner(String str) {
        prefEditor.putString(FB_native_banner, str).commit();
    }
    public String getFB_Native_Banner() {
        return appSharedPref.getString(FB_native_banner,"");
    }

    /**
     * Only a setter exists for this key; nothing in this class reads FB_app_id back.
     */
    public void setFB_App_Id(String str) {
        prefEditor.putString(FB_app_id, str).commit();
    }


    public void setAM_Native(String str) {
        prefEditor.putString(AM_native, str).commit();
    }
    public String getAM_Native() {
        return appSharedPref.getString(AM_native,"");
    }

    public void setAM_Inter(String str) {
        prefEditor.putString(AM_inter, str).commit();
    }
    public String getAM_Inter() {
        return appSharedPref.getString(AM_inter,"");
    }

    public void setAM_App_Open(String str) {
        prefEditor.putString(AM_app_open, str).commit();
    }
    public String getAM_App_Open() {
        return appSharedPref.getString(AM_app_open,"");
    }


    public void setMo_Inter_Id(String str) {
        prefEditor.putString(mo_inter_id, str).commit();
    }
    public String getMo_Inter_Id() {
        return appSharedPref.getString(mo_inter_id,"");
    }

    public void setMo_Native_Id(String str) {
        prefEditor.putString(mo_native_id, str).commit();
    }
    public String getMo_Native_Id() {
        return appSharedPref.getString(mo_native_id,"");
    }

    public void setMo_Banner_Id(String str) {
        prefEditor.putString(mo_banner_id, str).commit();
    }
    public String getMo_Banner_Id() {
        return appSharedPref.getString(mo_banner_id,"");
    }

    public void setLive_button(String str) {
        prefEditor.putString(Live_button, str).commit();
    }
    public String getLive_button() {
        return appSharedPref.getString(Live_button, "");
    }

    public void setServer_two(String str) {
        prefEditor.putString(Server_two, str).commit();
    }
    public String getServer_two() {
        return appSharedPref.getString(Server_two, "");
    }

    public void setServer_three(String str) {
        prefEditor.putString(Server_three, str).commit();
    }
    public String getServer_three() {
        return appSharedPref.getString(Server_three, "");
    }

    public void setServer_four(String str) {
        prefEditor.putString(Server_four, str).commit();
    }
    public String getServer_four() {
        return appSharedPref.getString(Server_four, "");
    }

    public void setServer_twonew(String str) {
        prefEditor.putString(Server_twonew, str).commit();
    }
    public String getServer_twonew() {
        return appSharedPref.getString(Server_twonew, "");
    }

    public void setServer_threenew(String str) {
        prefEditor.putString(Server_threenew, str).commit();
    }
    public String getServer_threenew() {
        return appSharedPref.getString(Server_threenew, "");
    }

    public void setServer_fournew(String str) {
        prefEditor.putString(Server_fournew, str).commit();
    }
    public String getServer_fournew() {
        return appSharedPref.getString(Server_fournew, "");
    }

    public void setServer_onenew(String str) {
        prefEditor.putString(Server_onenew, str).commit();
    }
    public String getServer_onenew() {
        return appSharedPref.getString(Server_onenew, "");
    }

    /**
     * The count-native value is stored as text like everything else; callers must parse it, and an
     * unset value comes back as an empty string, not "0".
     */
    public void setIs_Count_Native(String str) {
        prefEditor.putString(Is_Count_Native, str).commit();
    }
    public String getIs_Count_Native() {
        return appSharedPref.getString(Is_Count_Native, "");
    }

}
