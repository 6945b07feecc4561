/*
 * Keeps two untyped objects, a changed mask and a kind so one Function2 type can rerun one of two
 * composables with a fresh Composer. Kind 0 calls ModeToggleRow, with first as ToggleState and
 * second as Function1. Any other kind calls displayBubble, with first as Modifier and second as
 * IngredientsViewState.
 */
package app.ui.dialog2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.bubble.ui.BubbleDisplayKt;

import app.recipe.viewdata.IngredientsViewState;

import sheet.ToggleState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// One restart lambda shared by two composables; kind selects which one is called.
public final class BadgeInvoker implements Function2 {

    public final Object second;
    public final Object first;
    public final int changed;
    public final int kind;

    /**
     * What first and second must hold is fixed by kind. A pair that does not match makes the casts
     * in invoke throw ClassCastException.
     */
    public BadgeInvoker(Object first, int changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.changed = changed;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Any kind other than 0, negative ones included, takes the displayBubble branch.
        switch (kind) {
            case 0:
                // Each branch sets bit 0 of changed before updateChangedFlags; for example 2
                // becomes 3.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BottomSheetContentKt.ModeToggleRow((ToggleState) this.first, (Function1) this.second, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BubbleDisplayKt.displayBubble((Modifier) this.first, (IngredientsViewState) this.second, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
