package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that does nothing and returns Unit.INSTANCE.
 */
public final class UnitProvider implements Function0 {
    public UnitProvider() {
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
