/*
 * Callback that ignores its stored kind: case 0 and the default branch both return Unit.INSTANCE
 * without doing anything.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedEmptyAction implements Function0 {
    public final int kind;

    public IndexedEmptyAction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
