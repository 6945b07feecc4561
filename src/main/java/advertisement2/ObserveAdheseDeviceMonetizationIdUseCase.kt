/*
 * Exposes the device monetization id as a flow that reads a value from the ad list provider again
 * whenever the observed member's id changes.
 */
package advertisement2

import app.ads.provider.AdListProvider
import app.member.holder.ObserveMemberUseCase
import kotlinx.coroutines.flow.distinctUntilChangedBy

class ObserveAdheseDeviceMonetizationIdUseCase internal constructor(
    private val observeMemberUseCase: ObserveMemberUseCase,
    internal val adheseAdvertisementRepository: AdListProvider,
) {
    /**
     * Updates that keep the same member id, or repeated nulls, do not trigger a new read.
     */
    operator fun invoke() = MonetizationIdFlow(
        observeMemberUseCase().distinctUntilChangedBy { it?.id },
        this,
    )
}
