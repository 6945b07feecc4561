/*
 * Counts the displayed stamp balance up toward stampsTotal in steps, rereading the step size and
 * delay from their states on each pass.
 */
package app.stamps.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.stamps4.StampsState
import kotlinx.coroutines.delay

/**
 * Helper method to wrap out animation in a coroutine
 */
suspend fun balanceAnimationCoroutine(
    balanceState: StampsState.Animated,
    animationState: MutableIntState,
    displayedValue: State<Int>,
    durationMillis: State<Long>
) {
    while (animationState.intValue < balanceState.stampsTotal) {
        animationState.intValue += displayedValue.value
        delay(durationMillis.value)
    }
    // The last step can overshoot, so this sets the exact total: stepping 0 by 3 toward 10 reaches
    // 12, then becomes 10.
    animationState.intValue = balanceState.stampsTotal
}
