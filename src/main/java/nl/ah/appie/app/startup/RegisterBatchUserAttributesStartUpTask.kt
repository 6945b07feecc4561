/*
 * Startup task that looks up the region, the member's first name and the premium total saved
 * inside a coroutine, then sends them to the event tracker as one user-attributes event.
 * complete() runs before these suspending lookups finish.
 */
package nl.ah.appie.app.startup

import app.startup.StartupTask

import java.util.Locale
import kotlinx.coroutines.launch
import app.auth.cookies.UserTrackingAttributes
import app.member.holder.GetMemberUseCase
import app.premium.domain.FetchPremiumTotalSavedUseCase
import app.region.RegionRepository
import app.tracking6.EventTracker

class RegisterBatchUserAttributesStartUpTask(
    private val eventTracker: EventTracker,
    private val fetchPremiumTotalSavedUseCase: FetchPremiumTotalSavedUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val regionRepository: RegionRepository
) : StartupTask() {

    override fun run() {
        launch {
            val region = regionRepository.getRegion()
            val firstName = getMemberUseCase.getMemberState().name?.firstName
            val totalSaved = fetchPremiumTotalSavedUseCase()
                .getOrNull()
                ?.let { String.format(Locale.ENGLISH, "%.2f", it) }
            eventTracker.track(
                UserTrackingAttributes(
                    region = region,
                    firstname = firstName,
                    totalPremiumSaved = totalSaved
                )
            )
        }
        complete()
    }
}
