package bonus.overview

import advertisement3.AdvertisementModel
import app.navigation.destinations.BonusPage
import app.paging.PagingData
import app.paging.PagingResult
import bonus6.BonusMarker
import bonus6.ContentItem2
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import offers.activation.OfferDetailsRemoteSource
import result.Result2
import zennolor.PeriodSelection

/**
 * One tab of the bonus overview (highlighted or all offers): loads the offers of the period's
 * sections, one page per section, and shows the next advertisement of the overview's queue above them.
 */
class TalmeVioTabPresenter(
    private val bonusSectionRepository: OfferDetailsRemoteSource,
    private val advertisementDelegate: TalmeVioAdvertisementDelegate,
) {
    /** Set by the view model before [initialize], so loading stops with it. */
    lateinit var scope: CoroutineScope

    val stateFlow = MutableStateFlow<PagingResult<BonusMarker, Throwable>>(PagingResult.NonDataState.Idle)

    private val _banner = MutableStateFlow<AdvertisementModel?>(null)
    val banner: StateFlow<AdvertisementModel?> = _banner.asStateFlow()

    var tabType: BonusPage? = null
        private set

    /** The tab waits for its period's sections, unless a load has already begun. */
    fun initialize() {
        stateFlow.compareAndSet(PagingResult.NonDataState.Idle, PagingResult.NonDataState.Loading)
    }

    /** In order mode a delivery date before the week's offers are published shows this error. */
    fun showTooEarlyError(deliveryDate: LocalDate) {
        stateFlow.value = PagingResult.NonDataState.Error(TooEarlyError(deliveryDate))
    }

    /**
     * Loads the sections in order; the first failing section stops the load, keeping the sections
     * loaded before it. A period whose sections hold no offers is an empty result.
     */
    suspend fun loadSection(sections: List<ContentItem2.Section>, periodSelection: PeriodSelection, tabType: BonusPage) {
        this.tabType = tabType
        stateFlow.value = PagingResult.NonDataState.Loading
        val pages = mutableListOf<List<BonusMarker>>()
        for (section in sections) {
            when (val result = bonusSectionRepository.fetchOfferDetails(section.id)) {
                is Result2.Success -> pages += result.value
                is Result2.Failure -> {
                    val error = SectionLoadError(section.title, periodSelection.selectedPeriod.bonusStartDate, result.error)
                    stateFlow.value = if (pages.isEmpty()) PagingResult.NonDataState.Error(error)
                    else PagingResult.DataState.Error(PagingData(pages.lastIndex, pages.lastIndex, pages.toList()), error)
                    return
                }
            }
        }
        stateFlow.value = if (pages.all { it.isEmpty() }) PagingResult.EmptyResult
        else PagingResult.DataState.Idle(PagingData(pages.lastIndex, pages.lastIndex, pages.toList()))
    }

    /** Takes the next advertisement of the refreshed queue; none left clears the banner. */
    fun addAdvertisements() {
        _banner.value = advertisementDelegate.advertisements.removeFirstOrNull()
    }

    class TooEarlyError(val deliveryDate: LocalDate) : Exception("No offers yet for delivery on $deliveryDate")

    class SectionLoadError(
        val sectionTitle: String,
        val periodStart: LocalDate,
        val error: OfferDetailsRemoteSource.OfferDetailsRemoteError,
    ) : Exception("Section $sectionTitle of $periodStart failed: $error")
}
