/* Stand-in for Google Mobile Ads: the status of initialisation, with no adapters here. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
