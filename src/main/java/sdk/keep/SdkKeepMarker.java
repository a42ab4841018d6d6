/*
 * Empty interface carrying only @KeepForSdk; implementing it adds no methods.
 */
package sdk.keep;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkKeepMarker {
}
