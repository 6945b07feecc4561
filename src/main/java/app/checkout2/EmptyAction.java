/*
 * Does nothing when invoked and returns Unit.INSTANCE, for callers that need some Function0.
 */
package app.checkout2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
