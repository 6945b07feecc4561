/*
 * Holds an AddressLookupState, six callbacks and a flags mask so that AddressFormKt.AddressForm
 * can be called again with exactly those arguments and a fresh Composer. invoke passes them by
 * position, with the composer and the adjusted mask last.
 */
package app.address.ui;

import app.address.AddressLookupState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final AddressLookupState state;
    public final Function0 onDispose;
    public final Function1 onAction;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onClose;
    public final Function0 onRetry;
    public final int flags;

    public SectionContentLambda(AddressLookupState state, Function0 onDispose,
                         Function1 onAction, Function1 onSelect, Function1 onChange,
                         Function1 onClose, Function0 onRetry, int flags) {
        this.state = state;
        this.onDispose = onDispose;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        // Bit 0 is ORed in before updateChangedFlags, so a stored 0 enters as 1. The second invoke
        // argument is not used.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The four Function1 callbacks share one type, so only AddressForm's parameter list, not
        // the compiler, fixes their order here.
        AddressFormKt.AddressForm(state, onDispose, onAction, onSelect, onChange, onClose, onRetry, composer, updated);
        return Unit.INSTANCE;
    }
}
