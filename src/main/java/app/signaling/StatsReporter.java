/*
 * Receives WebRTC stats reports for a call session and folds them into the session's StatsParser.
 * Each report is routed by type and id to one of six kinds: audio or video send, audio or video
 * receive, bandwidth estimation, and the active candidate pair. For byte counts, the value is fed
 * to a counter and the rate read back is stored on the parser. After the batch, the listener
 * receives the parser once through onSignalingMessage.
 */
package app.signaling;

import android.os.SystemClock;

import java.util.Map;

import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

import debug.DebugLog;
import stats.StatsParser;

public class StatsReporter implements StatsObserver {
    public final CallSession session;

    public StatsReporter(CallSession session) {
        this.session = session;
    }

    @Override
    public void onComplete(StatsReport[] reports) {
        // Each report is handled on its own, and one that matches no branch is only logged.
        for (StatsReport report : reports) {
            CallSession.LOGGER.log(session.tag,
                    android.support.v4.media.c_2.b("report : id ").append(report.id).append(", type : ")
                    .append(report.type).toString());
            StatsParser parser = session.parser;
            DebugLog.log("parseStatsReport");
            String type = report.type;
            String id = report.id;
            // Only reports whose type is ssrc and whose id also contains ssrc count as stream
            // reports; the id then tells whether the stream sends or receives.
            if (type.equals("ssrc") && id.contains("ssrc")) {
                if (id.contains("send")) {
                    DebugLog.log("parseSendSsrcStatsReport");
                    String trackId = parser.toMap(report).get("googTrackId");
                    // Video send streams are identified by their track id
                    if (trackId != null && trackId.contains("ARDAMSv0")) {
                        Map<String, String> map = parser.toMap(report);
                        DebugLog.log(android.support.v4.media.c_2.b("parseVideoSendStatsReport: report=")
                                .append(map.toString()).toString());
                        long startMillis = SystemClock.uptimeMillis();
                        StatsParser.storeReport(map, "video_send", parser);
                        // Integer.valueOf throws NumberFormatException if bytesSent is absent or
                        // not an int, which ends the batch before the listener is called.
                        Integer bytesSent = Integer.valueOf(map.get("bytesSent"));
                        parser.videoSendBytes.addBytes(bytesSent);
                        parser.videoSendRate = parser.videoSendBytes.getRate();
                        // Logs how long parsing and storing this one video report took, in uptime
                        // milliseconds.
                        DebugLog.log("time measure=" + (SystemClock.uptimeMillis() - startMillis));
                    } else {
                        Map<String, String> map = parser.toMap(report);
                        DebugLog.log(android.support.v4.media.c_2.b("parseAudioSendStatsReport: report=")
                                .append(map.toString()).toString());
                        long startMillis = SystemClock.uptimeMillis();
                        StatsParser.storeReport(map, "audio_send", parser);
                        int bytesSent = Integer.valueOf(map.get("bytesSent"));
                        parser.audioSendBytes.addBytes(bytesSent);
                        parser.audioSendRate = parser.audioSendBytes.getRate();
                        DebugLog.log("time measure=" + (SystemClock.uptimeMillis() - startMillis));
                    }
                } else if (id.contains("recv")) {
                    DebugLog.log("parseRecvSsrcStatsReport");
                    Map<String, String> map = parser.toMap(report);
                    // A receive report counts as video when it carries googFrameWidthReceived; any
                    // other receive report is treated as audio.
                    if (map.get("googFrameWidthReceived") != null) {
                        DebugLog.log("parseVideoRecvStatsReport");
                        StatsParser.storeReport(map, "video_rcv", parser);
                        int bytesReceived = Integer.valueOf(map.get("bytesReceived"));
                        parser.videoRecvBytes.addBytes(bytesReceived);
                        parser.videoRecvRate = parser.videoRecvBytes.getRate();
                    } else {
                        DebugLog.log("parseAudioRecvStatsReport");
                        StatsParser.storeReport(map, "audio_rcv", parser);
                        int bytesReceived = Integer.valueOf(map.get("bytesReceived"));
                        parser.audioRecvBytes.addBytes(bytesReceived);
                        parser.audioRecvRate = parser.audioRecvBytes.getRate();
                    }
                }
            } else if (id.equals("bweforvideo")) {
                DebugLog.log("parseBweStatsReport");
                Map<String, String> map = parser.toMap(report);
                StatsParser.storeReport(map, "bwe", parser);
                // All four estimates are overwritten from this report in each batch that contains
                // it.
                parser.availableSendBandwidth = parser.parseValue(map.get("googAvailableSendBandwidth"));
                parser.availableReceiveBandwidth = parser.parseValue(map.get("googAvailableReceiveBandwidth"));
                parser.actualEncBitrate = parser.parseValue(map.get("googActualEncBitrate"));
                parser.targetEncBitrate = parser.parseValue(map.get("googTargetEncBitrate"));
            } else if (type.equals("googCandidatePair")) {
                DebugLog.log("parseConnectionStatsReport");
                Map<String, String> map = parser.toMap(report);
                // Only the candidate pair flagged as the active connection updates the connection
                // counters; other pairs are ignored.
                if ("true".equals(map.get("googActiveConnection"))) {
                    StatsParser.storeReport(map, "connextion", parser);
                    // Received bytes are fed before sent bytes, so a bad bytesReceived value
                    // throws before the send counter changes.
                    int bytesReceived = Integer.valueOf(map.get("bytesReceived"));
                    parser.connectionRecvBytes.addBytes(bytesReceived);
                    parser.connectionRecvRate = parser.connectionRecvBytes.getRate();
                    int bytesSent = Integer.valueOf(map.get("bytesSent"));
                    parser.connectionSendBytes.addBytes(bytesSent);
                    parser.connectionSendRate = parser.connectionSendBytes.getRate();
                }
            }
        }
        // This runs once per batch, even when no report matched.
        session.listener.onSignalingMessage(session.parser, session);
    }
}
