/*
 * Loads the connected cards more info content from the CMS and exposes it as a Resource state.
 * Construction tracks the intro screen and starts loadMoreInfo on the IO dispatcher. That method
 * fetches two documents one after the other and posts a single Success state holding both header
 * and description pairs. When a fetch fails with RequestException, bundled string resources
 * replace that document's texts, so the state is still a Success.
 */
package nl.ah.appie.debitcardtokenization.presentation.moreinfo

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analyticsdata.AnalyticsValues

import livedata.MutableEventFlow
import arch.Resource

import cardinfo.MoreInfoEvent
import cardinfo.MoreInfoState

import cms.CmsRepository

import com.eldevex.albertheijn.R

import events.ScreenViewEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.ah.appie.component.cms.documenttypes.SimpleCmsDocument
import nl.ah.appie.framework.network.error.RequestException

import screen.ScreenTracker

import shared.requireArgument

import text.ResourceText
import text.StringText
import text.TextSource

open class ConnectedCardMoreInfoViewModel(
    private val cmsRepository: CmsRepository,
    private val analyticsTracker: ScreenTracker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Both arguments must be present in the saved state and have the cast types, or construction
     * fails.
     */
    val analyticsValues = requireArgument(savedStateHandle, "key_analytics_values") as AnalyticsValues
    val displayConnectCard = requireArgument(savedStateHandle, "displayConnectCard") as Boolean

    private val uiState = MutableLiveData<Resource<MoreInfoState>>()
    val uiStateData: LiveData<Resource<MoreInfoState>> = uiState

    private val events = MutableEventFlow<MoreInfoEvent>()
    val eventsLiveData: LiveData<MoreInfoEvent> = events

    init {
        analyticsTracker.tracker.track(ScreenViewEvent("/dct/intro"))
        viewModelScope.launch(Dispatchers.IO) {
            loadMoreInfo()
        }
    }

    private fun loadMoreInfo() {

        // The info document supplies the header and description; the second, cancel document
        // supplies the leaving texts.
        val infoXml = loadCmsDocument(
            infoId = "d9dccf09249c4d58bfcdc5f034176a87",
            titleRes = R.string.connected_cards_more_info_title,
            descriptionRes = R.string.connected_cards_more_info_description
        )

        val cancelXml = loadCmsDocument(
            infoId = "ce6b4483518c46bcadb84c371ef6fb0a",
            titleRes = R.string.connected_cards_more_info_leaving_title,
            descriptionRes = R.string.connected_cards_more_info_leaving_description
        )

        // postValue is used because this runs on a background thread; the state appears only after
        // both documents have been resolved.
        uiState.postValue(
            Resource.Success(
                MoreInfoState(
                    header = infoXml.first,
                    description = infoXml.second,
                    leavingHeader = cancelXml.first,
                    leavingDescription = cancelXml.second,
                )
            )
        )
    }

    private fun loadCmsTitle(
        infoId: String,
        @StringRes titleRes: Int,
    ): TextSource {
        return loadCmsDocument(infoId, titleRes, 0).first
    }

    private fun loadCmsDocument(
        infoId: String,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
    ): Pair<TextSource, TextSource> {
        // Only RequestException triggers the fallback: the pair then becomes ResourceText of
        // titleRes and descriptionRes instead of the document's title and body.
        return try {
            val document = cmsRepository.getDocument(
                infoId,
                SimpleCmsDocument::class.java
            )

            Pair(
                StringText(document.title),
                StringText(document.body),
            )
        } catch (e: RequestException) {
            Pair(
                ResourceText(titleRes),
                ResourceText(descriptionRes)
            )
        }
    }
}
