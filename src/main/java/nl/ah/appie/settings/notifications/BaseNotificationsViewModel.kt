/*
 * Builds notification view state by merging the member stream and the set of selected channels
 * into one MediatorLiveData, with one observer object per source. Both sources are attached only
 * once, when notificationsLiveData is first read. The member stream is fetched lazily at that same
 * moment.
 */
package nl.ah.appie.settings.notifications

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dc.jr_2

import livedata.MutableEventFlow

import member.LegacyMemberRepository

import memberobservers.MemberObserver

import model.NotificationSetting

import sourceobservers.SourceObserver

class BaseNotificationsViewModel(
    private val legacyMemberRepository: LegacyMemberRepository,
    private val notificationSettings: jr_2,
) : ViewModel() {

    private val memberFlow by lazy { legacyMemberRepository.member() }
    private val selectedChannels: MutableLiveData<Set<NotificationSetting>> = MutableLiveData()
    /**
     * Null is a permitted value here, so observers must handle a missing setting and channel pair.
     */
    val notificationsLiveData by lazy {
        MediatorLiveData<Pair<NotificationSetting, NotificationChannel>?>().apply {
            addSource(memberFlow, MemberObserver(this, this@BaseNotificationsViewModel))
            addSource(selectedChannels, SourceObserver(this@BaseNotificationsViewModel, this, 1))
        }
    }

    private val pendingUpdates: MutableEventFlow<Pair<NotificationSetting, Boolean>> = MutableEventFlow()
    private val pendingResults: MutableEventFlow<Pair<NotificationSetting, Boolean>> = MutableEventFlow()

}
