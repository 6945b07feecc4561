package app.stamps.ui;

import C0.K0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes BannerComposables.TopBanner with updated change flags.
public final class IconSlotLambda implements Function2 {
    public final Uh.n_2 $icon;
    public final androidx.compose.ui.e_2 $modifier;
    public final int $$changed;

    /**
     * The icon is stored as Uh.n_2 and cast back to K0.a_2 when invoked.
     */
    public IconSlotLambda(androidx.compose.ui.e_2 modifier, K0.a_2 icon, int changed) {
        this.$modifier = modifier;
        this.$icon = icon;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).getClass();
        // TopBanner takes flags and composer before the icon and modifier, which is the reverse of
        // the constructor order.
        BannerComposables.TopBanner(K0_2.c(this.$$changed | 1), composer, (K0.a_2) this.$icon, this.$modifier);
        return Unit.INSTANCE;
    }
}
