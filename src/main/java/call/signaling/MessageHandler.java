/*
 * Single-method callback that receives a StatsParser together with an Integer status.
 */
package call.signaling;

import stats.StatsParser;

public interface MessageHandler {

    void handleMessage(StatsParser parser, Integer status);
}
