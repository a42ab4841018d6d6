/* Stand-in for the AppLovin SDK: the configuration initialisation hands back. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
