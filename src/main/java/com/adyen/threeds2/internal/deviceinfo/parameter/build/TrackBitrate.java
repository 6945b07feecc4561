package com.adyen.threeds2.internal.deviceinfo.parameter.build;

import android.media.metrics.TrackChangeEvent;

/**
 * Provides access to the media playback bitrate.
 *
 */
public final class TrackBitrate {

    /**
     * Applies track bitrate.
     *
     * @param builder Provides the necessary parameters.
     * @param bitrate Observed bitrate in bits per second.
     */
    public static void applyBitrate(final TrackChangeEvent.Builder builder, final int bitrate) {
        builder.setBitrate(bitrate);
    }
}
