/*
 * A no-argument action with no side effects that only returns Unit.
 */
package app.basket.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyDismissAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
