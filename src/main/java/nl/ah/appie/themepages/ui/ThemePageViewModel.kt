/*
 * Builds the theme page's shared state pipeline and the event flows the UI observes. combinedState
 * joins data validity, mapped connectivity and targetSite in one MediatorLiveData, then chains
 * ShelfInfoMapper and ContentStateFilter through flatMapLive. recipeState and shelfState each map
 * that same stream, so both views derive from one source.
 */
package nl.ah.appie.themepages.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import connectivity.ConnectivityLiveData
import content.ContentRepository
import livedata.MutableEventFlow
import events.addTrigger
import events.addTriggerWith
import events.flatMapLive
import events.mapLive
import nl.ah.appie.util.network.ConnectionMonitor
import session.SessionStore
import validity.DataValidity

class ThemePageViewModel(
    val connectionMonitor: ConnectionMonitor,
    val dataValidity: DataValidity,
    val sessionStore: SessionStore,
    val contentRepository: ContentRepository
) : ViewModel() {

    var targetSite = MutableLiveData<String>()

    /**
     * Lazy, so the mediator and its inputs are only created when a state is first requested.
     */
    private val combinedState = lazy {
        MediatorLiveData<Any?>().apply {
            addTrigger(dataValidity.observeValidity())
            addTriggerWith(
                ConnectivityLiveData(connectionMonitor),
                ConnectionStateMapper(this@ThemePageViewModel)
            )
            addTrigger(targetSite)
        }.flatMapLive(ShelfInfoMapper(this@ThemePageViewModel))
            .flatMapLive(ContentStateFilter(this@ThemePageViewModel))
    }

    /**
     * Reading this forces combinedState, so recipeState and shelfState share one pipeline instance
     * rather than building two.
     */
    private val combinedContent
        get() = combinedState.value

    val recipeState = lazy {
        combinedContent.mapLive(RecipeStateMapper(this@ThemePageViewModel))
    }

    val shelfState = lazy {
        combinedContent.mapLive(ShelfStateMapper(this@ThemePageViewModel))
    }

    val shelfInfo = MutableEventFlow<GarteVikInfo>()

    val recipeDetails = MutableEventFlow<RecipeDetailsInfo>()

    val shelfTitle = MutableEventFlow<String>()

    val shelfTaxonomy = MutableEventFlow<String>()

    val shelfLabel = MutableEventFlow<String>()

    val emptyFlow = lazy {
        MutableEventFlow<Any?>()
    }

    /**
     * Holds the title and taxonomyId that are posted on shelfInfo.
     */
    data class GarteVikInfo(val title: String, val taxonomyId: String)

    data class RecipeDetailsInfo(val recipeId: String)
}
