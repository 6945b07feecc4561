/*
 * A no-argument action with two behaviours chosen by kind. Kind 0 writes false into a MutableState
 * target, and any other kind calls the onClick of a SwitchItemView target with false. The target
 * must match the kind or the cast throws ClassCastException.
 */
package app.checkout;

import androidx.compose.runtime.MutableState;
import app.picker.ui.SwitchItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagOrDismissAction implements Function0 {
    public final int kind;
    public final Object target;

    public FlagOrDismissAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                ((SwitchItemView) this.target).getOnClick().invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
