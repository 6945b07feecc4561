/*
 * Takes a feature-flag repository, member lookups, payment tooltip preferences and a region
 * repository as constructor dependencies.
 */
package order.checkout.usecases

import app.remoteconfig.FeatureFlagRepository
import app.remoteconfig.FeatureFlagRepositoryImpl
import app.member.holder.GetMemberUseCase
import app.member.holder.IsLoggedOutUseCase
import app.region.RegionRepository
import app.payment.PaymentTooltipStore

internal class SynoVexAvailabilityUseCase(
    featureRepository: FeatureFlagRepositoryImpl,
    private val getMember: GetMemberUseCase,
    private val isMemberLoggedIn: IsLoggedOutUseCase,
    private val prefs: PaymentTooltipStore,
    private val regionRepository: RegionRepository,
) {
    /**
     * Stored under the FeatureFlagRepository interface type, so the class depends on the interface
     * rather than the concrete implementation passed in.
     */
    private val featureRepository: FeatureFlagRepository = featureRepository
}
