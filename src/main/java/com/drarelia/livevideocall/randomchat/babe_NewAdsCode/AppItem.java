package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

/**
 * One app of the app list: its id, package, logo, name, banner and description, as the server
 * sends them.
 */
public class AppItem {
    public final String id;
    public final String packageName;
    public final String logo;
    public final String name;
    public final String banner;
    public final String description;

    public AppItem(String id, String packageName, String logo, String name, String banner, String description) {
        this.id = id;
        this.packageName = packageName;
        this.logo = logo;
        this.name = name;
        this.banner = banner;
        this.description = description;
    }
}
