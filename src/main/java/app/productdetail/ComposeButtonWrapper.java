/*
 * Holds a Modifier, a click action and changed flags, and renders
 * SecondaryButtonKt.SecondaryButton with them when called with a Composer.
 */
package app.productdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeButtonWrapper implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final Function0 onClick;

    public ComposeButtonWrapper(int changed, Modifier modifier, Function0 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * The incoming integer must be non-null but is otherwise ignored. The stored flags go through
     * updateChangedFlags instead, with bit 0 set, so 4 becomes 5.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = this.changed;
        SecondaryButtonKt.SecondaryButton(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
