/*
 * Function2 that calls one of two composables again, chosen by kind. With 0 it calls SectionTitle,
 * using argument as a String; with any other kind it calls BannerSurface, using argument as a
 * composable Function3 lambda. Both branches pass the stored modifier, the composer given to
 * invoke, and the changed mask with its lowest bit set.
 */
package app.teltelio.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.banner.BannerKt;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteContentWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object argument;
    public final int changed;

    /**
     * changed comes first in the constructor; kind decides how argument is cast later.
     */
    public RouteContentWrapper(int changed, int kind, Modifier modifier, Object argument) {
        this.kind = kind;
        this.modifier = modifier;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                ((Integer) flags).intValue();
                // Bit 1 is OR-ed into the captured changed mask before RecomposeScopeImplKt.updateChangedFlags, as in every wrapper
                // here.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // SectionTitle takes flags and composer before the modifier and text.
                TelteLioComposableKt.SectionTitle(changedFlags, (Composer) composer, this.modifier, (String) this.argument);
                return Unit.INSTANCE;
            default:
                ((Integer) flags).getClass();
                int bannerChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The argument must actually be a ComposableLambdaImpl, not just any Function3, or
                // this cast throws.
                BannerKt.BannerSurface(bannerChangedFlags, (Composer) composer, (androidx.compose.runtime.internal.ComposableLambdaImpl) ((Function3) this.argument), this.modifier);
                return Unit.INSTANCE;
        }
    }
}
