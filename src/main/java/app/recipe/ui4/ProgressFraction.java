/*
 * Computes a value between 0 and 1 from a list's scroll position and three int states, read on
 * every call so it follows their latest values.
 */
package app.recipe.ui4;

import androidx.compose.runtime.MutableIntState;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;


public final class ProgressFraction implements Function0 {

    public final LazyListState state;

    public final MutableIntState total;

    public final MutableIntState current;

    public final MutableIntState offset;

    public ProgressFraction(LazyListState state,
                            MutableIntState total,
                            MutableIntState current,
                            MutableIntState offset) {
        this.state = state;
        this.total = total;
        this.current = current;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        float fraction;
        // With total 0 the division is skipped and fraction is 0, which clamps to 0 and makes the
        // result 1.
        if (total.getIntValue() != 0) {
            // current only counts while one of the first three items is visible
            boolean condition = state.getFirstVisibleItemIndex() <= 2;
            fraction = (float) ((condition ? current.getIntValue() : 0) - offset.getIntValue()) / (float) total.getIntValue();
        } else fraction = 0.0F;
        // Only the part of fraction above 1 counts: current 300, offset 50, total 200 and first
        // index 1 give 1.25, then 0.25, and the result 0.75; a fraction of 2 or more returns 0.
        float clamped = ((Number) RangesKt.coerceIn(fraction - 1.0F, RangesKt.rangeTo(0.0F, 1.0F))).floatValue();
        return 1 - clamped;
    }
}
