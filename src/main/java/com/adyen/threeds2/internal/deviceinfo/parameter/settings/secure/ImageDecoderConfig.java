package com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure;

import android.graphics.ImageDecoder;

/**
 * Allows to configure the ImageDecoder.
 *
 */
public final class ImageDecoderConfig {

    /**
     * Sets the allocator of the given decoder.
     *
     * @param imageDecoder Provides the necessary parameters.
     */
    public static void configureAllocator(final ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
