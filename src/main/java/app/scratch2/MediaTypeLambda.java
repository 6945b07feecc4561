/*
 * Lazily produces one of two values chosen by kind. For 0 it returns a random Float from an
 * IntRange, and for any other value the parsed MediaType of a request's Content-Type header.
 * source is cast to IntRange or RequestHolder to match, so kind and source must agree.
 */
package app.scratch2;

import network.RequestHolder;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import okhttp3.MediaType;

public final class MediaTypeLambda implements Function0 {
    public final int kind;
    public final Object source;

    public MediaTypeLambda(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IntRange intRange = (IntRange) this.source;
                int start = intRange.getFirst();
                Float angle = 0.0f;
                // If both ends are negative, the result is 0. Otherwise randomAngle is called
                // repeatedly and only a value above zero is returned, e.g. a draw of 0 is rejected
                // and drawn again.
                if (start < 0 && intRange.getLast() < 0) {
                    angle = Float.valueOf(0.0f);
                } else {
                    // Draw until the angle is positive
                    do {
                        angle = Float.valueOf(ScratchCardAngles.randomAngle(intRange));
                    } while (angle.floatValue() <= 0.0f);
                }
                return angle;
            default:
                Object mediaType = null;
                String contentType = ((RequestHolder) this.source).headers.get("Content-Type");
                // A request without a Content-Type header yields null instead of a MediaType.
                if (contentType != null) {
                    MediaType.Companion.getClass();
                    mediaType = MediaType.Companion.parse(contentType);
                }
                return mediaType;
        }
    }
}
