/*
 * Action that invokes the wrapped Function0 and returns Unit; both branches of the switch on mode
 * make the same call, so every mode value, 0 or otherwise, behaves alike.
 */
package app.stamps.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchingAction implements Function0 {
    public final int mode;
    public final Function0 action;

    public SwitchingAction(int i, Function0 function0) {
        this.mode = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
