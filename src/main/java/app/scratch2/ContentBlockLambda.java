/*
 * Holds the arguments of one ScratchCardImages call so the call can be replayed later with a new
 * Composer. invoke takes the Composer as its first argument, casts and discards the second
 * Integer, and passes the stored kind, config, callback and changed mask through.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentBlockLambda implements Function2 {
    public final int kind;
    public final ImageSource config;
    public final Function0 onAction;
    public final int changed;

    public ContentBlockLambda(int kind, ImageSource config, Function0 onAction, int changed) {
        this.kind = kind;
        this.config = config;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The mask is rebuilt on each call from the stored value with its lowest bit set.
        ScratchCardGrid.ScratchCardImages(this.kind, this.config, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
