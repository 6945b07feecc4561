/*
 * Takes two Float arguments, stores them as a Kotlin Pair in the given MutableState, then forwards
 * the same two values to the wrapped Function2 and returns Unit.
 */
package app.scratch;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatPairSetter implements Function2 {
    public final Function2 callback;
    public final MutableState pairState;

    public FloatPairSetter(Function2 callback, MutableState pairState) {
        this.callback = callback;
        this.pairState = pairState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        Pair pair = new Pair(Float.valueOf(floatValue), Float.valueOf(floatValue2));
        // The state is written before the callback runs, so a callback that reads pairState
        // already sees the new pair.
        pairState.setValue(pair);
        callback.invoke(Float.valueOf(floatValue), Float.valueOf(floatValue2));
        return Unit.INSTANCE;
    }
}
