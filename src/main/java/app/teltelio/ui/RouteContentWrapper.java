package app.teltelio.ui;

import C0.K0_2;
import C0.k_2;

import androidx.compose.ui.e_2;

import app.banner.BannerKt;
import Uh.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda: kind 0 renders SectionTitle with argument as the String title, and any
 * other kind renders BannerSurface with argument as the content lambda.
 */
public final class RouteContentWrapper implements Function2 {
    public final int kind;
    public final e_2 modifier;
    public final Object argument;
    public final int changed;

    public RouteContentWrapper(int changed, int kind, e_2 modifier, Object argument) {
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
                // Bit 1 is OR-ed into the captured changed mask before K0_2.c, as in every wrapper
                // here.
                int changedFlags = K0_2.c(this.changed | 1);
                TelteLioComposableKt.SectionTitle(changedFlags, (k_2) composer, this.modifier, (String) this.argument);
                return Unit.INSTANCE;
            default:
                ((Integer) flags).getClass();
                int bannerChangedFlags = K0_2.c(this.changed | 1);
                BannerKt.BannerSurface(bannerChangedFlags, (k_2) composer, (K0.a_2) ((ComposableFunction3) this.argument), this.modifier);
                return Unit.INSTANCE;
        }
    }
}
