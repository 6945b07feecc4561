/*
 * Supplier of the current difference between two int states. Both states are read fresh on every
 * call, so the result follows later changes to either one.
 */
package app.teltelio.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

public final class DifferenceSupplier implements Function0 {
    public final MutableIntState first;
    public final MutableIntState second;

    public DifferenceSupplier(MutableIntState first, MutableIntState second) {
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, first 5 and second 7 gives -2; the result is not clamped, and int
        // subtraction wraps on overflow.
        return Integer.valueOf(this.first.getIntValue() - this.second.getIntValue());
    }
}
