/*
 * Produces a PackedOffset with x reduced by the captured $offset and y set to 0, discarding the
 * input's y.
 */
package app.quantity2;

import unit.ClockModule;
import unit.OffsetValue;
import unit.PackedOffset;

import kotlin.jvm.functions.Function1;

public final class HorizontalOffsetShifter implements Function1 {

    public final int $offset;

    public HorizontalOffsetShifter(int i) {
        this.$offset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        long pos = ((OffsetValue) obj).packedValue;
        // x is kept in the upper 32 bits of the packed value
        int x = (int) (pos >> 32);
        // For x = -5 and $offset 10 the result packs (-15, 0); a negative $offset increases x
        // instead.
        long result = ClockModule.packOffset(x - this.$offset, 0);
        return new PackedOffset(result);
    }
}
