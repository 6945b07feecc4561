/*
 * Enumerates five endpoint choices: NONE, plus a production and a staging variant each for events
 * and for image collection.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum NativeServerEndpoint {
    NONE,
    PRODUCTION_EVENTS,
    STAGING_EVENTS,
    PRODUCTION_IMAGE_COLLECTION,
    STAGING_IMAGE_COLLECTION;
}
