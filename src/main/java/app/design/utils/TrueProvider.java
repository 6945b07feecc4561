package app.design.utils;

import androidx.compose.runtime.NeverEqualPolicy;
import composer.StateFactory;

import kotlin.jvm.functions.Function0;

/**
 * Makes a state starting at true whose never-equal policy treats every write as a change.
 */
public final class TrueProvider implements Function0 {
    @Override
    public final Object invoke() {
        return StateFactory.createState(Boolean.TRUE, NeverEqualPolicy.INSTANCE);
    }
}
