/*
 * Turns a page's content items into the view data the page screen renders, choosing a view shape
 * for each item type. mapPage walks the item list in order and hands each item, with its position,
 * to mapItem, which dispatches on the item's concrete class. mapProducts rebuilds an existing
 * product lane from the products it already holds. Product lanes are rendered through either the
 * large or the small card mapper, depending on a version or slice number and on the lane's
 * orientation. Form and article items read the current region once per item and pass it, with the
 * privacy preferences, into their media mapping.
 */
package app.pages.mapping

import app.zalbebex.Alignment
import app.zalbebex.ArticleField
import app.zalbebex.SelnoRixVideo
import app.zalbebex.BrandHeader
import app.zalbebex.DropdownStyle
import app.zalbebex.ZalbeBexArticleModel
import app.zalbebex.ZalbeBexFormDropdownModel
import app.zalbebex.ZalbeBexFormEmailModel
import app.zalbebex.ZalbeBexFormModel2
import app.zalbebex.ZalbeBexFormTelephoneModel
import app.zalbebex.ZalbeBexFormTermsModel
import app.zalbebex.ZalbeBexFormTextAreaModel
import app.zalbebex.ZalbeBexFormTextFieldModel
import app.zalbebex.ZalbeBexFormUploadModel
import app.zalbebex.ZalbeBexItem
import app.zalbebex.ZalbeBexMediaImage
import app.zalbebex.ZalbeBexPlaceholderModel
import app.zalbebex.ZalbeBexFenvoTiaModel
import app.zalbebex.ZalbeBexRichContentLaneModel
import app.zalbebex.ZalbeBexState
import app.zalbebex.ZalbeBexSelroRaLaneModel
import app.zalbebex.MarketingHeader
import app.zalbebex.RecipeLaneModel
import app.zalbebex.ShopHeader
import app.zalbebex.ShopLink
import app.zalbebex.YoutubeVideo
import ixnobex.ArticleLaneViewData
import ixnobex.BrandHeaderViewData
import ixnobex.ComponentViewData.ArticleLaneMediaCollection
import ixnobex.ComponentViewData.QuoteViewData
import ixnobex.ComponentViewData.TableViewData
import ixnobex.ZalbeBexFormAnswerCheckViewData
import ixnobex.ZalbeBexFormDropdownViewData
import ixnobex.ZalbeBexFormEmailViewData
import ixnobex.ZalbeBexFormState
import ixnobex.ZalbeBexFormTelephoneViewData
import ixnobex.ZalbeBexFormTermsViewData
import ixnobex.ZalbeBexFormTextAreaViewData
import ixnobex.ZalbeBexFormTextFieldViewData
import ixnobex.ZalbeBexFormUploadViewData
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexPlaceholderViewData
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexStatus
import ixnobex.ZalbeBexTargetedHeaderViewData
import ixnobex.ZalbeBexViewData
import ixnobex.ZalbeBexViewDataComponent
import ixnobex.MarketingBackgroundViewData
import ixnobex.MarketingHeaderViewData
import ixnobex.MediaImageViewData
import ixnobex.PageEntriesLaneViewData
import ixnobex.PageEntrySeeMoreLinkViewData
import ixnobex.FenvoTiaViewData
import ixnobex.RecipeLaneViewData
import ixnobex.RecipeQueryViewData
import ixnobex.SeeMoreLinkViewData
import ixnobex.ShopHeaderViewData
import ixnobex.SelroRaItem
import app.label.text.RawString
import app.model.basket.SmallProductCardViewData
import app.privacy.preferences.PrivacyPreferences
import app.recipe2.toRecipeViewDataWithDefaults
import ixnobex.ZalbeBexFormViewData
import region.GetRegionUseCase
import image.source.toUrls
import javax.inject.Inject
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperContract
import productcard.LargeProductCardViewDataMapperParams
import productcard.ResponsiveProductCardViewDataMapperParams
import productcard.ResponsiveProductCardMapper
import productcard.ResponsiveProductCardViewDataMapper
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries

/**
 * Its own fields are all read-only. Results depend only on the arguments, the region the use case
 * returns and the output of the two card mappers.
 */
class PageViewDataMapper @Inject constructor(
    private val privacyPreferences: PrivacyPreferences,
    private val getRegionUseCase: GetRegionUseCase,
    largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    smallProductCardViewDataMapper: ResponsiveProductCardViewDataMapper,
) {
    /**
     * The concrete large card mapper is stored under its contract type, so every large card in
     * this class is produced through LargeProductCardViewDataMapperContract.
     */
    private val largeProductCardMapper: LargeProductCardViewDataMapperContract = largeProductCardViewDataMapper
    /**
     * The responsive card mapper is likewise reached only through the ResponsiveProductCardMapper
     * type.
     */
    private val smallProductCardMapper: ResponsiveProductCardMapper = smallProductCardViewDataMapper

    /**
     * Builds one component per item and keeps the input order, so an empty list gives view data
     * with no components. Each item's list position is passed as its index, which recipe lanes use
     * as their id.
     */
    fun mapPage(
        data: List<ZalbeBexItem>,
        listName: String,
        version: Int,
        isLoggedIn: Boolean,
        enableRightSwipe: Boolean,
        userHasFavoriteRecipeMetaData: Boolean,
        brandKey: String?,
    ): ZalbeBexViewData {
        // The enableRightSwipe argument is passed positionally as the second ZalbeBexViewData
        // argument.
        return ZalbeBexViewData(
            zalbeBexViewDataComponents = data.mapIndexed { i, item -> mapItem(item, i, listName, version, enableRightSwipe, userHasFavoriteRecipeMetaData, brandKey) },
            enableRightSwipe,
        )
    }

    /**
     * Maps one item by its concrete type. Types not matched here, and ZalbeBexState, both become
     * ZalbeBexTargetedHeaderViewData. The version decides between large and small product cards.
     * The enableRightSwipe value is only copied onto small product cards.
     */
    fun mapItem(
        data: ZalbeBexItem,
        index: Int,
        listName: String,
        version: Int,
        enableRightSwipe: Boolean,
        userHasFavoriteRecipeMetaData: Boolean,
        brandKey: String?,
    ): ZalbeBexViewDataComponent =
        when (data) {
            is RecipeLaneModel -> RecipeLaneViewData(
                id = index.toLong(),
                title = RawString(data.title.orEmpty()),
                items = ArrayList(data.items.map { toRecipeViewDataWithDefaults(it, data.favoriteRecipeIds, userHasFavoriteRecipeMetaData) }),
                showAll = data.link?.mobileLink != null || data.recipeQuery?.searchText != null,
                query = data.recipeQuery?.run {
                    // The query exists only when recipeQuery is non-null, and a missing search
                    // text becomes an empty string. Filters keep the order of the filter list in a
                    // LinkedHashMap; if two filters share a group, associate keeps the values of
                    // the later one. The showAll flag above is true when either a mobile link or a
                    // search text exists, so a lane with only a query text still reports showAll.
                    RecipeQueryViewData(
                        searchText = data.recipeQuery.searchText.orEmpty(),
                        sortBy = data.recipeQuery.sortBy,
                        filters = LinkedHashMap(data.recipeQuery.filters.associate { it.group to it.values }),
                        priorityRecipeIds = data.recipeQuery.priorityRecipeIds,
                    )
                },
                link = data.link?.mobileLink.orEmpty(),
            )
            is BrandHeader -> BrandHeaderViewData(
                brand = brandKey.orEmpty(),
                headerImage = data.backgroundImageUrls.toItemList(),
            )
            is MarketingHeader -> MarketingHeaderViewData(
                paragraphViewData = data.paragraph.toCardModel(),
                buttonsViewData = data.buttons?.toBannerModel(),
                backgroundViewData = MarketingBackgroundViewData(
                    backgroundUrls = data.backgroundImageUrls.toItemList(),
                    stickerUrls = data.stickerImageUrls.toItemList(),
                    backgroundTheme = data.themesConfiguration?.toLocalizedText(),
                ),
                hasStickyButtons = data.isStickyButton,
            )
            is ShopHeader -> ShopHeaderViewData(
                title = data.title,
                titleAnalytics = data.titleAnalytics,
                subtitle = data.subtitle,
                subtitleAnalytics = data.subtitleAnalytics,
                buttonViewData = data.button?.toPrimaryLinkModel(),
                backgroundViewData = MarketingBackgroundViewData(
                    backgroundUrls = data.backgroundImageUrls.toItemList(),
                    stickerUrls = data.stickerImageUrls.toItemList(),
                    backgroundTheme = data.themesConfiguration?.toLocalizedText(),
                ),
            )
            is ZalbeBexFenvoTiaModel -> {
                // Large cards are used when the lane is horizontal or version is above 1. For
                // example, a vertical lane with version 2 gets large cards, and the same lane with
                // version 1 takes the small responsive path below.
                val products = if (data.isHorizontalLane || version > 1) {
                    data.products.map {
                        largeProductCardMapper.map(LargeProductCardViewDataMapperParams(it, listName))
                    }
                } else {
                    data.products.map {
                        smallProductCardMapper.map(
                            ResponsiveProductCardViewDataMapperParams(
                                product = it,
                                listName = listName,
                                analyticsExtraMetaData = null,
                            )
                        ).let { viewData ->
                            val smallProductCardViewData = viewData as SmallProductCardViewData
                            // copy returns a new small card that carries the page's right swipe
                            // flag, leaving the mapper's own instance unchanged.
                            smallProductCardViewData.copy(enableRightSwipe = enableRightSwipe)
                        }
                    }
                }
                // The see-more link exists only when the lane has a link. A missing mobile link or
                // title becomes an empty string, and the external flag is copied as is.
                FenvoTiaViewData(
                    products = products,
                    isHorizontalLane = data.isHorizontalLane,
                    title = data.title,
                    seeMoreLink = data.link?.let { link ->
                        SeeMoreLinkViewData(
                            link.mobileLink.orEmpty(),
                            link.title.orEmpty(),
                            link.isExternalMobileLink,
                        )
                    },
                )
            }
            is ZalbeBexRichContentLaneModel -> ZalbeBexRichContentLaneViewData(
                cardImages = data.cardImages?.toUrls(),
                id = data.id,
                documentUUID = data.documentUUID,
                title = data.title,
            )
            is ZalbeBexFormModel2 -> {
                // The region is read once per form, and every field's media mapping below uses
                // that same value.
                val currentRegion = getRegionUseCase()
                // Fields are mapped in their original order, and any field for which the when
                // returns null is dropped. The explicit type arguments let every branch count as
                // ZalbeBexFormViewData. If the form has no field list, the result stays null
                // rather than becoming an empty list.
                val fieldsViewData = data.fields?.mapNotNull<_, ZalbeBexFormViewData> {
                    when (it) {
                        is ZalbeBexFormEmailModel -> ZalbeBexFormEmailViewData(
                            name = it.name,
                            title = it.formatCaption(),
                            media = it.toMediaItem(privacyPreferences, currentRegion),
                            placeholder = it.formatSubtitle(),
                            description = it.formatDescription(),
                            isRequired = it.isRequired,
                            errorMessage = null,
                            pattern = it.pattern,
                        )
                        is ZalbeBexFormTelephoneModel -> ZalbeBexFormTelephoneViewData(
                            name = it.name,
                            title = it.formatCaption(),
                            media = it.toMediaItem(privacyPreferences, currentRegion),
                            placeholder = it.formatSubtitle(),
                            description = it.formatDescription(),
                            isRequired = it.isRequired,
                            errorMessage = null,
                            pattern = it.pattern,
                        )
                        is ZalbeBexFormTextAreaModel -> ZalbeBexFormTextAreaViewData(
                            name = it.name,
                            title = it.formatCaption(),
                            media = it.toMediaItem(privacyPreferences, currentRegion),
                            placeholder = it.formatSubtitle(),
                            description = it.formatDescription(),
                            isRequired = it.isRequired,
                            errorMessage = null,
                            maxLength = it.maxLength,
                        )
                        is ZalbeBexFormTextFieldModel -> ZalbeBexFormTextFieldViewData(
                            name = it.name,
                            title = it.formatCaption(),
                            media = it.toMediaItem(privacyPreferences, currentRegion),
                            placeholder = it.formatSubtitle(),
                            description = it.formatDescription(),
                            isRequired = it.isRequired,
                            errorMessage = null,
                            maxLength = it.maxLength,
                            pattern = it.pattern,
                        )
                        is ZalbeBexFormDropdownModel -> ZalbeBexFormDropdownViewData(
                            name = it.name,
                            title = if (it.isRequired && (it.description == null) && (it.label != null)) {
                                "${it.label} *"
                            } else {
                                // A required dropdown with a label and no description gets " *"
                                // appended to its title; for example, "Size" becomes "Size *". In
                                // every other case the label is used unchanged, and it may be
                                // null.
                                it.label
                            },
                            media = it.toMediaItem(privacyPreferences, currentRegion),
                            placeholder = it.placeholder,
                            description = if (it.isRequired && (it.description != null)) {
                                "${it.description} *"
                            } else {
                                // When a required dropdown has a description, the marker goes on
                                // the description instead. A required dropdown therefore carries
                                // at most one asterisk: on the description if there is one,
                                // otherwise on the label.
                                it.description
                            },
                            isRequired = it.isRequired,
                            selectedItem = null,
                            formDropdownState = ZalbeBexStatus.Inactive,
                            errorMessage = null,
                            answerCheckViewData = it.answerCheck?.let { answerCheck ->
                                ZalbeBexFormAnswerCheckViewData(
                                    answer = answerCheck.answer,
                                    correctMessage = answerCheck.correctMessage,
                                    incorrectMessage = answerCheck.incorrectMessage,
                                )
                            },
                            renderType = it.renderType,
                            options = when {
                                // Only an optional field rendered as DROPDOWN gets a leading "-"
                                // entry, so options ["A", "B"] become ["-", "A", "B"]. Required
                                // fields and other render types keep the list exactly as given.
                                it.isRequired || (it.renderType != DropdownStyle.DROPDOWN) -> it.options
                                else -> listOf("-") + it.options
                            },
                        )
                        is ZalbeBexFormTermsModel -> ZalbeBexFormTermsViewData(
                            name = it.name,
                            title = it.formatCaption(),
                            media = it.toMediaItem(privacyPreferences, currentRegion),
                            isRequired = it.isRequired,
                            linkTitle = it.termsLink.title,
                            linkUrl = it.termsLink.mobileLink,
                            errorMessage = null,
                            description = it.description,
                            placeholder = it.placeholder,
                        )
                        is ZalbeBexFormUploadModel -> ZalbeBexFormUploadViewData(
                            name = it.name,
                            title = it.formatCaption(),
                            media = it.toMediaItem(privacyPreferences, currentRegion),
                            placeholder = it.placeholder,
                            description = it.formatDescription(),
                            isRequired = it.isRequired,
                            fileUploadError = null,
                            maxItems = it.maxItems,
                            attachedFiles = mutableListOf(),
                            uploadEnabled = true,
                            errorMessage = null,
                            canUploadMoreFiles = false,
                        )
                        // A field kind this version has no view for is left out of the form.
                        else -> null
                    }
                }
                // The form starts in the idle submission state. Each field built above starts with
                // no error message; the dropdown also starts with no selection, and the upload
                // field starts with an empty file list and uploads enabled.
                ZalbeBexFormViewData2(
                    formId = data.formId,
                    title = data.title,
                    action = data.action,
                    description = data.description,
                    expiredNotification = data.expiredNotification,
                    fields = fieldsViewData,
                    successConfirmation = data.successConfirmation,
                    successThankYou = data.successThankYou,
                    submissionState = ZalbeBexFormState.FormIdle.instance,
                )
            }
            is ZalbeBexPlaceholderModel -> ZalbeBexPlaceholderViewData(id = data.id)
            is ZalbeBexSelroRaLaneModel -> PageEntriesLaneViewData(
                id = data.id,
                title = data.title,
                type = data.type.orEmpty(),
                renderType = PageEntries.RenderType.SUPERSHOPS,
                items = data.items.map {
                    // Each shop link becomes one item. Its image list comes from the values of the
                    // images map in the map's iteration order, its title fills both title and
                    // description, and its document UUID goes into theCode. The theme is the fixed
                    // text "SUPERSHOPS", matching the lane's SUPERSHOPS render type, and rating,
                    // price and the squad and collection ids are left empty.
                    SelroRaItem(
                        image = it.images.values.toList().toItemList(),
                        visualStyle = null,
                        productId = it.link,
                        linkKind = when (it.type) {
                            // This when must list every ShopLink.Type constant. Adding a
                            // constant without a branch here stops the build.
                            ShopLink.Type.PRODUCT_SHELF -> SelroRaItem.ItemLinkKind.PRODUCT_SHELF
                            ShopLink.Type.RECIPE -> SelroRaItem.ItemLinkKind.RECIPE
                            ShopLink.Type.FLEX_PAGE -> SelroRaItem.ItemLinkKind.FLEX_PAGE
                            ShopLink.Type.WEBFLOW -> SelroRaItem.ItemLinkKind.WEBFLOW
                            ShopLink.Type.URL -> SelroRaItem.ItemLinkKind.URL
                            ShopLink.Type.IN_APP_LINK -> SelroRaItem.ItemLinkKind.IN_APP_LINK
                            ShopLink.Type.UNSUPPORTED -> SelroRaItem.ItemLinkKind.UNSUPPORTED
                        },
                        isExternalLink = it.isExternalLink,
                        description = it.title,
                        rating = null,
                        title = it.title,
                        theme = "SUPERSHOPS",
                        price = null,
                        subTitle = it.subtitle,
                        squadId = null,
                        theCode = it.documentUUID,
                        collectionId = null,
                        squadSlug = "",
                    )
                },
                seeMoreLinkViewData = data.seeMoreLink?.run {
                    // The see-more link is built only when the lane has one, copying its link,
                    // title and external flag; otherwise the lane gets null.
                    PageEntrySeeMoreLinkViewData(
                        mobileLink = this.mobileLink,
                        title = this.title,
                        isExternalMobileLink = this.isExternalMobileLink,
                    )
                },
            )
            is ZalbeBexState -> ZalbeBexTargetedHeaderViewData
            is ZalbeBexArticleModel -> {
                // The region is read once per article. Every SelnoRix video in the article
                // uses this value.
                val currentRegion = getRegionUseCase()
                // Article fields map one to one in their original order, so buttons, paragraphs,
                // media, quotes and tables appear in the sequence the article lists them.
                ArticleLaneViewData(
                    documentUUID = data.documentUUID,
                    articleFields = data.articleFields.map {
                        // This when is the value of the map lambda and has no else branch, so it
                        // must cover every ArticleField subtype. A new subtype without a branch
                        // here fails the build.
                        when (it) {
                            is ArticleField.Buttons -> it.toBannerModel()
                            is ArticleField.Paragraph -> it.toCardModel()
                            is ArticleField.MediaCollection -> ArticleLaneMediaCollection(
                                it.mediaCollection.map {
                                    // Media items are mapped in order. Images, SelnoRix videos
                                    // and YouTube videos each get their own view data.
                                    when (it) {
                                        is ZalbeBexMediaImage -> MediaImageViewData(it.urls.toItemList())
                                        is SelnoRixVideo -> it.toVideoModel(currentRegion)
                                        is YoutubeVideo -> it.toYoutubeModel(privacyPreferences)
                                    }
                                }
                            )
                            is ArticleField.Quote -> QuoteViewData(
                                quote = it.quote,
                                author = it.author,
                                imageUrls = it.imageUrls?.let { imageUrl -> imageUrl.toItemList() },
                                alignImageToLeft = it.imageAlignment == Alignment.LEFT,
                            )
                            is ArticleField.Table -> {
                                // Tables with more than five items are split into two columns.
                                // Tables with five or fewer items stay in one left column with an
                                // empty right column.
                                if (it.mobileItems.size > 5) {
                                    // The left column takes the larger half. For example, 7 items
                                    // give (7 + 1) / 2 = 4, so indices 0 to 3 go left and 4 to 6
                                    // go right; 6 items give 3 and 3.
                                    val listItemCount = (it.mobileItems.size + 1) / 2
                                    val leftList = mutableListOf<String>()
                                    val rightList = mutableListOf<String>()
                                    // Items are split by index, so each column keeps the order of
                                    // the source list.
                                    it.mobileItems.forEachIndexed { index, item ->
                                        if (index < listItemCount) {
                                            leftList.add(item)
                                        } else {
                                            rightList.add(item)
                                        }
                                    }
                                    // leftList, the first half, is the left (first numbered) column.
                                    TableViewData(
                                        leftListItems = leftList,
                                        rightListItems = rightList,
                                        isNumbered = it.isNumbered,
                                    )
                                } else {
                                    // The source list is used unchanged as the single left column.
                                    TableViewData(
                                        leftListItems = it.mobileItems,
                                        rightListItems = emptyList(),
                                        isNumbered = it.isNumbered,
                                    )
                                }
                            }
                        }
                    },
                )
            }
            else -> ZalbeBexTargetedHeaderViewData
        }

    /**
     * Rebuilds a product lane that is already view data, remapping each card from the
     * originalProduct it carries. sliceIndex plays the part that version plays in mapItem: a
     * horizontal lane or a value above 1 gives large cards, and anything else gives small ones.
     */
    fun mapProducts(viewData: FenvoTiaViewData, listName: String, sliceIndex: Int) =
        with(viewData) {
            // For example, a vertical lane with sliceIndex 1 gets small cards, while the same lane
            // with sliceIndex 2 gets large ones.
            val viewDataProducts = if (isHorizontalLane || sliceIndex > 1) {
                products.map {
                    // Each card is remapped from its originalProduct together with the listName
                    // passed to this call, so the new cards carry this list name rather than the
                    // one used earlier.
                    it.originalProduct.let { productDetailsViewData ->
                        largeProductCardMapper.map(
                            LargeProductCardViewDataMapperParams(
                                product = productDetailsViewData,
                                listName = listName,
                            )
                        )
                    }
                }
            } else {
                products.map {
                    // Small cards are built with no extra analytics metadata, the same as in
                    // mapItem.
                    it.originalProduct.let { productDetailsViewData ->
                        smallProductCardMapper.map(
                            ResponsiveProductCardViewDataMapperParams(
                                product = productDetailsViewData,
                                listName = listName,
                                analyticsExtraMetaData = null,
                            )
                        )
                    }
                }
            }

            // Orientation, title and see-more link are copied from the input lane; only the
            // products are replaced.
            FenvoTiaViewData(
                products = viewDataProducts,
                isHorizontalLane = isHorizontalLane,
                title = title,
                seeMoreLink = seeMoreLink,
            )
        }
}
