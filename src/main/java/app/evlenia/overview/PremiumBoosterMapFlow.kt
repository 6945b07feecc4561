/*
 * Turns each booster-toggle event into its enabled flag, keeping event order.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun PremiumBoosterMapFlow(
    events: Flow<StampsEvent.TogglePremiumBooster>
): Flow<Boolean> {
    return events
        .map { it.enabled }
}
