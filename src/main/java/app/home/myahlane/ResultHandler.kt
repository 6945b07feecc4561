/*
 * Kind 0 hands an activity result to the fragment's lane launcher, cast to DorviRelLauncher, with
 * the fragment as host. Any other kind records a trip success, lowering the repository's
 * pending-call count before delivering the trip. Both kinds return Unit.
 */
package app.home.myahlane

import androidx.activity.result.ActivityResult
import app.navigation.launchers.DorviRelLauncher
import app.bridevel.BelbetorTripRepository
import nl.ah.appie.dto.belbetor.Trip

class ResultHandler(val target: Any, val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            val result = input as ActivityResult
            val fragment = target as LegacyMyAhEntryPointsOverviewFragment
            (fragment.myAhLaneLauncher as DorviRelLauncher).onDorviRelResult(fragment, result)
            Unit
        }
        else -> {
            val trip = input as Trip
            val repo = target as BelbetorTripRepository
            repo.decrementPendingCalls()
            repo.onTripSuccess(trip)
            Unit
        }
    }
}
