/* Stand-in for RootBeer (README): the places and packages that its checks look at. */
package com.scottyab.rootbeer;

public final class Const {
    public static final String[] knownRootAppsPackages = {
            "com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.thirdparty.superuser", "com.topjohnwu.magisk", "com.kingroot.kinguser"};
    public static final String[] knownDangerousAppsPackages = {
            "com.koushikdutta.rommanager", "com.dimonvideo.luckypatcher", "com.chelpus.luckypatcher"};
    public static final String[] suPaths = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
            "/system/bin/failsafe/", "/system/sd/xbin/", "/system/xbin/", "/cache/", "/data/", "/dev/"};
    public static final String[] pathsThatShouldNotBeWritable = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    private Const() {
    }
}
