/*
 * Provides a no-op handler for primary-button events, used as the lane's play-button callback.
 */
package app.feed.content

import ixnobex.PrimaryButtonViewData
import kotlin.Unit

internal class UnusedVarsCallback : (String, String?, String?, PrimaryButtonViewData) -> Unit {
    // Intentionally ignores all of its arguments.
    override fun invoke(param1: String, param2: String?, param3: String?, param4: PrimaryButtonViewData) {
    }
}
