/*
 * Wraps one renderButtonPairDefault call as a function of a Composer and an integer, so its stored
 * arguments can be replayed. invoke unboxes but ignores the integer, ORs 1 into the captured
 * changed flags, adjusts them with updateChangedFlags, and forwards the modifier, view data, both
 * content slots and the action callback unchanged.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import Ix.ComponentViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWithModifierLambda implements Function2 {

    public final Modifier modifier;

    public final ComponentViewData.ButtonsViewData viewData;

    public final Function2 firstContent;

    public final Function2 secondContent;

    public final Function1 onAction;

    public final int changed;

    public ContentWithModifierLambda(Modifier modifier, ComponentViewData.ButtonsViewData viewData, Function2 firstContent, Function2 secondContent, Function1 onAction, int changed) {
        this.modifier = modifier;
        this.viewData = viewData;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the captured changed value feeds the flags; the second argument plays no part in
        // the result.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonsKt.renderButtonPairDefault(this.modifier, this.viewData, this.firstContent, this.secondContent, this.onAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
