/*
 * Wraps an OetfLambda so that ColorSpace.Rgb and other DoubleUnaryOperator consumers can call it.
 * RgbColorSpaceWithGammaFactory takes one of these as its encoding transfer argument.
 */
package platform.bridge;

import java.util.function.DoubleUnaryOperator$_CC;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin {@code (Double) -> Double} function to a
 * {@link java.util.function.DoubleUnaryOperator}.
 */
public final class OetfFunctionAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public OetfFunctionAdapter(OetfLambda function) {
        this.function = function;
    }

    /**
     * andThen and compose forward to the interface's default implementations.
     */
    public final DoubleUnaryOperator andThen(DoubleUnaryOperator after) {
        return DoubleUnaryOperator$_CC.$default$andThen(this, after);
    }

    @Override
    public final double applyAsDouble(double operand) {
        // The function receives the boxed operand and must return a Number, which is unboxed to a
        // primitive double.
        return ((Number) function.invoke(operand)).doubleValue();
    }

    public final DoubleUnaryOperator compose(DoubleUnaryOperator before) {
        return DoubleUnaryOperator$_CC.$default$compose(this, before);
    }
}
