/*
 * Reports whether premium can be offered: true only when the PREMIUM region flag is on and the
 * member holds no premium membership.
 */
package app.premium.domain

import nl.ah.appie.member.domain.model.MembershipModel
import app.member.repository.MembershipRepository
import app.region.FeatureFlag
import app.region.FeatureRegionMap

class PremiumAvailabilityChecker(
    private val memberRepository: MembershipRepository,
    private val regionFeatureRepository: FeatureRegionMap
) {
    /**
     * Reads the data source's value once per call, so the result reflects the member state at that
     * moment.
     */
    fun isPremiumAvailable() = memberRepository.dataSource.value
        .let { member ->
            val isPremiumRegion = regionFeatureRepository.isFeatureEnabled(FeatureFlag.PREMIUM)
            val hasMembership = member.hasMembership(MembershipModel.PREMIUM)
            isPremiumRegion && !hasMembership
        }
}
