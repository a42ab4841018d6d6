/*
 * Abstract base that hands each event to a shared tracker, stamping it with the current wall-clock
 * time in milliseconds; subclasses get two final entry points and cannot override them.
 */
package analytics.tracking;

import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d_2;

import java.util.Map;

public abstract class BaseEventTracker {

    public final d_2 tracker;

    public BaseEventTracker(d_2 tracker) {
        this.tracker = tracker;
    }

    public final void trackEvent(b_2 event) {
        // Passes null as the data map when the event has no extra data.
        tracker.b(event, null, System.currentTimeMillis());
    }

    public final void trackEventWithData(b_2 event, Map<String, Object> data) {
        tracker.b(event, data, System.currentTimeMillis());
    }
}
