/*
 * Enumerates three context error kinds with no fields or methods, so each constant carries only
 * its name and its ordinal, which follows declaration order.
 */
package com.belritra.datacapture.core.internal.sdk.capture;

import com.belritra.datacapture.internal.sdk.annotations.DjinniGenerated;

@DjinniGenerated
public enum NativeSdcSpecificContextError {
    DISPOSED_CONTEXT,
    AUGMENTED_REALITY_DISABLED,
    CONFLICTING_REQUIREMENTS;
}
