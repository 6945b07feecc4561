/*
 * Takes a packed offset, keeps its low 32 bits as an int, adds the captured float and passes the
 * sum to the target's setOffset.
 */
package app.landaro.compose;

import runtime.Navigator;

import geometry.OffsetValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetUpdateLambda implements Function1 {
    public final Navigator target;
    public final float offset;

    public OffsetUpdateLambda(Navigator target, float offset) {
        this.target = target;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object o) {
        long offsetValue = ((OffsetValue) o).packedValue;
        // Only the low word is used. For a packed value of 0x0000000200000007 and offset 1.5,
        // setOffset receives 8.5.
        int offsetComponent = (int) (offsetValue & 0xFFFFFFFFL);
        float newOffset = offsetComponent + offset;
        target.setOffset(newOffset);
        return Unit.INSTANCE;
    }
}
