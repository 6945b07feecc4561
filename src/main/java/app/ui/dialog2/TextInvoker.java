/*
 * Keeps a String and a changed mask so BottomSheetContentKt.DescriptionText can be run again with
 * a fresh Composer; the incoming Integer is unboxed and ignored.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextInvoker implements Function2 {
    public final int changed;
    public final String text;

    /**
     * The text is passed to DescriptionText as stored, with no changes.
     */
    public TextInvoker(String text, int changed) {
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 0 of changed is set before RecomposeScopeImplKt.updateChangedFlags.
        BottomSheetContentKt.DescriptionText(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
