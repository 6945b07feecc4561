/*
 * Replays TextFieldKt.SupportText with a captured String label and int kind, using the Composer
 * handed to invoke and ignoring the unboxed Integer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextIntLambda implements Function2 {
    public final String label;
    public final int kind;
    public final int changedFlags;

    /**
     * kind is stored as given; nothing here checks its range before SupportText receives it.
     */
    public TextIntLambda(String label, int kind, int changedFlags) {
        this.label = label;
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();
        // Bit 0 is always set on the captured flags; RecomposeScopeImplKt.updateChangedFlags gets the result.
        int b = this.changedFlags | 1;
        // Example: changedFlags 2 is sent as updateChangedFlags(3); label and kind pass through
        // unchanged.
        TextFieldKt.SupportText(
                this.label,
                this.kind,
                composerRef,
                RecomposeScopeImplKt.updateChangedFlags(b));

        return Unit.INSTANCE;
    }
}
