/*
 * Maps an offset to a new one whose x is moved left by the captured amount and whose y is zero.
 */
package app.quantity2;

import unit.ClockModule;
import unit.OffsetValue;
import unit.PackedOffset;

import kotlin.jvm.functions.Function1;

public final class HorizontalOffsetNudger implements Function1 {

    public final int $offset;

    public HorizontalOffsetNudger(int i) {
        this.$offset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        long pos = ((OffsetValue) obj).packedValue;
        // x is kept in the upper 32 bits of the packed value
        int x = (int) (pos >> 32);
        // For example, x 40 and $offset 12 give packOffset(28, 0); the incoming y is dropped.
        long result = ClockModule.packOffset(x - this.$offset, 0);
        return new PackedOffset(result);
    }
}
