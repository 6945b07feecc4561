/*
 * Exposes stamp state as LiveData, mapped by StampStateMapper from the member repository's stamps
 * stream and created lazily on first read. It also holds a mutable event flow of stamp entries.
 */
package nl.ah.appie.composed.stampsbase.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.MutableEventFlow
import eventflows.mapToLiveData
import members.LegacyMemberRepository
import stamps.StampEntry
import stamps.StampsState

class BaseStampsViewModel(
    val legacyMemberRepository: LegacyMemberRepository
) : ViewModel() {

    val stampState: LiveData<StampsState> by lazy { legacyMemberRepository.stamps.mapToLiveData(StampStateMapper) }
    val stampEvents = MutableEventFlow<StampEntry>()
}
