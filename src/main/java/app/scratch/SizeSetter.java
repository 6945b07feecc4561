/*
 * Takes two Float arguments, combines them with Sd.f_2.a into one long, wraps that in a U0.d_2 and
 * stores it in the MutableState, returning Unit; no callback is called.
 */
package app.scratch;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizeSetter implements Function2 {
    public final MutableState sizeState;

    public SizeSetter(MutableState sizeState) {this.sizeState = sizeState;}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        long a = Sd.f_2.a(floatValue, floatValue2);
        U0.d_2 size = new U0.d_2(a);
        sizeState.setValue(size);
        return Unit.INSTANCE;
    }
}
