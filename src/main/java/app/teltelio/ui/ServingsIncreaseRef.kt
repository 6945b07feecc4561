/*
 * Kind 0 raises the servings on a TelteLioViewModel. Any other kind emits Destination.Dismiss
 * through tryEmit on a CookingOverviewViewModel's events.
 */
package app.teltelio.ui

import app.cooking.overview.CookingOverviewViewModel
import app.home.Destination
import teltelio.TelteLioViewModel

class ServingsIncreaseRef(
    private val kind: Int,
    private val target: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as TelteLioViewModel).changeServings(
                true,
            )

            else -> (target as CookingOverviewViewModel).events.tryEmit(
                Destination.Dismiss,
            )
        }
    }
}
