package app.region2

import app.member.repository.MembershipRepository
import app.region.FeatureRegionMap

/**
 * Only stores both repositories as properties; no logic runs here.
 */
class RegionMemberUseCase constructor(memberRepository: MembershipRepository, regionFeatureRepository: FeatureRegionMap) {
  val regionFeatureRepository: FeatureRegionMap = regionFeatureRepository

  val memberRepository: MembershipRepository = memberRepository
}
