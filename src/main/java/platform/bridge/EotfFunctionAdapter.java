/*
 * Lets a Kotlin Function1 serve as a DoubleUnaryOperator: applyAsDouble boxes the operand, invokes
 * the function and unboxes the returned Number.
 */
package platform.bridge;

import java.util.function.DoubleUnaryOperator$_CC;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class EotfFunctionAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public EotfFunctionAdapter(EotfLambda function) {
        this.function = function;
    }

    /**
     * andThen and compose forward to the interface's default-method helpers, so chaining behaves
     * like the standard defaults.
     */
    public final DoubleUnaryOperator andThen(DoubleUnaryOperator after) {
        return DoubleUnaryOperator$_CC.$default$andThen(this, after);
    }

    @Override
    public final double applyAsDouble(double operand) {
        return ((Number) function.invoke(operand)).doubleValue();
    }

    public final DoubleUnaryOperator compose(DoubleUnaryOperator before) {
        return DoubleUnaryOperator$_CC.$default$compose(this, before);
    }
}
