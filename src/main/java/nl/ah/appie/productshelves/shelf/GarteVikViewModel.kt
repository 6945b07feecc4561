/*
 * Loads a shelf with its sub-shelves for display and turns a tap on a sub-shelf into a one-off
 * navigation state. The shelf is fetched by numeric id, or by title when saved state marks a deep
 * link. It is then mapped into a ShelfUiModel whose title is also posted to shelfLiveData.
 * shelfResult reruns that load whenever nix18Toggle emits, and selectShelf reads its latest model
 * to decide the sub-shelf's NIX18 banner flag.
 */
package nl.ah.appie.productshelves.shelf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import common.FeatureToggles
import common.requireArgument
import experimentkeys.PrilaNixKeys
import featureflags.Feature
import listitems.ShelfListItem
import livedata.Resource
import livedata.SingleLiveEvent
import livedata.dataOrNull
import livedata.refresh
import livedata.resourceLiveData
import shelfanalytics.ShelfSelectedEvent
import shelfanalytics.ShelfTracker
import shelfconfig.NetworkState
import shelfconfig.ShelfExperiments
import shelfconfig.ShelfMapper
import shelfmodel.Shelf
import shelfmodel.ShelfWithSubShelves
import shelfui.ShelfUiModel
import shelfusecase.GetShelfById
import shelfusecase.GetShelfByName

class GarteVikViewModel(
    private val tracker: ShelfTracker,
    private val savedState: SavedStateHandle,
    private val featureToggles: FeatureToggles,
    private val shelfRepository: GetShelfById,
    private val subShelfRepository: GetShelfByName,
    private val networkState: NetworkState,
    private val nixPreferences: ShelfExperiments,
    private val shelfMapper: ShelfMapper
) : ViewModel() {
    /**
     * Read once, on first use. A missing key counts as false, so the shelf is then loaded by its
     * id argument.
     */
    private val deepLinkFlag = lazy { savedState.get<Boolean>("product_shelf_deep_link") ?: false }

    /**
     * Written only by selectShelf, each time a sub-shelf is chosen.
     */
    private val mutableState = SingleLiveEvent<ViewState>()
    val state: LiveData<ViewState> = mutableState

    val shelfLiveData = lazy { MutableLiveData<String>() }

    /**
     * Exposes the same MutableLiveData instance as read-only LiveData. Reading it creates
     * shelfLiveData if that has not been created yet.
     */
    val shelfLiveDataLazy = lazy<LiveData<String>> { shelfLiveData.value }
    val nix18Toggle = MutableLiveData<Boolean>().apply { refresh() }
    /**
     * Each value from nix18Toggle drops the previous load and starts a new loadShelf call, so
     * setting the toggle is how the shelf is reloaded.
     */
    val shelfResult: LiveData<Resource<ShelfUiModel>> = nix18Toggle.switchMap {
        resourceLiveData { loadShelf() }
    }

    fun isOnline(): Boolean = networkState.isOnline()

    /**
     * Loads the shelf by its id, or by its title when opened from a deep link,
     * and publishes the shelf title.
     */
    private suspend fun loadShelf(): ShelfUiModel {
        // This experiment flag becomes buildShelf's hasLoadError argument and is passed on to
        // every list item.
        val prilaNixEnabled = nixPreferences.prilaNix.isEnabled(PrilaNixKeys.ShelfExperiment.key)
        val nix18BannerEnabled = featureToggles.isEnabled(Feature.NIX18_BANNER)
        val shelf = if (!deepLinkFlag.value) {
            shelfRepository.repository.getShelfById(savedState.requireArgument<Long>("id"))
        } else {
            subShelfRepository.repository.getShelfByName(savedState.requireArgument<String>("title"))
        }
        val shelfContent = buildShelf(shelf, prilaNixEnabled, nix18BannerEnabled)
        // postValue is used because this runs inside the suspend load rather than directly on the
        // main thread.
        shelfLiveData.value.postValue(shelfContent.title)
        return shelfContent
    }

    fun selectShelf(shelf: Shelf) {
        tracker.analytics.track(ShelfSelectedEvent(shelf.name))

        val configState = shelfResult.value

        // Falls back to false when no load has produced a value yet, or when the resource carries
        // no ShelfUiModel data.
        val showNix18 = configState?.let {
            it.dataOrNull(ShelfUiModel::class.java)?.showNix18Banner
        } ?: run {
            false
        }

        mutableState.value = GarteVikViewModel.ViewState.ProductSubShelf(
            shelf,
            showNix18
        )
    }

    /**
     * The banner flag is true only when both the feature toggle and the shelf's isNix18 are true;
     * for example, toggle on and isNix18 false gives false. Sub-shelves keep their order, and each
     * becomes one list item with its name and image.
     */
    fun buildShelf(it: ShelfWithSubShelves, hasLoadError: Boolean, nix18Enabled: Boolean): ShelfUiModel {
        with(it.subShelves.map { product ->
            ShelfListItem(product, hasLoadError, product.name, product.image)
        }) {
            return ShelfUiModel(
                it.shelf.name,
                nix18Enabled && it.shelf.isNix18,
                this
            )
        }
    }

    sealed class ViewState {

        data class ProductSubShelf(
            val shelf: Shelf,
            val showNix18: Boolean
        ) : ViewState()
    }
}
