/*
 * A zero-argument action with three behaviours chosen by kind. Kind 0 calls n(false) on a
 * FocusManager. Kind 1 sets a MutableState to Boolean.TRUE. Any other kind calls b with Unit on
 * the events flow of a ProfileFragment's view model.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.profile.flutter.ProfileFragment;

public final class StateUpdateAction implements Function0 {
    public final Object target;

    public final int kind;

    public StateUpdateAction(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((androidx.compose.ui.focus.FocusManager) obj).n(false);
                return Unit.INSTANCE;
            case 1:
                Boolean value = Boolean.TRUE;
                ((androidx.compose.runtime.MutableState) obj).setValue(value);
                return Unit.INSTANCE;
            default:
                int flags = ProfileFragment.NO_FLAGS;
                kotlinx.coroutines.flow.MutableSharedFlow flow = ((ProfileFragment) obj).getViewModel().events;
                // The same Unit instance is passed to b and then returned, so callers receive Unit
                // just as from the other branches.
                Unit unit = Unit.INSTANCE;
                flow.b(unit);
                return unit;
        }
    }
}
