/* Stand-in for the QuickBlox SDK: the application's credentials and endpoints, kept as given. */
package com.quickblox.auth.session;

import android.content.Context;

import com.quickblox.core.ServiceZone;

public class QBSettings {
    private static final QBSettings instance = new QBSettings();

    private String applicationId;
    private String accountKey;
    private String apiEndpoint;
    private String chatEndpoint;
    private ServiceZone zone = ServiceZone.AUTOMATIC;

    public static QBSettings getInstance() {
        return instance;
    }

    /**
     * Only the application ID is kept here; the context, authorization key and secret are ignored,
     * whereas the QuickBlox SDK stores them too.
     */
    public QBSettings init(Context context, String applicationId, String authorizationKey, String authorizationSecret) {
        this.applicationId = applicationId;
        return this;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public QBSettings setAccountKey(String accountKey) {
        this.accountKey = accountKey;
        return this;
    }

    public QBSettings setEndpoints(String apiEndpoint, String chatEndpoint, ServiceZone zone) {
        this.apiEndpoint = apiEndpoint;
        this.chatEndpoint = chatEndpoint;
        this.zone = zone;
        return this;
    }

    public QBSettings setZone(ServiceZone zone) {
        this.zone = zone;
        return this;
    }

    public ServiceZone getZone() {
        return zone;
    }
}
