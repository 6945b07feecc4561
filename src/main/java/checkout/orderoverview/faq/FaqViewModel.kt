/*
 * Drives an FAQ screen. The section to show is read from saved state at construction, and each
 * request to show a section cancels the previous load, fetches a CMS resource bundle on the
 * Default dispatcher and maps it into a FaqViewState published on stateFlow. One-shot UI events
 * such as dismissing or playing a video go out on eventsFlow. Screen views, section views and
 * accordion toggles are sent through a DefaultScreenViewProvider, which also backs the
 * ScreenViewProvider members. The iDEAL section plays its demo video automatically only until a
 * stored preference flag is cleared.
 */
package checkout.orderoverview.faq

import app.tracking6.EventTracker
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.checkout.analytics.AccordionToggleEvent
import app.checkout.analytics.HelpFaqReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.helpers.getRequired
import app.payment.PaymentTooltipStore
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import checkout.orderoverview.faq.mappers.BancontactStateMapper
import checkout.orderoverview.faq.mappers.DctStateMapper
import checkout.orderoverview.faq.mappers.IDealStateMapper
import faq2.FaqModelFactory as OverviewStateMapper
import cms.GetCmsResourceBundleUseCase
import content.view.CmsViewEvent
import content.view.FaqViewState
import content.view.FaqViewState.ErrorState
import content.view.FaqViewState.LoadingState
import content.view.FaqViewState.NavIconType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import order.checkout.usecases.GetPaymentOptionsUseCase as PaymentOptionsUseCase

class FaqViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    private val getCmsResourceBundleUseCase: GetCmsResourceBundleUseCase,
    private val getPaymentOptionsUseCase: PaymentOptionsUseCase,
    private val overviewStateMapper: OverviewStateMapper,
    private val dctStateMapper: DctStateMapper,
    private val iDealStateMapper: IDealStateMapper,
    private val bancontactStateMapper: BancontactStateMapper,
    private val checkoutPrefs: PaymentTooltipStore,
    eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider {

    private val faqTracker = DefaultScreenViewProvider(
        screenName = "/bevestig-bestelling/faq",
        eventTracker = eventTracker
    )
    /**
     * Starts in LoadingState and is only replaced by updateState. A new section load does not
     * reset it to loading, so the previous section stays visible until the new one is mapped.
     */
    private val stateFlowSource = MutableStateFlow<FaqViewState>(LoadingState)
    /**
     * Holds the running section load so a later showFaqSection call can cancel it first. Otherwise
     * a slow earlier load could overwrite the state of a section requested after it.
     */
    private var sectionJob: Job? = null
    val stateFlow = stateFlowSource.asStateFlow()

    private val events = SingleLiveEventFlow<CmsViewEvent>()
    val eventsFlow = events.asFlow()

    override val screenViewEvent get() = faqTracker.screenViewEvent
    override val eventTracker: EventTracker get() = faqTracker.eventTracker

    init {
        // Handing the saved section to showFaqSection here starts the first load and its tracking
        // event as soon as the view model is created.
        savedStateHandle.getRequired<FaqSection>(PAYMENT_FAQ_SECTION)
            .also(::showFaqSection)
    }

    fun handleAction(action: NavIconType) {
        when (action) {
            NavIconType.CLOSE -> events.post(CmsViewEvent.Dismiss)
            // Back always returns to the general overview, whichever section was open.
            NavIconType.BACK -> showFaqSection(FaqSection.GENERAL_ROOT)
        }
    }

    /** A question of a page opened or closed (onCmsClick of the pages' question rows). */
    fun trackCms(title: String, isExpanded: Boolean) {
        faqTracker.eventTracker.track(AccordionToggleEvent(title, isExpanded))
    }

    /** The iDEAL page's "how iDEAL works": the demo video. */
    fun showIdealMovie() {
        events.post(CmsViewEvent.ShowVideo(VIDEO_URL_IDEAL, VIDEO_ASPECT_RATIO))
    }

    fun showFaqSection(faqSection: FaqSection) {
        sectionJob?.cancel()
        // The previous job is cancelled before the new one is launched. The tracking call below
        // runs synchronously on every call, even if this load is later cancelled or ends in
        // ErrorState.
        sectionJob = viewModelScope.launch(Dispatchers.Default) {
            updateState(faqSection)
        }
        faqTracker.eventTracker.track(HelpFaqReceipt(section = faqSection))
    }

    private suspend fun updateState(
        faqSection: FaqSection,
    ) {
        // A failed bundle fetch sets ErrorState and returns before the section switch, so no
        // mapper, payment lookup or video logic runs.
        val cmsResourceBundle = getCmsResourceBundleUseCase(CMS_SOURCE).getOrElse {
            stateFlowSource.update { ErrorState }
            return
        }
        when (faqSection) {
            FaqSection.BANCONTACT_ROOT -> stateFlowSource.update {
                bancontactStateMapper(cmsResourceBundle)
            }
            // Both DCT sections share one mapper, which also receives the requested section
            // itself.
            FaqSection.DCT, FaqSection.DCT_ROOT -> stateFlowSource.update {
                // A failed payment options lookup falls back to an empty list
                val paymentMethods = getPaymentOptionsUseCase().getOrNull() ?: emptyList()
                dctStateMapper(
                    cmsResourceBundle,
                    paymentMethods,
                    faqSection
                )
            }

            FaqSection.IDEAL -> {
                stateFlowSource.update {
                    iDealStateMapper(cmsResourceBundle)
                }

                // The flag defaults to true, so the first iDEAL visit plays the video. It is
                // written false before the event is posted, so later visits show the page without
                // it, though showIdealMovie can still play it on request.
                val shouldShowDemoVideo = checkoutPrefs.sharedPreferences.getBoolean(
                    SHOULD_AUTO_PLAY_VIDEO_IDEAL,
                    true
                )

                if (shouldShowDemoVideo) {
                    val prefs = checkoutPrefs.sharedPreferences
                    prefs.edit {
                        putBoolean(SHOULD_AUTO_PLAY_VIDEO_IDEAL, false)
                    }
                    events.post(
                        CmsViewEvent.ShowVideo(VIDEO_URL_IDEAL, VIDEO_ASPECT_RATIO)
                    )
                }
            }
            FaqSection.GENERAL_ROOT -> stateFlowSource.update { overviewStateMapper.buildFaqState(cmsResourceBundle) }
            // DISABLED_PAD gets the same overview state as GENERAL_ROOT.
            FaqSection.DISABLED_PAD -> stateFlowSource.update { overviewStateMapper.buildFaqState(cmsResourceBundle) }
        }
    }

    companion object {
        /**
         * Saved-state key under which the opener must supply the FaqSection read in init.
         */
        const val PAYMENT_FAQ_SECTION = "paymentFaqSection"
        const val CMS_SOURCE = "vertel-me-meer"

        const val VIDEO_URL_IDEAL =
            "https://cdn.example/media/2024/04/12/asset-5872139-1712930466746937.mp4"
        const val VIDEO_ASPECT_RATIO = 0.5625f

        private const val SHOULD_AUTO_PLAY_VIDEO_IDEAL = "should_auto_play_ideal_movie"
    }
}
