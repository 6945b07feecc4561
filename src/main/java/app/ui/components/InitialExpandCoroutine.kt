/*
 * Expands the sheet after a 300 ms delay and sets isExpanded once expand() returns.
 */
package app.ui.components

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun BottomSheetLayoutState.initFirstExpand() {
    delay(300.milliseconds)
    bottomSheetState.expand()
    isExpanded = true
}
