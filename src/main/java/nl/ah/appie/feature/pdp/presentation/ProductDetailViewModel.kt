package nl.ah.appie.feature.pdp.presentation

import actions.ProductActions
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import common.Extensions
import content.ContentLoader
import content.ContentTask
import content.ErrorContent
import content.ResultContent
import dispatchers.AppDispatchers
import data.ProductRepositoryImpl
import description.CustomDescriptionContent
import details.ProductDetailMapper
import details.ProductDetailsRepository
import domain.ProductRepository
import app.remoteconfig.FeatureFlagRepository
import features.FeatureVisitUseCase
import fetching.DataFetcher
import kotlinx.coroutines.launch
import livedata.MutableEventFlow
import livedata.StateLiveData
import model.DescriptionEntry
import model.ProductDescription
import model.ProductDetailState
import nl.ah.appie.framework.network.error.RequestException
import session.FavoritesAvailability
import toggles.flags.ProductDetailFeature
import app.tracking6.EventTracker
import validity.DataValidity

class ProductDetailViewModel(
    val detailsRepository: ProductDetailsRepository,
    val saveFavoriteUseCase: FeatureVisitUseCase,
    val dataValidity: DataValidity,
    val eventTracker: EventTracker,
    val dataFetcher: DataFetcher,
    val favoriteStatusProvider: FavoritesAvailability,
    val featureFlags: FeatureFlagRepository,
    val productApi: ProductRepository,
    val detailMapper: ProductDetailMapper,
    delegate: ProductActions
) : ViewModel(), ProductActions by delegate {

    val selectedProductId = StateLiveData<Long>()
    var loadJob = RecyclerView.RecycledViewPool()
    private val favoriteStateLive = MutableLiveData<FavoriteState>()
    var uiState = ViewState()
    private val detailsLive = MutableLiveData<ProductDetailState>()
    val favoriteState: LiveData<FavoriteState> = favoriteStateLive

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
    val detailsSources by lazy {
        detailsLive.map { state -> if (state != null) ResultContent(state) else null }
    }

    val loadingFlag = MutableLiveData<Boolean>()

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
            add(
                detailsRepository.createContentTask(
                    selectedProductId.value,
                    uiState.showRelatedContent,
                    uiState.showExtraContent
                )
            )
        }
    }
    private val contentBuilder: ContentLoader by lazy { ContentLoader(contentSources, sourceList) }

    private suspend fun productDetailsTask(
        placeholders: List<*>
    ): Any? {
        return try {
            // With no product selected the task returns null instead of fetching.
            val productId = selectedProductId.value ?: return null

            // The cast assumes productApi is a ProductRepositoryImpl; any other ProductRepository
            // implementation throws ClassCastException here, which the RequestException handler
            // below does not catch.
            val product = (productApi as ProductRepositoryImpl).service.fetchProduct(
                productId,
                uiState.showOfferPill
            ) ?: return null

            val filteredProduct = product.copy(
                description = toDescriptionList(product.descriptionData.entries)
            )

            val productDetailUi = detailMapper.toDisplayData(product.product)
            val state = ProductDetailState(
                filteredProduct,
                productDetailUi,
                uiState.showBackButton,
                uiState.quantity,
                uiState.showOfferPill,
                uiState.showOfferStatusBox,
                uiState.showReceivePill,
                featureFlags.isFeatureEnabled(ProductDetailFeature.flag)
            )

            // Availability is checked first, so HIDDEN wins even when the product is a favorite.
            val favoriteState = when {
                !favoriteStatusProvider.isAvailable() -> FavoriteState.HIDDEN
                product.product.isFavorite -> FavoriteState.FAVORITE
                else -> FavoriteState.NOT_FAVORITE
            }

            // Favorite state is posted before the details so observers of the details can already
            // read a matching favorite state.
            favoriteStateLive.postValue(favoriteState)
            detailsLive.postValue(state)
            saveFavoriteUseCase.markVisited(ProductDetailFeature)

            ResultContent(state)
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
        loadJob = RecyclerView.RecycledViewPool()
        Extensions.scopeOf(this).launch(AppDispatchers.background) {
            contentBuilder.load(tasks, refresh = true)
        }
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

    enum class FavoriteState {
        HIDDEN,
        FAVORITE,
        NOT_FAVORITE
    }
}
