package alvovan

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bonus.screen.AlvoVanArgs
import app.bonus.screen.AlvoVanScreenState
import app.bonus.screen.ProductListContent
import app.bonus.screen.ProductListItem
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.checkout7.Product2
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.helpers.getRequired
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.favorites3.SwipeToFavoriteBonusDelegate
import kotlinx.coroutines.flow.Flow
import bonus2.AlvoVanUseCase
import bonus6.AlvoVanModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.ah.appie.model.bonus.AlvoVanMode
import productcard.ProductCardViewDataFactory
import productlist.AlvoVanHeaderHolder

/**
 * The bonus group screen's view model: counts the visit of the bonus segments filters experiment,
 * favourites swiped products (after a login when the member is logged out) and sends the screen's
 * destinations as one-shot events. The group's offers are loaded through [getAlvoVanUseCase] into
 * [uiState] (see RefreshContinuation).
 */
class AlvoVanViewModel internal constructor(
    val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    internal val favoriteBonusDelegate: DefaultSwipeToFavoriteBonusDelegate,
    val getAlvoVanUseCase: AlvoVanUseCase,
    val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    internal val alvoVanItemMapper: AlvoVanHeaderHolder,
    private val productCardViewDataFactory: ProductCardViewDataFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), SwipeToFavoriteBonusDelegate by favoriteBonusDelegate {

    val mutableEvents = SingleLiveEventFlow<Destination>()

    /** The screen's destinations, for its navigator. */
    val events: Flow<Destination> = mutableEvents.asFlow()

    /** The fragment's arguments, stored under the key every bonus group entry point uses. */
    val quateVelArgs: AlvoVanArgs = savedStateHandle.getRequired("args_bonus_box_fragment")

    /** Starts true only in preview mode; an activated offer turns it off. */
    var isPreview: Boolean = quateVelArgs.mode == AlvoVanMode.Preview

    /** The group of the last load, null until one holds a group. */
    var alvoVan: AlvoVanModel? = null

    var items: List<ProductListItem> = emptyList()

    val uiState = MutableStateFlow(
        AlvoVanScreenState(
            toolbarTitle = null,
            content = ProductListContent.Loading,
            snackBarMessageViewData = null,
            filters = emptyList(),
            selectedCount = 0,
            sortOptions = emptyList(),
            isSortDescending = false,
        )
    )

    init {
        viewModelScope.launch { AlvoVanInitCollector(this@AlvoVanViewModel)() }
        viewModelScope.launch { loadState() }
        viewModelScope.launch { collectFavoriteEvents() }
        viewModelScope.launch { updateItems() }
    }

    /** Loads the group's offers into [items] and [uiState]. */
    suspend fun updateItems() {
        RefreshContinuation(this)()
    }

    /** The error state's retry: loads the group again. */
    fun retry() {
        viewModelScope.launch { updateItems() }
    }

    /** Once an offer of the previewed group is activated (isPreview turned off): the group loads again. */
    fun startObserving() {
        viewModelScope.launch { updateItems() }
    }

    /** A product of the group as a product card, under the list name the screen was opened with. */
    fun mapProduct(product: Product2): ProductListItem =
        ProductListItem.ProductCardListItemViewData(
            productCardViewDataFactory.createViewData(product, quateVelArgs.listName.orEmpty())
        )
}
