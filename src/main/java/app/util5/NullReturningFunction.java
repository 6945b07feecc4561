/*
 * Function0 that reads the impression state composition local from ImpressionModifierKt, discards
 * it, and always returns null.
 */
package app.util5;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function0;

public final class NullReturningFunction implements Function0 {
    @Override
    public final Object invoke() {
        final ProvidableCompositionLocal listFlows = ImpressionModifierKt.getImpressionStateKey();
        return null;
    }
}
