package app.ui.components;

import C0.k_2;
import C0.K0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls SupportText again with the captured label and kind.
 */
public final class TextIntLambda implements Function2 {
    public final String label;
    public final int kind;
    public final int changedFlags;

    public TextIntLambda(String label, int kind, int changedFlags) {
        this.label = label;
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        k_2 composerRef = (k_2) composer;
        ((Integer) i).intValue();
        // Bit 0 is always set on the captured flags; K0_2.c gets the result.
        int b = this.changedFlags | 1;
        TextFieldKt.SupportText(
                this.label,
                this.kind,
                composerRef,
                K0_2.c(b));

        return Unit.a;
    }
}
