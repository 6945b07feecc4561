/*
 * Loads To Go campaigns for the overview screen and turns them into list items. Member updates and
 * a refresh signal are merged, and each emission starts a new repository fetch in the view model's
 * scope. Members with the DIGITAL_SAVINGS feature get a header plus opted-in cards, others only
 * opted-out cards.
 */
package nl.ah.appie.togo.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bj0.ToGoCampaigns
import bj0.ToGoRepository
import cb.liveResource
import cj0.OptedInToGoCampaignItem
import cj0.OptedOutToGoCampaignItem
import cj0.ToGoHeaderItem
import dk0.Resource
import dk0.Success
import dk0.addSource
import dk0.mapData
import dk0.switchMap
import s60.LegacyMemberRepository
import v60.MemberFeature

class ToGoOverviewViewModel(
    private val togoRepository: ToGoRepository,
    private val legacyMemberRepository: LegacyMemberRepository
) : ViewModel() {

    /**
     * Posting any value here starts another fetch; the switchMap lambda never reads the emitted
     * value.
     */
    private val refreshTrigger: MutableLiveData<Boolean> = MutableLiveData()

    // Reloads the campaigns whenever the member data or the refresh trigger emits
    val campaigns: LiveData<Resource<ToGoCampaigns>> = MediatorLiveData<Boolean>()
        .apply {
            addSource(legacyMemberRepository.memberUpdates())
            addSource(refreshTrigger)
        }
        .switchMap {
            viewModelScope.liveResource { togoRepository.fetchCampaigns() }
        }

    val items: LiveData<Resource<List<android.support.v4.media.a_2>>> = campaigns.mapData(mapper = { campaigns ->
        if (legacyMemberRepository.currentMember().hasFeature(MemberFeature.DIGITAL_SAVINGS)) {
            listOf<android.support.v4.media.a_2>(ToGoHeaderItem) +
                campaigns.campaigns.map { OptedInToGoCampaignItem(it) }
        } else {
            campaigns.campaigns.map { OptedOutToGoCampaignItem(it) }
        }
    })

    fun getHeroTitle(): String? {
        // Null whenever nothing has been emitted yet or the current value is not a Success, since
        // only a Success carries data.
        return ((campaigns.value as? Success<*>)?.data as ToGoCampaigns?)?.heroTitle
    }

    fun getHeroImageUrl(): String? {
        return ((campaigns.value as? Success<*>)?.data as ToGoCampaigns?)?.heroImageUrl
    }
}
