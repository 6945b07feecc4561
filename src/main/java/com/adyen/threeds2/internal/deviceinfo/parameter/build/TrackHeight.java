package com.adyen.threeds2.internal.deviceinfo.parameter.build;

import android.media.metrics.TrackChangeEvent;

/**
 * Provides access to the media playback height.
 *
 */
public final class TrackHeight {


    public static void applyHeight(final TrackChangeEvent.Builder builder, final int height) {
        builder.setHeight(height);
    }
}
