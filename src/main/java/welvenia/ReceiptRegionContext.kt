package welvenia

import app.member.holder.GetMemberUseCase
import app.region.RegionRepository
import prefs.PreferencesStore

/**
 * Groups the region, member and preferences dependencies for injection; it has no logic.
 */
internal class ReceiptRegionContext(val regionRepository: RegionRepository, val getMemberUseCase: GetMemberUseCase, val prefs: PreferencesStore) {
}
