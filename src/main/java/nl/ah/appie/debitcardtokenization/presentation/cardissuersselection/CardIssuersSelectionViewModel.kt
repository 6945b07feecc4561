/*
 * Drives the card issuer selection screen. On creation it records a screen view and loads issuers,
 * either from the list passed in saved state or, when that is absent, from the debit card info
 * repository. Results are published through the issuers LiveData. When the SeldeNex status check
 * fails, navigationEvents sends the user to connect a bonus card instead. analyticsValues is read
 * once from saved state and reused for both the screen view and the delayed attach event.
 */
package nl.ah.appie.debitcardtokenization.presentation.cardissuersselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.liveResource
import model.DebitCardIssuer
import seldenex.SeldeNexRepository
import repository.DebitCardInfoRepository
import feature.DebitCardFeature
import common.getRequired
import nl.ah.appie.debitcardtokenization.presentation.enroll.enrollment.Loading
import livedata.MutableEventFlow
import livedata.Resource
import tracking.trackScreenView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import events.AnalyticsRepository
import events.ScreenViewEvent
import values.AnalyticsValues
import result.IssuersResult
import connect.ConnectBonusCard
import navigation.CardIssuersNavigationEvent

internal class CardIssuersSelectionViewModel(
    private val analytics: AnalyticsRepository,
    seldeNexFeature: DebitCardFeature,
    private val seldeNexRepository: SeldeNexRepository,
    private val debitCardInfoRepository: DebitCardInfoRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val analyticsValues = savedStateHandle.getRequired<AnalyticsValues>("key_analytics_values")

    val issuers = MutableLiveData<Resource<IssuersResult>>()

    val navigationEvents = MutableEventFlow<CardIssuersNavigationEvent>()

    val errorMessages = MutableEventFlow<String>()

    /**
     * [analyticsEvents] carries the analytics values of the attach event.
     */
    val analyticsEvents = MutableEventFlow<AnalyticsValues>()

    init {
        analytics.tracker.track(ScreenViewEvent(analyticsValues))
        // A null key_issuers value makes loadIssuers fetch the issuers from
        // debitCardInfoRepository instead.
        loadIssuers(savedStateHandle["key_issuers"])
        // when DCT feature is disabled, the attach analytics event is posted after a delay.
        if (!seldeNexFeature.isEnabled) {
            viewModelScope.launch {
                // The coroutine runs in viewModelScope, so the post is dropped if the ViewModel is
                // cleared within these 500 ms.
                delay(500)
                analyticsEvents.postValue(analyticsValues)
            }
        }
    }

    fun loadIssuers(issuers: List<DebitCardIssuer>?) {
        // We don't want to reload when it's already loading
        if (this.issuers.value is Loading) return

        // Issuers load only for a connected status; otherwise no Resource is posted and the user
        // is routed to the bonus card connect flow.
        if (CardIssuersNavigationEvent.SeldeNexStatus.isConnected(ConnectBonusCard, seldeNexRepository.getSeldeNexStatus())) {
            viewModelScope.liveResource(liveData = this.issuers) {
                // A non-null list from the caller, even an empty one, is used as is without
                // querying the repository.
                if (issuers != null) {
                    IssuersResult(issuers)
                } else {
                    val debitCardInfo = debitCardInfoRepository.getDebitCardInfo()
                    // checkNotNull throws IllegalStateException when either the debit card info or
                    // its issuers list is null.
                    IssuersResult(
                        issuers = checkNotNull(debitCardInfo?.issuers) { "No DCT info available" }
                    )
                }
            }
        } else {
            trackScreenView("/dct/connect-bonuskaart", analytics.tracker)
            navigationEvents.postValue(ConnectBonusCard)
        }
    }
}
