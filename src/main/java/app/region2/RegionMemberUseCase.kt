package app.region2

import app.member.repository.MembershipRepository
import app.region.FeatureFlag
import app.region.FeatureRegionMap

/**
 * Tells whether purchase stamps are available: the region has the feature and the member is logged in.
 */
class RegionMemberUseCase constructor(memberRepository: MembershipRepository, regionFeatureRepository: FeatureRegionMap) {
  val regionFeatureRepository: FeatureRegionMap = regionFeatureRepository

  val memberRepository: MembershipRepository = memberRepository

  operator fun invoke(): Boolean =
    regionFeatureRepository.isFeatureEnabled(FeatureFlag.PURCHASE_STAMPS) && memberRepository.dataSource.value.isLoggedIn()
}
