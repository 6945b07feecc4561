package com.adyen.threeds2.internal.deviceinfo.parameter.build;

import android.media.metrics.TrackChangeEvent;

/**
 * Provides access to the media playback width.
 *
 */
public final class TrackWidth {


    public static void applyWidth(final TrackChangeEvent.Builder builder, final int width) {
        builder.setWidth(width);
    }
}
