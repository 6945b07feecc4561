/*
 * Two tasks share this Runnable, chosen by kind. Kind 0 treats owner as an AuthorizationData and
 * arg as a freshly bound LaneAdapter, and installs the adapter on the connector under the
 * AuthorizationData's lock. Any other kind treats owner as an Lm_2 and arg as a MediaPlayer. It
 * reports the player's track formats as a metadata map when flag cc_2.F1 allows, then calls f() on
 * owner.p when that is set.
 */
package app.ads3;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Build;

import com.google.android.gms.internal.ads.Lm_2;
import com.google.android.gms.internal.ads.Mm_2;
import com.google.android.gms.internal.ads.Rb_2;
import com.google.android.gms.internal.ads.Tm_2;
import com.google.android.gms.internal.ads.cc_2;

import app.adsconfig.FlagStore;
import app.adsruntime.AdsGlobals;

import java.util.HashMap;

public final class ServiceConnectOrMetadataTask implements Runnable
{
    public final int kind;
    public final Object arg;
    public final Object owner;
    
    /**
     * Note the parameter order: owner comes before arg, and run() casts both according to kind.
     */
    public ServiceConnectOrMetadataTask(final int kind, final Object owner, final Object arg) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final Rb_2 metadataFlag = cc_2.F1;
                // Metadata reporting is skipped on failure, but the listener below is still notified
                reportMetadata: {
                    // Reporting needs both the flag and a non-null owner.c to send the event
                    // through; a null player also skips it.
                    if ((Boolean)FlagStore.instance.reader.read(metadataFlag) && ((Lm_2)this.owner).c != null) {
                        final MediaPlayer mediaPlayer = (MediaPlayer)this.arg;
                        if (mediaPlayer != null) {
                            MediaPlayer.TrackInfo[] trackInfo;
                            try {
                                // getTrackInfo may throw a RuntimeException, for instance
                                // IllegalStateException in an invalid player state. It is reported
                                // under the AdMediaPlayerView.reportMetadata tag, and reporting
                                // stops.
                                trackInfo = mediaPlayer.getTrackInfo();
                                if (trackInfo == null) {
                                    break reportMetadata;
                                }
                            }
                            catch (RuntimeException ex) {
                                AdsGlobals.instance.errorReporter.report("AdMediaPlayerView.reportMetadata", ex);
                                break reportMetadata;
                            }
                            // Keys are written per track with put, so when several tracks of one
                            // type carry the same key, the last track's value remains. Null track
                            // entries are skipped.
                            final HashMap<String, String> hashMap = new HashMap<String, String>();
                            for (int i = 0; i < trackInfo.length; ++i) {
                                final MediaPlayer.TrackInfo trackInfo2 = trackInfo[i];
                                if (trackInfo2 != null) {
                                    final int trackType = trackInfo2.getTrackType();
                                    // In MediaPlayer.TrackInfo, type 1 is a video track and type 2
                                    // an audio track; other types, such as subtitles, add nothing.
                                    if (trackType != 1) {
                                        if (trackType == 2) {
                                            final MediaFormat format = trackInfo2.getFormat();
                                            if (format != null) {
                                                if (format.containsKey("mime")) {
                                                    hashMap.put("audioMime", format.getString("mime"));
                                                }
                                                // The codecs-string key is read only from API level
                                                // 30, for audio and video alike.
                                                if (Build.VERSION.SDK_INT >= 30 && format.containsKey("codecs-string")) {
                                                    hashMap.put("audioCodec", format.getString("codecs-string"));
                                                }
                                            }
                                        }
                                    }
                                    else {
                                        final MediaFormat format2 = trackInfo2.getFormat();
                                        if (format2 != null) {
                                            if (format2.containsKey("frame-rate")) {
                                                // Frame rate may be stored as a float or an integer.
                                                // getFloat throws ClassCastException on an integer
                                                // entry, so the integer is read instead; for
                                                // example, 30 is reported as "30" rather than
                                                // "30.0".
                                                try {
                                                    hashMap.put("frameRate", String.valueOf(format2.getFloat("frame-rate")));
                                                }
                                                catch (ClassCastException ex2) {
                                                    hashMap.put("frameRate", String.valueOf(format2.getInteger("frame-rate")));
                                                }
                                            }
                                            // The bitrate is first stored on the owner, and the
                                            // map receives the string form of that stored Integer.
                                            if (format2.containsKey("bitrate")) {
                                                ((Lm_2)this.owner).r = Integer.valueOf(format2.getInteger("bitrate"));
                                                hashMap.put("bitRate", String.valueOf(((Lm_2)this.owner).r));
                                            }
                                            // Resolution needs both dimensions and is written as
                                            // width x height; for example, 1280 and 720 give
                                            // "1280x720".
                                            if (format2.containsKey("width") && format2.containsKey("height")) {
                                                hashMap.put("resolution", format2.getInteger("width") + "x" + format2.getInteger("height"));
                                            }
                                            if (format2.containsKey("mime")) {
                                                hashMap.put("videoMime", format2.getString("mime"));
                                            }
                                            if (Build.VERSION.SDK_INT >= 30 && format2.containsKey("codecs-string")) {
                                                hashMap.put("videoCodec", format2.getString("codecs-string"));
                                            }
                                        }
                                    }
                                }
                            }
                            // An empty map, for example when no track has a format, sends no
                            // event.
                            if (!hashMap.isEmpty()) {
                                ((Lm_2)this.owner).c.i("onMetadataEvent", hashMap);
                            }
                        }
                    }
                }
                final Mm_2 p3 = ((Lm_2)this.owner).p;
                if (p3 != null) {
                    ((Tm_2)p3).f();
                }
                return;
            }
            case 0: {
                // Holding the AuthorizationData's lock makes clearing connecting and the connected
                // check one step for any other code synchronizing on it.
                synchronized ((AuthorizationData)this.owner) {
                    ((AuthorizationData)this.owner).connecting = false;
                    // If isConnected() already returns true, the new LaneAdapter is dropped and
                    // only connecting is cleared. Otherwise the adapter is installed before
                    // onConnected and sendPendingRequests are called, so both run with it in
                    // place.
                    if (!((AuthorizationData)this.owner).connector.isConnected()) {
                        ((AuthorizationData)this.owner).connector.getLogger().statusLog.logText("Connected to service");
                        final MeasurementConnector connector = ((AuthorizationData)this.owner).connector;
                        final LaneAdapter laneAdapter = (LaneAdapter)this.arg;
                        connector.checkThread();
                        com.google.android.gms.common.internal.p_2.j(laneAdapter);
                        connector.service = laneAdapter;
                        connector.onConnected();
                        connector.sendPendingRequests();
                    }
                }
                return;
            }
        }
    }
}
