/*
 * Restart lambda shared by two composables: kind 0 reruns the choice dialog with a Function1
 * target, any other kind reruns showText with a String target. Both branches take the flags from
 * the captured changedBits with bit 0 set, so the rerun recomposes rather than skipping.
 */
package app.favorites.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui4.NavigationDestinationsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LordaZaContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final int changedBits;

    /**
     * changedBits and kind are both int; swapping them compiles but selects the wrong branch.
     */
    public LordaZaContentLambda(Object target, int changedBits, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (kind) {
            case 0: {
                Function1 onSelect = (Function1) this.target;
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChoiceDialog.INSTANCE.showChoiceDialog(onSelect, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                // A non-String target here throws ClassCastException; null passes through to
                // showText.
                String title = (String) this.target;
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                NavigationDestinationsKt.showText(title, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
