package app.design.utils;

import androidx.compose.runtime.NeverEqualPolicy;
import composer.StateFactory;

import kotlin.jvm.functions.Function0;

/**
 * Makes a state starting at false; with the never-equal policy every write, even of an equal
 * value, counts as a change.
 */
public final class FalseProvider implements Function0 {
    @Override
    public final Object invoke() {
        return StateFactory.createState(Boolean.FALSE, NeverEqualPolicy.INSTANCE);
    }
}
