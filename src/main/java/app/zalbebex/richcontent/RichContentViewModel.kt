/*
 * Drives a rich-content detail screen: it exposes a RichContentState through uiState and sends
 * one-off navigation through events. With no rich_content_id the page is built at once from
 * RichContentArgs. With an id, the state starts as Loading and a background fetch fills it: the
 * media is mapped by kind, products are loaded by id, and both become a RichContentDetailViewData.
 * Cart actions go to the product presenter and then post a navigation event. The column count is
 * set through the grid state holder. A privacy observer keeps the YouTube consent flag in step
 * with the user's choice.
 */
package app.zalbebex.richcontent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.ui.CartItemActions
import app.campaign2.IsFeatureFlagEnabledUseCase
import kotlinx.coroutines.Dispatchers
import app.zalbebex.SelnoRixVideo
import app.zalbebex.ZalbeBexMediaImage
import app.zalbebex.YoutubeVideo
import rensatia.ZalbeBexFetcher
import rensatia.GetFirstAssignmentIdUseCase
import ixnobex.ZalbeBexContentLinkViewData
import ixnobex.ZalbeBexMarker
import ixnobex.MediaImageViewData
import ixnobex.RichContentDetailViewData
import ixnobex.RichContentState
import ixnobex.YoutubeViewData
import app.helpers.getRequired
import app.label.text.RawString
import logging.Logger as Logger2
import app.model.basket.ProductCardViewData
import app.pages.mapping.toItemList
import app.pages.mapping.toVideoModel
import app.pages.mapping.toYoutubeModel
import app.featureflags.FeatureFlag
import app.models.VideoSource
import app.privacy.preferences.PrivacyPreferences
import productcard.AdaptiveProductCardViewDataFactory
import productcard.ResponsiveProductCardViewDataMapperParams
import app.productcard2.ProductCollectionPresenter
import app.products.GetProductsByIdUseCase
import region.GetRegionUseCase
import app.shop.navigation.ProductNavigation
import app.swipe.ItemRelativePosition
import app.ui.component.IntSetter
import app.ui.component.IntStateHolder
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RichContentViewModel(
    private val getProductsByIdUseCase: GetProductsByIdUseCase,
    private val getRichContentDetailsUseCase: ZalbeBexFetcher,
    internal val productModelCollectionPresenter: ProductCollectionPresenter,
    internal val responsiveProductCardMapper: AdaptiveProductCardViewDataFactory,
    internal val privacyPreferences: PrivacyPreferences,
    private val getRegionUseCase: GetRegionUseCase,
    private val getConsistentCallToActionVariationGroupIdUseCase: GetFirstAssignmentIdUseCase,
    private val featureEnabledUseCase: IsFeatureFlagEnabledUseCase,
    variableColumnGridPresenter: IntStateHolder,
    savedStateHandle: SavedStateHandle
) : ViewModel(), CartItemActions by productModelCollectionPresenter, IntSetter by variableColumnGridPresenter {
    /**
     * Whether this id is present decides the source of the page: null means RichContentArgs, a
     * value means a fetch.
     */
    private val richContentId: String? = savedStateHandle.get("rich_content_id")
    /**
     * Sent as pageId to fetchPage; it falls back to 0 when the key is absent.
     */
    private val richContentIndex: Int = savedStateHandle.get("rich_content_index") ?: 0
    internal val mutableUiState =
        MutableStateFlow<RichContentState>(
            if (richContentId == null) {
                // RichContentArgs destructures in declaration order; the image is taken but not
                // shown, because media is null on this path.
                val (image, products, text, title) = savedStateHandle.getRequired<RichContentArgs>(
                    "rich_content_args"
                )
                RichContentState.Success(
                    RichContentDetailViewData(
                        media = null,
                        products = products.map {
                            // Each product is mapped with the same list name and params as
                            // getProductsById, so cards look alike on both paths.
                            responsiveProductCardMapper.map(
                                ResponsiveProductCardViewDataMapperParams(
                                    product = it,
                                    listName = "/richcontent",
                                    analyticsExtraMetaData = null,
                                )
                            )
                        },
                        title = RawString(title),
                        link = null,
                        text = RawString(text)
                    )
                )
            } else {
                // Stays Loading until loadRichContentDetails, called from init, swaps it for
                // Success or Error.
                RichContentState.Loading
            }
        )
    val uiState = mutableUiState.asStateFlow()

    /**
     * events is this same object, not a read-only view, so anything holding events can post too.
     */
    internal val mutableEvents = SingleLiveEventFlow<ProductNavigation>()
    val events = mutableEvents

    /**
     * Only the first emission of the use case's flow is used, and each product becomes a card; no
     * emission also gives an empty list.
     */
    suspend fun getProductsById(productIds: List<Long>): List<ProductCardViewData> {
        // Errors from the flow are logged and swallowed, so an empty flow yields an empty list
        // rather than a partial list.
        return getProductsByIdUseCase.getProductsById("INPUT_PRODUCT_IDS", productIds)
            .catch { Logger2.error(it, "Unable to load rich content products") }
            .firstOrNull()
            ?.map {
                responsiveProductCardMapper.map(
                    ResponsiveProductCardViewDataMapperParams(
                        product = it,
                        listName = "/richcontent",
                        analyticsExtraMetaData = null,
                    )
                )
            }
                ?: emptyList()
    }

    /**
     * CartItemActions is delegated to the presenter; these three overrides let the presenter
     * update the cart first, then post a navigation for the same product.
     */
    override fun addToCart(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String
    ) {
        productModelCollectionPresenter.addToCart(position, item, listName)
        mutableEvents.post(ProductNavigation.ProductDetail(item.originalProduct))
    }

    override fun swapAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String
    ) {
        productModelCollectionPresenter.swapAlternative(position, item, listName)
        mutableEvents.post(
            ProductNavigation.ChooseAlternative(
                item.originalProduct,
                consistentCallToActionVariationGroupId = getConsistentCallToActionVariationGroupIdUseCase.findAssignmentId()
            )
        )
    }

    override fun decreaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String
    ) {
        productModelCollectionPresenter.decreaseQuantity(position, item, listName)
        mutableEvents.post(ProductNavigation.PickAndMix(item.originalProduct))
    }

    // Remaps the shown product cards whenever the cart's items change (their amounts are on the cards).
    private suspend fun RichContentProductMapperSetup(scope: CoroutineScope) {
        app.zalbebex.richcontent.RichContentProductMapperSetup(this).setupProductMapper()
    }

    /** A YouTube video opens only with consent to personalised content; without it the consent dialog is asked for. */
    fun onYoutubeVideoClicked(url: String) {
        // Consent is read at each click, so a change takes effect without reloading the page.
        if (privacyPreferences.personalizedContentChoice.isAllowed) {
            mutableEvents.post(ProductNavigation.YoutubePlayer(url = url))
        } else {
            mutableEvents.post(ProductNavigation.PrivacyConsentDialog)
        }
    }

    /** A SelnoRix video plays in the SelnoRix player while its feature is on, else its direct clip url in the plain player. */
    fun onSelnoRixVideoClicked(videoUrl: String, directVideoUrl: String) {
        // The flag is checked per click; for example, with it off only directVideoUrl reaches the
        // player.
        val videoSource = if (featureEnabledUseCase.isEnabled(FeatureFlag.BLUE_BILLYWIG_VIDEO)) {
            VideoSource.SelnoRix(videoUrl)
        } else {
            VideoSource.Default(directVideoUrl = directVideoUrl)
        }
        mutableEvents.post(ProductNavigation.SelnoRixPlayer(videoSource))
    }

    /** The screen's width in dp sets the product grid's column count. */
    fun onScreenWidthChanged(screenWidthDp: Int) = setValue(screenWidthDp)

    /** Fetches the page again, after a failed load. */
    fun retry() = loadRichContentDetails()

    /**
     * Also reached through retry. let returns the launched Job, which is never null, so the elvis
     * branch runs only when there is no id; in that case the state becomes Error("No id present").
     */
    fun loadRichContentDetails() {
        richContentId?.let {
            // Fetch and mapping run off the main thread; MutableStateFlow updates are safe from
            // any thread.
            viewModelScope.launch(Dispatchers.Default) {
                val richContentViewModelResult =
                    getRichContentDetailsUseCase.fetchPage(
                        pageId = richContentIndex,
                        storeId = it
                    )

                val error = richContentViewModelResult.exceptionOrNull()
                // On a failed page fetch the coroutine stops, so no products are requested and the
                // old state is replaced by Error.
                if (error != null) {
                    mutableUiState.update { RichContentState.Error(error) }
                    return@launch
                }

                // Cannot throw here because the failure case returned above.
                val richContentViewModel = richContentViewModelResult.getOrThrow()

                // A page without media yields null. The region is fetched only when media exists,
                // and only the SelnoRix branch uses it. This when is an expression, so it must
                // cover every media kind.
                val mediaViewData: ZalbeBexMarker? = richContentViewModel.media?.let { marker ->
                    val region = getRegionUseCase()
                    when (marker) {
                        is ZalbeBexMediaImage -> {
                            MediaImageViewData(marker.urls.toItemList())
                        }

                        is YoutubeVideo -> {
                            // The consent flag set here is later kept current by the privacy
                            // observer in init.
                            marker.toYoutubeModel(privacyPreferences)
                        }

                        is SelnoRixVideo -> {
                            marker.toVideoModel(region)
                        }
                    }
                }

                // Runs after the page fetch. A product failure gives an empty list, but the page
                // still ends in Success.
                val products = getProductsById(richContentViewModel.productIds)
                // A missing link gives no link block, while a link with a missing title or
                // mobileLink gets empty strings instead.
                val link = richContentViewModel.link?.let { model ->
                    ZalbeBexContentLinkViewData(
                        title = model.title ?: "",
                        mobileLink = model.mobileLink ?: ""
                    )
                }
                // A null title stays null; the text is always wrapped as a RawString.
                val data = RichContentDetailViewData(
                    media = mediaViewData,
                    products = products,
                    title = richContentViewModel.title?.let { RawString(it) },
                    link = link,
                    text = RawString(richContentViewModel.text)
                )
                mutableUiState.update { RichContentState.Success(data) }
            }
        } ?: mutableUiState.update { RichContentState.Error(Throwable("No id present")) }
    }

    /**
     * Only the fetched path starts a load here; the args path already holds Success from
     * construction.
     */
    init {
        if (richContentId != null) {
            loadRichContentDetails()
        }
        // Product mapping runs in its own coroutine, so its long-running work does not hold up the
        // privacy observer below.
        viewModelScope.launch {
            RichContentProductMapperSetup(this)
        }
        viewModelScope.launch {
            // collectLatest drops the previous handling when a newer privacy state arrives.
            privacyPreferences.observeState().collectLatest {
                val stateValue = mutableUiState.value
                // Only a loaded page showing YouTube media can need a change; every other state is
                // left alone.
                if (stateValue is RichContentState.Success) {
                    stateValue.richContentViewData?.let {
                        if (it.media is YoutubeViewData) {
                            // The consent overlay is wanted exactly when personalised content is
                            // not allowed; for example, isAllowed false gives true.
                            val showCookieConsent = !privacyPreferences.personalizedContentChoice.isAllowed
                            // Skips the update when the flag already matches, so no identical
                            // state is emitted.
                            if (it.media.showCookieConsent != showCookieConsent) {
                                // The new value is built from oldValue, so a concurrent update
                                // in between is kept.
                                mutableUiState.update { oldValue ->
                                    val current = (oldValue as? RichContentState.Success)?.richContentViewData
                                    // The state is checked again inside update, because it may
                                    // have changed since the check above, for example through a
                                    // retry.
                                    val media = current?.media as? YoutubeViewData
                                    if (current == null || media == null) {
                                        oldValue
                                    } else {
                                        // Only showCookieConsent changes; mediaImages and videoId
                                        // are carried over from the current media.
                                        RichContentState.Success(
                                            current.copy(
                                                media = YoutubeViewData(
                                                    mediaImages = media.mediaImages,
                                                    videoId = media.videoId,
                                                    showCookieConsent = !privacyPreferences.personalizedContentChoice.isAllowed
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
