/*
 * Function0 whose result depends on kind: 0 and 1 yield Unit, and any other value builds a new
 * AudioAttributes.
 */
package app.ui.components;

import android.media.AudioAttributes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioAttributesFactory implements Function0 {
    public final int kind;

    public AudioAttributesFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // kind is a final field, so each instance always takes the same branch.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            // A fresh AudioAttributes is built on every invoke; kind 2 or -1 both land here.
            default:
                // Content type 4 is sonification, usage 13 is assistance sonification
                AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build();

                return attributes;
        }
    }
}
