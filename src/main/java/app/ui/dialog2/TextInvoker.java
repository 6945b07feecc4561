package app.ui.dialog2;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for BottomSheetContentKt.DescriptionText with the captured text.
 */
public final class TextInvoker implements Function2 {
    public final int changed;
    public final String text;

    public TextInvoker(String text, int changed) {
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        k_2 composer = (k_2) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 0 of changed is set before K0_2.c.
        BottomSheetContentKt.DescriptionText(this.text, composer, K0_2.c(this.changed | 1));
        return Unit.INSTANCE;
    }
}
