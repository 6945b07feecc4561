/*
 * Restart block that redraws PriceContent.ContentSurface with a captured modifier, text style,
 * mutable state, colour set, enabled flag and count. The lambda only rebuilds the call: flags gets
 * bit 0 set before updateChangedFlags, while extraFlags is forwarded exactly as stored.
 */
package app.landaro.compose;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;

import graphics.SurfaceStyle;

import promo.TextStyle2;

import platform.bridge.ColorSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandaRoDetailLambda implements Function2 {
    public final Modifier modifier;
    public final TextStyle2 state;
    public final MutableState data;
    public final SurfaceStyle style;
    public final boolean enabled;
    public final int count;
    public final int flags;
    public final int extraFlags;

    public LandaRoDetailLambda(Modifier modifier, TextStyle2 state, MutableState data, ColorSet style, boolean enabled, int count, int flags, int extraFlags) {
        this.modifier = modifier;
        this.state = state;
        this.data = data;
        // Declared as SurfaceStyle but assigned only from the constructor's ColorSet parameter, so
        // the cast back to ColorSet in invoke holds.
        this.style = style;
        this.enabled = enabled;
        this.count = count;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ColorSet colorSet = (ColorSet) this.style;
        // For flags 16 and extraFlags 2, ContentSurface receives the result of
        // updateChangedFlags(17) and 2.
        PriceContent.ContentSurface(modifier, state, data, colorSet, enabled, count, composer, updated, extraFlags);
        return Unit.INSTANCE;
    }
}
