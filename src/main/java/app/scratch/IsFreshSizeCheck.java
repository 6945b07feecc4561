/*
 * Answers whether the stored timestamp is old enough and the stored size is usable. Each invoke
 * reads the clock again, so the same instance can return false at first and true later. The
 * loading and empty flags, the size and the timer reference are all fixed at construction.
 */
package app.scratch;

import app.compose.runtime.TimerState;
import app.draw.Offset;

import kotlin.jvm.functions.Function0;

// True once more than 500 ms have passed since the stored time, nothing is loading or empty, and both size dimensions are positive.
public final class IsFreshSizeCheck implements Function0 {
    public final boolean isLoading;
    public final boolean isEmpty;
    public final long scratchedCardRevealPercentage;
    public final TimerState timestamp;

    public IsFreshSizeCheck(boolean isLoading, boolean isEmpty, long scratchedCardRevealPercentage, TimerState timerState) {
        this.isLoading = isLoading;
        this.isEmpty = isEmpty;
        this.scratchedCardRevealPercentage = scratchedCardRevealPercentage;
        this.timestamp = timerState;
    }

    @Override
    public final Object invoke() {
        long currentTimeMillis = System.currentTimeMillis();
        TimerState timerState = this.timestamp;
        // Example: a stored time of 1000 and a clock of 1600 gives 1600 > 1500, so isStale is
        // true. A clock of exactly 1500 gives false.
        boolean isStale = currentTimeMillis > timerState.getTime() + 500;
        long size = this.scratchedCardRevealPercentage;
        // Each three-way sign comparison only passes when the value is strictly greater than 0, so
        // a zero, negative or NaN x or y gives false. The x and y are unpacked from the long with
        // Offset.getX and getY.
        return Boolean.valueOf((this.isLoading || this.isEmpty || !isStale) ? false : (Offset.getX(size) > 0.0f ? 1 : (Offset.getX(size) == 0.0f ? 0 : -1)) > 0 && (Offset.getY(size) > 0.0f ? 1 : (Offset.getY(size) == 0.0f ? 0 : -1)) > 0);
    }
}
