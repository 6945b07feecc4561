/*
 * A Function0 that does nothing and returns Unit.INSTANCE when invoked.
 */
package app.ui.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitSupplier implements Function0<Unit> {
    @Override public Unit invoke() {
        return Unit.INSTANCE;
    }
}
