package welvenia

import app.member.holder.GetMemberUseCase
import app.region.RegionRepository
import prefs.PreferencesStore

/**
 * Tells whether the receipts celebration is still to be shown: until it is marked seen. The region
 * and member are held for the check too; what they add is not settled by the callers.
 */
internal class ReceiptRegionContext(val regionRepository: RegionRepository, val getMemberUseCase: GetMemberUseCase, val prefs: PreferencesStore) {
    operator fun invoke(): Boolean = !prefs.preferences.getBoolean(KEY_CELEBRATION_SEEN, false)

    companion object {
        const val KEY_CELEBRATION_SEEN = "welvenia_celebration_seen"
    }
}
