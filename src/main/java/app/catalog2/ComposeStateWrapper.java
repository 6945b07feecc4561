/*
 * Bundles an IxreViaViewModel, two Function0 actions, two Function1 callbacks and an int, and on
 * invoke(composer, _) passes all five values to StoreLocatorScreensKt.showStoreLocator.
 * Constructor arguments map one-to-one onto the fields, and the fields map in the same order onto
 * the call's parameters.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import store.detail.IxreViaViewModel;
import androidx.compose.runtime.Composer;

public final class ComposeStateWrapper implements Function2 {
    public final IxreViaViewModel state;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The Integer parameter only goes through getClass, so null throws NullPointerException
        // and a non-Integer fails the cast. Its value is never used: the stored flags with bit 0
        // set (6 becomes 7) are what reach updateChangedFlags.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        IxreViaViewModel param1 = this.state;
        Function0 action1 = this.primaryAction;
        Function0 action2 = this.secondaryAction;
        Function1 callback1 = this.onSelect;
        Function1 callback2 = this.onChange;
        StoreLocatorScreensKt.showStoreLocator(param1, action1, action2, callback1, callback2, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public ComposeStateWrapper(IxreViaViewModel param1, Function0 action1, Function0 action2, Function1 callback1, Function1 callback2, int flags) {
        this.state = param1;
        this.primaryAction = action1;
        this.secondaryAction = action2;
        this.onSelect = callback1;
        this.onChange = callback2;
        this.flags = flags;
    }
}
