package campaign.ui;

import C0.K0_2;

import app.scratching.CardVisibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes EasterEggContent with the captured visibility when this scope is redrawn.
 */
public final class ComponentWrapper implements Function2 {
    public final CardVisibility $component;
    public final int $$changed;

    public ComponentWrapper(CardVisibility cardVisibility, int i) {
        this.$component = cardVisibility;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).intValue();
        // Low bit forced on so the restart redraws; other captured flag bits pass through K0_2.c.
        int c = K0_2.c(this.$$changed | 1);
        EasterEggKt.EasterEggContent(this.$component, composer, c);
        return Unit.INSTANCE;
    }
}
