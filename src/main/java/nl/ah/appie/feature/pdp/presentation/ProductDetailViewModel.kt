package nl.ah.appie.feature.pdp.presentation

import experiments.Assignment
import toggles.ExperimentRepository
import actions.ProductActions
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.os.Parcelable
import app.fir.model.ProductDetailsModel
import app.fir.model.UsageModel
import app.product.listing.toShortDescriptionViewData
import items.FeatureIconsItem
import items.OverviewItem
import items.OriginItem
import items.ExtraInfoItem
import items.ContactsItem
import model.ShortDescriptionItem
import items.FirPreservingItem
import items.FirUsageItem
import items.IngredientsItem
import app.fir.model.FirIngredientModel
import items.NutritionalValuesItem
import app.lifecycle.observer.Resource
import com.eldevex.albertheijn.R
import common.Extensions
import content.ContentLoader
import content.ContentTask
import content.ErrorContent
import dispatchers.AppDispatchers
import description.CustomDescriptionContent
import app.remoteconfig.FeatureFlagRepository
import features.FeatureVisitUseCase
import fetching.DataFetcher
import kotlinx.coroutines.launch
import livedata.MutableEventFlow
import livedata.StateLiveData
import model.DescriptionEntry
import model.ProductDescription
import navargs.ProductDetailMode
import nl.ah.appie.framework.network.error.RequestException
import productdetail.ProductDetailRepository
import productdetail.viewdata.ProductDetailArgs
import products.BonusProduct
import productstate.ProductState
import app.search2.SearchArgs
import app.tracking6.AnalyticsEvent
import pdpevents.ProductPageViewEvent
import pdpevents.ProductViewEventFactory
import session.FavoritesAvailability
import toggles.flags.ProductDetailFeature
import app.tracking6.EventTracker
import validity.DataValidity

/**
 * The legacy product page's view model: the product from the product details API ([productDetails]), the page's
 * rows for its adapter ([screenContent]), the product ([productState]) and its favourite state, and the page's
 * navigation to other products ([navigator]).
 */
class ProductDetailViewModel(
    val productDetails: ProductDetailRepository,
    val saveFavoriteUseCase: FeatureVisitUseCase,
    val dataValidity: DataValidity,
    val eventTracker: EventTracker,
    val dataFetcher: DataFetcher,
    val favoriteStatusProvider: FavoritesAvailability,
    val featureFlags: FeatureFlagRepository,
    delegate: ProductActions,
    /** The experiments this device takes part in (none unless given). */
    val experimentRepository: ExperimentRepository = ExperimentRepository { Assignment(emptyList()) },
) : ViewModel(), ProductActions by delegate {

    val selectedProductId = StateLiveData<Long>()

    /** The product the page shows (the fragment's name for [selectedProductId]). */
    val webshopId: StateLiveData<Long> get() = selectedProductId

    /** The list's scroll position, kept over view recreation; a reload starts at the top again. */
    var scrollState: Parcelable? = null
    private val favoriteStateLive = MutableLiveData<FavoriteState>()
    var uiState = ViewState()
    private val productStateLive = MutableLiveData<ProductState>()
    val favoriteState: LiveData<FavoriteState> = favoriteStateLive

    /** Whether the product is a favourite (the menu's checked state); hidden counts as not. */
    val isFavorite: LiveData<Boolean> = favoriteStateLive.map { it == FavoriteState.FAVORITE }

    /** The loaded product. */
    val productState: LiveData<ProductState> = productStateLive

    /** Messages for the page (a favourites result: its message as a string resource, or its error). */
    val events = MutableLiveData<Resource<Int>>()

    val navigator = Navigator()

    val eventFactory = ProductViewEventFactory()

    /** The page view of the product shown. */
    val pageViewEvent: AnalyticsEvent get() = ProductPageViewEvent(selectedProductId.value)

    val placeholderItems by lazy { MutableEventFlow<Any>() }

    /**
     * Merges three triggers into loading: a new product id, the loading flag turning true, and
     * data turning invalid. The sources only attach once this lazy value is first read.
     */
    private val contentSources: MediatorLiveData<Any> by lazy {
        MediatorLiveData<Any>().apply {
            addSource(selectedProductId, ::onProductIdChanged)
            addSource(loadingFlag, ::onLoadingChanged)
            addSource(
                dataValidity.observeValidity(),
                ::onDataValidityChanged
            )
        }
    }
    /** The page's rows: each task answers a list of rows (or an error entry), shown in task order. */
    val screenContent: LiveData<List<Any>> by lazy {
        contentBuilder.content.map { answers -> answers.flatMap { if (it is List<*>) it.filterNotNull() else listOf(it) } }
    }

    val loadingFlag = MutableLiveData<Boolean>()

    /** Raising it reloads the page (the error state's retry). */
    val retryRequest: MutableLiveData<Boolean> get() = loadingFlag

    private fun onProductIdChanged(id: Long?) {
        // Skips while a load is already flagged, so rapid id changes do not start overlapping
        // loads; a null id never triggers one.
        if (loadingFlag.value == true || id == null) return
        loadingFlag.postValue(true)
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // Only false is ignored; a null value still starts a reload.
        if (loading == false) return
        reloadContent(sourceList)
    }

    /**
     * An invalid signal only raises the loading flag; the reload itself runs through
     * onLoadingChanged.
     */
    private fun onDataValidityChanged(isValid: Boolean?) {
        if (isValid == false) loadingFlag.postValue(true)
    }

    private val loadingTaskFlows =
        ContentTask(
            ::productDetailsTask
        )

    /**
     * Built lazily on first access, so the content task captures selectedProductId and the uiState
     * flags as they are at that moment; later changes to either are not seen by this task.
     */
    private val sourceList: List<ContentTask> by lazy {
        mutableListOf<ContentTask>().apply {
            add(loadingTaskFlows)
        }
    }
    private val contentBuilder: ContentLoader by lazy { ContentLoader(contentSources, sourceList) }

    private suspend fun productDetailsTask(
        placeholders: List<*>
    ): Any? {
        return try {
            // With no product selected the task returns null instead of fetching.
            val productId = selectedProductId.value ?: return null

            val details = productDetails.loadProductDetails(productId, false)
            val product = details.product

            // Availability is checked first, so HIDDEN wins even when the product is a favorite.
            val favoriteState = when {
                !favoriteStatusProvider.isAvailable() -> FavoriteState.HIDDEN
                product.isFavorite -> FavoriteState.FAVORITE
                else -> FavoriteState.NOT_FAVORITE
            }

            // Favorite state is posted before the product so observers of the product can already
            // read a matching favorite state.
            favoriteStateLive.postValue(favoriteState)
            productStateLive.postValue(ProductState(BonusProduct(product)))
            saveFavoriteUseCase.markVisited(ProductDetailFeature)

            screenRows(details)
        } catch (e: RequestException) {
            // A 404 yields null rather than an error entry, so a missing product shows no content
            // instead of an error state; any other status code becomes ErrorContent.
            when (e.resolvedStatusCode) {
                404 -> null
                else -> ErrorContent("tagProductFirItem")
            }
        }
    }

    /**
     * Every call starts a new background load with refresh set, even if an earlier one is still
     * running.
     */
    fun reloadContent(tasks: List<ContentTask>) {
        scrollState = null
        viewModelScope.launch(AppDispatchers.background) {
            contentBuilder.load(tasks, refresh = true)
            // Lowered once loaded, so a later product id or retry loads again.
            loadingFlag.postValue(false)
        }
    }

    /** Loads the page again (a bonus offer activated on it). */
    suspend fun loadProductDetails() {
        contentBuilder.load(sourceList, refresh = true)
    }

    /** The favourite groups sheet saved the product in some group ([isFavorite]) or in none. */
    fun onFavoriteGroupsSaved(isFavorite: Boolean) {
        if (favoriteStateLive.value == FavoriteState.HIDDEN) return
        favoriteStateLive.value = if (isFavorite) FavoriteState.FAVORITE else FavoriteState.NOT_FAVORITE
    }

    /** Tracks [events] in order. */
    fun trackEvents(events: List<AnalyticsEvent>) {
        events.forEach(eventTracker::track)
    }

    /**
     * The page's rows for [details]: the product's overview (title, price, bonus, quantity), the Nutri-Score logo when the product has a grade, the short description, then the
     * product information's feature icons, ingredients, nutritional values, usage, preserving, origin, extra information and contacts sections
     * when they say anything.
     */
    private fun screenRows(details: ProductDetailsModel): List<Any> {
        val fir = details.productFir
        val usage = fir.usage?.takeIf { it != UsageModel() }
        val preserving = fir.preserving.takeIf { it.storageInstructions.isNotEmpty() || it.lifeSpan.isNotEmpty() }
        return listOfNotNull(
            OverviewItem(details.product, details.unitPriceDescription, details.bonusSegmentDescription),
            details.product.nutriScore?.let { BonusProduct.Nutriscore(it) },
            fir.description?.toShortDescriptionViewData()?.let { ShortDescriptionItem(it.descriptionsText) },
            fir.featureIcons?.takeIf { it.isNotEmpty() }?.let(::FeatureIconsItem),
            fir.ingredient?.let(::IngredientsItem)?.takeIf { it != IngredientsItem(FirIngredientModel()) },
            fir.nutritionValues.takeIf { it.nutritionalValues.isNotEmpty() }?.let(::NutritionalValuesItem),
            usage?.let(::FirUsageItem),
            preserving?.let(::FirPreservingItem),
            fir.origin?.let(::OriginItem)?.takeIf { listOf(it.country, it.place, it.region, it.locality).any { part -> !part.isNullOrBlank() } },
            fir.extraInformation?.let(::ExtraInfoItem)
                ?.takeIf { it.deliveryStatuses.isNotEmpty() || it.registrationNumbers.isNotEmpty() || it.koagKagCode.isNotEmpty() },
            fir.contacts?.let(::ContactsItem)?.takeIf { !it.name.isNullOrBlank() || !it.address.isNullOrBlank() || it.contacts.isNotEmpty() || !it.agents.isNullOrEmpty() },
        )
    }

    private fun toDescriptionList(
        descriptionData: List<DescriptionEntry>?
    ): ProductDescription? {
        // A null entry list gives a null description rather than an empty one; entries with an
        // unlisted type are kept as plain text.
        return descriptionData?.map {
            when (it.type) {
                // Each known type number pairs the entry text with its caption string; the numbers
                // must match the companion constants below.
                CAPTION_ALCOHOL_PERCENTAGE_INDEX_VALUE -> it.text.asCaptionContent(
                    captionResId = R.string.fir_description_caption_alcohol_percentage
                )

                CAPTION_ANIMAL_TYPE_INDEX_VALUE -> it.text.asCaptionContent(
                    captionResId = R.string.fir_description_caption_animal_type
                )

                CAPTION_ANIMAL_FEED_TYPE_INDEX_VALUE -> it.text.asCaptionContent(
                    captionResId = R.string.fir_description_caption_animal_feed_type
                )

                CAPTION_DOSAGE_INDEX_VALUE -> it.text.asCaptionContent(
                    captionResId = R.string.fir_description_caption_dosage
                )

                CAPTION_FISH_CATCH_AREA_TYPE_INDEX_VALUE -> it.text.asCaptionContent(
                    captionResId = R.string.fir_description_caption_fish_catch_area
                )

                CAPTION_FISH_CATCH_METHOD_VALUE -> it.text.asCaptionContent(
                    captionResId = R.string.fir_description_caption_fish_catch_method
                )

                CAPTION_SUN_PROTECTION_FACTOR_VALUE -> it.text.asCaptionContent(
                    captionResId = R.string.fir_description_caption_sun_protection_factor
                )

                else -> CustomDescriptionContent.TextData(it.text)
            }
        }?.let(::ProductDescription)
    }

    private fun String.asCaptionContent(
        @StringRes captionResId: Int
    ) = CustomDescriptionContent.CaptionData(captionResId, Extensions.toCaptionText(this))

    /**
     * Defaults apply until uiState is replaced; showRelatedContent and showExtraContent are read
     * only once, when sourceList is first built.
     */
    data class ViewState(
        val showChooseButton: Boolean = false,
        val showMainVariantButton: Boolean = true,
        val showAllVariantShortcut: Boolean = false,
        val showAllVariantsButton: Boolean = true,
        val quantityToChoose: Int = 0,
        val showAlvoVan: Boolean = true,
        val showAddToCart: Boolean = true,
        val showBackButton: Boolean = false,
        val showRelatedContent: Boolean = true,
        val showOfferPill: Boolean = false,
        val showExtraContent: Boolean = true,
        val quantity: Int = 0,
        val showOfferStatusBox: Boolean = true,
        val showReceivePill: Boolean = true
    )

    companion object {
        // INDEX VALUES
        private const val CAPTION_ANIMAL_TYPE_INDEX_VALUE = 2
        private const val CAPTION_ANIMAL_FEED_TYPE_INDEX_VALUE = 3
        private const val CAPTION_DOSAGE_INDEX_VALUE = 4
        private const val CAPTION_ALCOHOL_PERCENTAGE_INDEX_VALUE = 1
        private const val CAPTION_SUN_PROTECTION_FACTOR_VALUE = 7
        private const val CAPTION_FISH_CATCH_METHOD_VALUE = 5
        private const val CAPTION_FISH_CATCH_AREA_TYPE_INDEX_VALUE = 6
    }

    /**
     * The page's navigation: [openProduct] asks for another product's page, which the fragment's navigation handler
     * opens (observed through [navigationDestination]).
     */
    class Navigator {
        private val destination = MutableLiveData<ProductDetailArgs>()

        fun navigationDestination(): LiveData<ProductDetailArgs> = destination

        fun openProduct(shoppable: BonusProduct, mode: ProductDetailMode, searchArgs: SearchArgs?) {
            destination.value = ProductDetailArgs(mode = mode, searchArgs = searchArgs, webshopId = shoppable.product.webshopId)
        }
    }

    enum class FavoriteState {
        HIDDEN,
        FAVORITE,
        NOT_FAVORITE
    }
}
