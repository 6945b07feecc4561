/*
 * Re-runs FormErrorMessage when Compose recomposes this scope, using the modifier and form error
 * view data captured at construction. Only the changed mask is rebuilt from the captured value,
 * with its low bit set. The default-parameter mask is passed through untouched, so the same
 * defaults apply on every rerun.
 */
package app.compose.modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda
        implements Function2 {
    public final Modifier modifier;
    public final FormErrorMessageViewData state;
    public final int changedFlags;
    public final int defaultFlags;

    public ModifierLambda(Modifier modifier, FormErrorMessageViewData formErrorMessageViewData, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.state = formErrorMessageViewData;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FormErrorMessageKt.FormErrorMessage(this.modifier, this.state, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
