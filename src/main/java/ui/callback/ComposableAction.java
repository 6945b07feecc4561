/*
 * A composable callback that captures the arguments for CancelFailedRetryListener.Content and
 * replays them with a given Composer.
 */
package ui.callback;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import item.ItemState;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final ItemState itemState;
    public final Function1 onAction;
    /**
     * The captured changed flags, passed on with the lowest bit set through updateChangedFlags.
     */
    public final int changedFlags;

    public ComposableAction(Modifier modifier, String str, ItemState itemState, Function1 function1, int i) {
        this.modifier = modifier;
        this.label = str;
        this.itemState = itemState;
        this.onAction = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast, not read; the stored flags are used instead, and the
        // Composer passed in is forwarded.
        CancelFailedRetryListener.Content(this.modifier, this.label, this.itemState, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
