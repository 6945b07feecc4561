/*
 * Rebuilds a ScrollableTabRow call when Compose invokes this object with a composer. It replays
 * the stored kind, modifier, two long sizes, float alpha and composable lambda, plus two flag
 * masks, into ScrollableTabRowKt.ScrollableTabRow.
 */
package app.tabs3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageRenderer implements Function2 {
    public final int kind; public final Modifier modifier; public final long width; public final long height;
    public final float alpha;
    public final Function2 painter; public final int flags; public final int extraFlags;

    /**
     * painter arrives as a ComposableLambda but is stored as a Function2, so invoke casts it back
     * before the call.
     */
    public ImageRenderer(int kind, Modifier modifier, long width, long height, float alpha, ComposableLambda painter, int flags, int extraFlags) {
        this.kind = kind; this.modifier = modifier; this.width = width; this.height = height; this.alpha = alpha; this.painter = painter; this.flags = flags; this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only flags gets bit 0 set and passes through updateChangedFlags. extraFlags goes on
        // exactly as stored, as the mask after the composer and updatedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int kind = this.kind; Modifier modifier = this.modifier; long width = this.width;
        long height = this.height; float alpha = this.alpha;
        int extraFlags = this.extraFlags; ComposableLambda painter = (ComposableLambda) this.painter;
        ScrollableTabRowKt.ScrollableTabRow(kind, modifier, width, height, alpha, painter, composer, updatedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
