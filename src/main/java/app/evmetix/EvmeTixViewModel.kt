/*
 * Loads the bonus categories for one bonus period and exposes them as a CategoriesState stream,
 * along with one-shot navigation events. Each refresh trigger starts a fetch through
 * GetBonusSectionsUseCase, maps the sections to shelf items, and writes Success or Error into
 * stateFlow. refresh itself first resets the state to Loading. Every emission of OffersStore's
 * offers flow calls refresh, so the list reloads when offers change. Clicks post navigation
 * destinations that carry the period dates read from saved state.
 */
package app.evmetix

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking6.EventTracker
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.helpers.getRequired
import app.label.text.RawString
import app.label.text.ResourceString
import taxonomy.items.ShelfItemModel
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.util.flow.trigger
import bonus2.GetBonusSectionsUseCase
import bonus6.ContentItem2.ContentItemType
import filters.withoutSpotlightAndPbo
import image.source.ImageSource
import image.source.toUrls
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import offers.activation.OffersStore

class EvmeTixViewModel(
    private val bonusPeriodRepository: OffersStore,
    private val getBonusSectionsUseCase: GetBonusSectionsUseCase,
    eventTracker: EventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(
    screenName = SCREEN_NAME,
    eventTracker = eventTracker,
) {

    /**
     * The period bounds are read from saved state under these keys. They are passed to the use
     * case and to every category destination.
     */
    private val periodStart: LocalDate = savedStateHandle.getRequired("ARG_BONUS_PERIOD_START")
    private val periodEnd: LocalDate = savedStateHandle.getRequired("ARG_BONUS_PERIOD_END")

    internal val navigationChannel = SingleLiveEventFlow<EvmeTixNavigationDestination>()
    val navigationFlow = navigationChannel.asFlow()

    private val refreshChannel = SingleLiveEventFlow<Unit>()
    internal val stateFlow = MutableStateFlow<CategoriesState>(CategoriesState.Loading)
    val categoriesState: StateFlow<CategoriesState> = stateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // flatMapLatest cancels a fetch that is still running when a newer trigger arrives, so
            // only the latest refresh writes to stateFlow. A failure is handed to
            // BonusSectionsErrorContinuation inside the inner catch, so the outer pipeline keeps
            // collecting later triggers instead of ending.
            refreshChannel.flatMapLatest {
                flow { emit(getBonusSections()) }.let(::CategoriesMappingFlow)
                    .catch<CategoriesState> { BonusSectionsErrorContinuation.emitError(this, it) }
                    .onEach { stateFlow.value = it }
            }.collect()
        }

        // Each change in offers reloads the categories.
        viewModelScope.launch {
            bonusPeriodRepository.getOffersFlow()
                .onEach { refresh() }
                .collect()
        }
    }

    /**
     * Filters out spotlight and PBO sections, then picks a bundled drawable for each known section
     * type. Any other type falls back to the section's own image URLs.
     */
    private suspend fun getBonusSections(): List<ShelfItemModel.Item> {
        return getBonusSectionsUseCase(
            startDate = periodStart,
            endDate = periodEnd
        ).withoutSpotlightAndPbo().map { categoryItem ->
            val image = when (categoryItem.type) {
                ContentItemType.ETOS -> ImageSource.Resource(R.drawable.bonuscategorieen_etos)
                ContentItemType.AH_ONLINE -> ImageSource.Resource(R.drawable.bonuscategorieen_online_extra)
                ContentItemType.AH_XL -> ImageSource.Resource(R.drawable.bonuscategorieen_ah_xl)
                ContentItemType.GALL -> ImageSource.Resource(R.drawable.bonuscategorieen_gall)
                ContentItemType.GALL_CARD -> ImageSource.Resource(R.drawable.bonuscategorieen_gallcard)
                ContentItemType.PBO -> ImageSource.Resource(R.drawable.bonuscategorieen_pbo_spotlight)
                ContentItemType.PERSONAL -> ImageSource.Resource(R.drawable.bonuscategorieen_persoonlijk)
                else -> categoryItem.images.toUrls()
            }
            // Only the gall card gets a localized resource title. sectionName keeps the raw title
            // in every case, so navigation still receives the section's original title.
            val title = if (categoryItem.type == ContentItemType.GALL_CARD)
                ResourceString(R.string.gallantbox_menu_item)
            else
                RawString(categoryItem.title)
            ShelfItemModel.Item(
                title = title,
                sectionName = categoryItem.title,
                image = image,
                type = categoryItem.type,

                )
        }
    }

    fun onCategoryClicked(item: ShelfItemModel.Item) {
        val sectionName = item.sectionName
        val sectionTitle = item.title
        // Only ETOS sections set the detail flag; the period dates are forwarded unchanged from
        // saved state.
        val isEtosDetail = item.type == ContentItemType.ETOS
        navigationChannel.post(
            EvmeTixNavigationDestination.BonusCategory(
                sectionName,
                sectionTitle,
                isEtosDetail,
                periodStart,
                periodEnd
            )
        )
    }

    fun onBackClicked() {
        navigationChannel.post(EvmeTixNavigationDestination.Back)
    }

    /**
     * Triggers a new load and marks the state Loading; the load's Success or Error result later
     * overwrites it.
     */
    fun refresh() {
        refreshChannel.trigger()
        stateFlow.value = CategoriesState.Loading
    }

    companion object {
        /**
         * The screen name reported through DefaultScreenViewProvider for screen-view tracking.
         */
        private const val SCREEN_NAME = "/bonus/categorieen"
    }
}
