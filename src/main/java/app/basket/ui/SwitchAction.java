/*
 * A no-argument action that stores a selector and has no side effects.
 */
package app.basket.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SwitchAction implements Function0 {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ SwitchAction(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches return Unit, so the selector has no effect on the result.
        switch (this.$r8$classId) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
