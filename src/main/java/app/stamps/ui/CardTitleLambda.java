package app.stamps.ui;

import C0.K0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes TopBarKt.AppBarLayout with updated change flags.
public final class CardTitleLambda implements Function2 {
    /**
     * Unlike CardLayoutLambda, this also stores a defaults mask; it is passed through unchanged,
     * with no bit set.
     */
    public final long $backgroundColor;
    public final float $cornerRadius;
    public final Function2 $leadingContent;
    public final Function2 $subtitleContent;
    public final Uh.n_2 $titleContent;
    public final Function2 $trailingContent;
    public final androidx.compose.ui.e_2 $modifier;
    public final int $$changed;
    public final int $$default;

    public CardTitleLambda(androidx.compose.ui.e_2 modifier, K0.a_2 leadingContent, K0.a_2 trailingContent, long backgroundColor, float cornerRadius, K0.a_2 titleContent, K0.a_2 subtitleContent, int changed, int defaults) {
        this.$modifier = modifier;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$backgroundColor = backgroundColor;
        this.$cornerRadius = cornerRadius;
        this.$titleContent = titleContent;
        this.$subtitleContent = subtitleContent;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer only to check its type; its value is never used.
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).getClass();
        // Only the changed mask gets bit 0 set before K0_2.c; the defaults mask is not touched.
        int iUpdateChangedFlags = K0_2.c(this.$$changed | 1);
        // The content slots are stored as Function2 or Uh.n_2 and cast back to K0.a_2 here, so the
        // constructor types and these casts must stay in step.
        TopBarKt.AppBarLayout(this.$modifier, (K0.a_2) this.$leadingContent, (K0.a_2) this.$trailingContent, this.$backgroundColor, this.$cornerRadius, (K0.a_2) this.$titleContent, (K0.a_2) this.$subtitleContent, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
