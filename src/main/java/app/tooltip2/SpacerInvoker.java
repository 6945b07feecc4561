package app.tooltip2;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TipLayouts.drawPointer, which takes no arguments besides the flags.
 */
public final class SpacerInvoker implements Function2 {
    public final int changed;

    public SpacerInvoker(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        k_2 composer = (k_2) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 0 is forced on; changed is the only captured state.
        int flags = this.changed | 1;
        TipLayouts.drawPointer(K0_2.c(flags), composer);
        return Unit.INSTANCE;
    }
}
