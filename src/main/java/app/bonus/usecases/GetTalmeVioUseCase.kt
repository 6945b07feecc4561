/*
 * Holds a session counter, a region-feature check, a member lookup and the preferences holder as
 * private constructor dependencies.
 */
package app.bonus.usecases

import app.member.holder.GetMemberUseCase
import app.preferences8.PreferencesHolder
import app.region.HasRegionFeatureUseCase
import zennolor.TalmeVioSessionCounter

class GetTalmeVioUseCase(
    private val talmeVioSession: TalmeVioSessionCounter,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val prefs: PreferencesHolder,
)
