/*
 * Turns one GraphQL content query result into the ordered list of page items the app renders, or
 * into null when the response has no content page. A single `invoke` pass adds at most one header
 * item, then at most one targeting state taken from the page meta, then the mapped components in
 * the order the response lists them. Each component type has its own branch that yields zero or
 * one item. Unknown types, missing payloads, disabled forms and empty product lanes are dropped
 * without failing. Article blocks go through the private parse helpers at the end of the class. An
 * unrecognised recipe sort option makes the whole mapping throw a `MappingException`.
 */
package app.content4

import app.zalbebex.ArticleField
import app.zalbebex.Alignment
import app.zalbebex.BrandHeader
import app.zalbebex.DropdownStyle
import app.zalbebex.ExpiredNotificationModel
import app.zalbebex.ZalbeBexArticleModel
import app.zalbebex.ZalbeBexContentLink
import app.zalbebex.ZalbeBexFormAnswerCheck
import app.zalbebex.ZalbeBexFormDropdownModel
import app.zalbebex.ZalbeBexFormEmailModel
import app.zalbebex.ZalbeBexFormModel2
import app.zalbebex.ZalbeBexFormTelephoneModel
import app.zalbebex.ZalbeBexFormTermsModel
import app.zalbebex.ZalbeBexFormTextAreaModel
import app.zalbebex.ZalbeBexFormTextFieldModel
import app.zalbebex.ZalbeBexFormUploadModel
import app.zalbebex.ZalbeBexPlaceholderModel
import app.zalbebex.ZalbeBexFenvoTiaModel
import app.zalbebex.ZalbeBexRichContentLaneModel
import app.zalbebex.ZalbeBexState
import app.zalbebex.ZalbeBexItem
import app.zalbebex.ZalbeBexSelroRaLaneModel
import app.zalbebex.ZalbeBexSelroRaSeeMoreLink
import app.zalbebex.ZalbeBexTargetedHeaderModel
import app.zalbebex.MarketingHeader
import app.zalbebex.RecipeFilter
import app.zalbebex.RecipeLaneModel
import app.zalbebex.RecipeSearchParams
import app.zalbebex.SecondaryButton
import app.zalbebex.SeeMoreLink
import app.zalbebex.ShopHeader
import app.zalbebex.ShopLink
import app.graphql3.ProductDetailsSection as ZalbeBexContentQuery
import app.ixnobex.ZalbeBexButtonSet
import app.ixnobex.ZalbeBexFormDropdown
import app.ixnobex.ZalbeBexFormEmail
import app.ixnobex.ZalbeBexFormTelephone
import app.ixnobex.ZalbeBexFormTerms
import app.ixnobex.ZalbeBexFormTextArea
import app.ixnobex.ZalbeBexFormTextField
import app.ixnobex.ZalbeBexParagraph
import app.ixnobex.ZalbeBexQuote
import app.ixnobex.ZalbeBexMedia as ZalbeBexRichMediaSet
import app.ixnobex.ZalbeBexSelroRa
import app.ixnobex.ZalbeBexTable
import app.ixnobex.FormUpload
import app.image.ImageModel
import app.model.BrandModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeModel
import app.model.RecipeTag
import app.model4.ContentZalbeBexComponentType
import app.model4.ContentZalbeBexHeaderType
import app.model4.ContentFormDropdownRenderType
import app.model4.LinkType
import app.model4.QuoteImageAlignmentType
import app.model4.RecipeOriginType
import app.model4.RecipeSearchSortOption
import app.search2.SortOrder
import kotlin.collections.emptyList
import nl.ah.appie.util.model.MappingException

/**
 * Implements the two-argument function type, so an instance can be passed wherever a (data,
 * errors) to items mapper is expected. The only state is `formsEnabled`, which is fixed at
 * construction and read for every FORM component. Turning forms on or off therefore needs a new
 * instance.
 */
class FeedItemMapper(
    private val formsEnabled: Boolean
) :
    Function2<ZalbeBexContentQuery.Data, List<com.apollographql.apollo3.api.Error>, List<ZalbeBexItem>?> {
    /**
     * Returns null only when the query result has no content page root. Otherwise it returns a
     * list, which may be empty. Callers can therefore tell a missing page apart from a page with
     * nothing that can be rendered.
     */
    override fun invoke(input: ZalbeBexContentQuery.Data, update: List<com.apollographql.apollo3.api.Error>): List<ZalbeBexItem>? {
        // Early exit: when the root is missing nothing else is read, and the result is null rather
        // than an empty list.
        val data = input.contentCMSZalbeBex ?: return null

        // `buildList` keeps insertion order, and that order is header, then targeting state, then
        // components. Every branch below contributes only through `add` or `addAll`, so a null
        // from any branch leaves no entry instead of a null element.
        return buildList {
            // The header is optional. The `when` yields null for a header type not handled here,
            // or when the matching header payload or its data is missing. The trailing
            // `let(::add)` then skips it, so zero or one header is added.
            data.header?.let { header ->
                (
                        when (header.type) {
                            // A brand header keeps only the background image variants. No text,
                            // theme or button is read for it.
                            ContentZalbeBexHeaderType.BRAND_HEADER -> header.zalbeBexBrandHeader?.data?.let {
                                // `toImageList` is applied directly to the variants, so the image
                                // set and its variants must be present whenever the brand header
                                // data is.
                                BrandHeader(
                                    backgroundImageUrls = it.imageSet.contentImageVariants.toImageList()
                                )
                            }

                            // Analytics labels fall back to the visible text. For example, title
                            // "Summer" with no `titleAnalytics` sets both fields to "Summer".
                            // Missing sticker images become an empty list rather than null.
                            ContentZalbeBexHeaderType.SHOP_HEADER -> header.zalbeBexShopHeader?.data?.let {
                                ShopHeader(
                                    title = it.title,
                                    titleAnalytics = it.titleAnalytics ?: it.title,
                                    subtitle = it.subtitle,
                                    subtitleAnalytics = it.subtitleAnalytics ?: it.subtitle,
                                    backgroundImageUrls = it.imageSet.contentImageVariants.toImageList(),
                                    stickerImageUrls = it.stickerImageSet?.contentImageVariants?.filterSmallAndLargeTiles()
                                        ?: emptyList(),
                                    button = it.primaryButton?.zalbeBexButton?.toDomainItem(),
                                    theme = it.theme,
                                    themesConfiguration = null
                                )
                            }

                            // The marketing text is packed into an `ArticleField.Paragraph` whose
                            // subtitle and subtitle analytics are always null. Only the title gets
                            // the analytics fallback.
                            ContentZalbeBexHeaderType.MARKETING_HEADER -> header.zalbeBexMarketingHeader?.data?.let {
                                // Buttons follow the same rules as `parseButtons`. Without a
                                // mappable primary button the whole buttons value is null, even if
                                // a secondary button exists. A secondary button without a mobile
                                // link is dropped through `return@let null`. That return leaves
                                // only the inner `let` lambda, so the primary button is kept.
                                MarketingHeader(
                                    paragraph = ArticleField.Paragraph(
                                        title = it.title,
                                        titleAnalytics = it.titleAnalytics ?: it.title,
                                        subtitle = null,
                                        subtitleAnalytics = null,
                                        mobileText = it.content,
                                        theme = it.contentTheme,
                                        themesConfiguration = null
                                    ),
                                    backgroundImageUrls = it.imageSet.contentImageVariants.toImageList(),
                                    stickerImageUrls = it.stickerImageSet?.contentImageVariants?.filterSmallAndLargeTiles()
                                        ?: emptyList(),
                                    buttons = it.primaryButton?.zalbeBexButton?.toDomainItem()?.let { primaryButton ->
                                        ArticleField.Buttons(
                                            primaryButton = primaryButton,
                                            secondaryButton = it.secondaryButton?.zalbeBexButton?.let { button ->
                                                SecondaryButton(
                                                    color = button.color,
                                                    title = button.title,
                                                    link = button.mobileLink ?: return@let null,
                                                    isExternalLink = button.isExternalMobileLink,
                                                    theme = button.theme,
                                                    themesConfiguration = null
                                                )
                                            }
                                        )
                                    },
                                    isStickyButton = it.stickyButton,
                                    theme = it.theme,
                                    themesConfiguration = null
                                )
                            }

                            else -> null
                        }
                        )?.let(::add)
            }

            // Without a targeted header id the page falls back to the untargeted state
            data.meta?.let { meta ->
                meta.targetedHeaders?.let { ZalbeBexState.DataState(ZalbeBexTargetedHeaderModel(it)) }
                    ?: ZalbeBexState.NotAvailable
            }?.let(::add)

            // Each component maps to a list of zero or one nullable item, and `flatMap` flattens
            // these lists. Nulls from missing payloads are removed by `filterNotNull` before
            // `addAll`. Types not listed fall to the `else` branch and add nothing. A null
            // components list adds nothing at all.
            data.components?.flatMap { item ->
                when (item.type) {
                    // Blocks are tried in a fixed order: paragraph, button set, media, quote,
                    // table. The first alternative that yields a value wins. `parseButtons` can
                    // return null, so a button set without a usable primary button falls through
                    // to the later alternatives. A block that matches none of them is dropped by
                    // `mapNotNull`. An article whose blocks all drop is still added, with an empty
                    // block list.
                    ContentZalbeBexComponentType.ARTICLE -> {
                        listOf(
                            item.zalbeBexArticle?.data?.let { data ->
                                ZalbeBexArticleModel(data.documentUUID,
                                    data.blocks.mapNotNull { block ->
                                        block.zalbeBexParagraph?.let(::parseParagraph)
                                            ?: block.zalbeBexButtonSet?.let(::parseButtons)
                                            ?: block.zalbeBexMedia?.let(::parseMediaSet)
                                            ?: block.zalbeBexQuote?.let(::parseQuote)
                                            ?: block.zalbeBexTable?.let(::parseTable)
                                    })
                            }
                        )
                    }

                    // Builds a recipe lane from the returned recipes together with the query that
                    // produced them. A missing author becomes
                    // `RecipeAuthorModel.RecipeAuthorFactory.getEmpty`, and a missing origin
                    // becomes an OBLAVIK `OriginModel`. Nutrition tags and favourite recipe ids
                    // always start empty here. The cook time is passed positionally as the third
                    // constructor argument. Tags keep their key and value in response order.
                    ContentZalbeBexComponentType.QUERYABLE_RECIPE_LANE -> listOf(
                        item.zalbeBexRecipe?.data?.let { data ->
                            RecipeLaneModel(
                                items = data.items.map { recipe ->
                                    RecipeModel(
                                        id = recipe.id.toLong(),
                                        title = recipe.title,
                                        recipe.time.cook,
                                        images = recipe.images.map {
                                            // Missing dimensions become 0. For example, an image
                                            // with width 640 and no height maps to
                                            // `ImageModel(url, 640, 0)`. Brand logos below use the
                                            // same defaulting.
                                            ImageModel(
                                                it.url,
                                                it.width ?: 0,
                                                it.height ?: 0
                                            )
                                        },
                                        author = recipe.author?.let { author ->
                                            RecipeAuthorModel(
                                                origin = author.origin?.let { origin ->
                                                    OriginModel(
                                                        type = when (origin.type) {
                                                            // Each known origin type maps one to one onto the
                                                            // author type of the same name. `hostName` and `url`
                                                            // are copied from the origin whatever its type.
                                                            RecipeOriginType.MEMBER_CREATED -> RecipeAuthorType.MEMBER_CREATED
                                                            RecipeOriginType.MEMBER_SCRAPED -> RecipeAuthorType.MEMBER_SCRAPED
                                                            RecipeOriginType.OBLAVIK -> RecipeAuthorType.OBLAVIK
                                                            RecipeOriginType.SPONSORED -> RecipeAuthorType.SPONSORED
                                                            RecipeOriginType.ORPHANED -> RecipeAuthorType.ORPHANED
                                                            RecipeOriginType.FFN -> RecipeAuthorType.FFN
                                                            // An origin type the client schema does not know
                                                            // maps to OWN_RECIPE, while a missing type, and a
                                                            // missing origin altogether, map to OBLAVIK.
                                                            RecipeOriginType.UNKNOWN__ -> RecipeAuthorType.OWN_RECIPE
                                                            null -> RecipeAuthorType.OBLAVIK
                                                        },
                                                        hostName = origin.hostName,
                                                        url = origin.url
                                                    )
                                                } ?: OriginModel(RecipeAuthorType.OBLAVIK),
                                                brand = author.brand?.let { brand ->
                                                    BrandModel(
                                                        name = brand.name,
                                                        logo = brand.logo?.let { logo ->
                                                            ImageModel(
                                                                logo.url,
                                                                logo.width ?: 0,
                                                                logo.height ?: 0
                                                            )
                                                        },
                                                        supplierName = brand.supplier?.name
                                                    )
                                                }
                                            )
                                        } ?: RecipeAuthorModel.RecipeAuthorFactory.getEmpty,
                                        nutritionTags = emptyList(),
                                        tags = recipe.tags.map { tag ->
                                            RecipeTag(tag.key, tag.value)
                                        }
                                    )
                                },
                                link = data.link?.let { link ->
                                    ZalbeBexContentLink(title = null, mobileLink = link.mobileLink)
                                },
                                recipeQuery = data.recipeQuery?.let { recipe ->
                                    RecipeSearchParams(
                                        filters = recipe.filters?.map { filter ->
                                            RecipeFilter(group = filter.group, values = filter.values)
                                        } ?: emptyList(),
                                        priorityRecipeIds = recipe.priorityRecipeIds ?: emptyList(),
                                        sortBy = when (recipe.sortBy) {
                                            // Sort options map one to one onto `SortOrder`.
                                            // Filters and priority ids default to empty lists when
                                            // absent, and a missing `recipeQuery` leaves the lane
                                            // without search params.
                                            RecipeSearchSortOption.MOST_RELEVANT -> SortOrder.MOST_RELEVANT
                                            RecipeSearchSortOption.NEWEST -> SortOrder.NEWEST
                                            RecipeSearchSortOption.POPULAR -> SortOrder.POPULAR
                                            RecipeSearchSortOption.RATINGS -> SortOrder.RATINGS
                                            RecipeSearchSortOption.TOTAL_TIME -> SortOrder.TOTAL_TIME
                                            RecipeSearchSortOption.TRENDING -> SortOrder.TRENDING
                                            // UNKNOWN__ is not given a default. The
                                            // `MappingException` escapes the `flatMap` and
                                            // `buildList`, so one unrecognised sort value in any
                                            // recipe lane makes `invoke` throw instead of
                                            // returning items. The offending `sortBy` value is
                                            // handed to the exception.
                                            RecipeSearchSortOption.UNKNOWN__ -> throw MappingException(
                                                recipe.sortBy
                                            )
                                        },
                                        searchText = recipe.searchText
                                    )
                                },
                                title = data.title,
                                favoriteRecipeIds = emptyList()
                            )
                        }
                    )

                    // A product lane needs at least one product. A missing payload, missing data,
                    // or a null or empty product list returns an empty list from this `flatMap`
                    // lambda, so neither a model nor a null entry is produced.
                    ContentZalbeBexComponentType.PRODUCT_LANE -> {
                        val component =
                            item.zalbeBexFenvoTia?.data?.takeIf { !it.products.isNullOrEmpty() }
                                ?: return@flatMap emptyList<ZalbeBexFenvoTiaModel>()
                        // Product ids are converted with `toLong`, and the first constructor
                        // argument is always an empty list. `scrollable` decides whether the lane
                        // is horizontal.
                        listOf(
                            ZalbeBexFenvoTiaModel(
                                emptyList(),
                                productIds = component.products.map { it.id.toLong() },
                                isHorizontalLane = component.scrollable,
                                title = component.title,
                                link = component.link?.let {
                                    // The see-more link takes its title, mobile link and external
                                    // flag as they come. A lane without a link gets null.
                                    SeeMoreLink(it.title, it.mobileLink, it.isExternalMobileLink)
                                }
                            )
                        )
                    }

                    // The lane id is read from the component wrapper rather than from its data,
                    // and becomes an empty string when absent.
                    ContentZalbeBexComponentType.RICH_CONTENT -> {
                        listOf(
                            item.zalbeBexRichContent?.data?.let {
                                ZalbeBexRichContentLaneModel(
                                    id = item.zalbeBexRichContent.id.orEmpty(),
                                    documentUUID = it.documentUUID,
                                    title = it.title,
                                    cardImages = it.cardImage?.variants?.map {
                                        ImageModel(
                                            it.url,
                                            it.width ?: 0,
                                            it.height ?: 0
                                        )
                                    },
                                )
                            }
                        )
                    }

                    // When `formsEnabled` is false, every form component is dropped before its
                    // payload is read, whatever it contains.
                    ContentZalbeBexComponentType.FORM -> {
                        if (!formsEnabled) return@flatMap emptyList()

                        // A form keeps its texts and optional expired notification as given.
                        // `form.fields` is a nullable list of nullable entries, and a null list
                        // stays null. Each entry is tried as email, telephone, text field,
                        // dropdown, text area, terms and upload, in that order, and the first kind
                        // present decides the model. A null entry, or one matching none of these
                        // kinds, is removed by `mapNotNull`, so the mapped field count can be
                        // lower than the response count.
                        listOf(
                            item.zalbeBexForm?.data?.let { form ->
                                ZalbeBexFormModel2(
                                    formId = form.formId,
                                    title = form.title,
                                    description = form.mobileDescription,
                                    action = form.action,
                                    submitLabel = form.submitLabel,
                                    successConfirmation = form.successConfirmation,
                                    successThankYou = form.mobileSuccessThankYou,
                                    expiredNotification = form.expiredNotification?.let { notification ->
                                        ExpiredNotificationModel(
                                            title = notification.title,
                                            description = notification.description
                                        )
                                    },
                                    fields = form.fields?.mapNotNull { field ->
                                        field?.zalbeBexFormEmail
                                            ?.let { email: ZalbeBexFormEmail ->
                                                ZalbeBexFormEmailModel(
                                                    name = email.name,
                                                    label = email.label,
                                                    media = email.media?.run {
                                                        // Field media is tried as image, then YouTube, then
                                                        // `zalbeBexSelnoRix`, and the first one present is
                                                        // used. When none is set, or media itself is null,
                                                        // the field gets null media. The same chain repeats
                                                        // for every field kind below and matches
                                                        // `parseMediaSet`.
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    placeholder = email.placeholder,
                                                    description = email.description,
                                                    isRequired = email.required,
                                                    pattern = email.fieldPattern
                                                )
                                            }
                                            ?: field?.zalbeBexFormTelephone?.let { telephone: ZalbeBexFormTelephone ->
                                                ZalbeBexFormTelephoneModel(
                                                    name = telephone.name,
                                                    label = telephone.label,
                                                    media = telephone.media?.run {
                                                        // Telephone fields take their validation pattern
                                                        // from `fieldPattern`, as email fields do.
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    placeholder = telephone.placeholder,
                                                    description = telephone.description,
                                                    isRequired = telephone.required,
                                                    pattern = telephone.fieldPattern
                                                )
                                            }
                                            ?: field?.zalbeBexFormTextField?.let { textField: ZalbeBexFormTextField ->
                                                ZalbeBexFormTextFieldModel(
                                                    name = textField.name,
                                                    label = textField.label,
                                                    media = textField.media?.run {
                                                        // Text fields take their pattern from `pattern`
                                                        // rather than `fieldPattern`, and also pass
                                                        // `maxLength` through.
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    placeholder = textField.placeholder,
                                                    description = textField.description,
                                                    isRequired = textField.required,
                                                    maxLength = textField.maxLength,
                                                    pattern = textField.pattern
                                                )
                                            }
                                            ?: field?.zalbeBexFormDropdown?.let { dropdown: ZalbeBexFormDropdown ->
                                                ZalbeBexFormDropdownModel(
                                                    name = dropdown.name,
                                                    label = dropdown.label,
                                                    media = dropdown.media?.run {
                                                        // A dropdown's answer check is null when absent.
                                                        // Null options are filtered out, so an options list
                                                        // of [a, null, b] becomes [a, b].
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    placeholder = dropdown.placeholder,
                                                    description = dropdown.description,
                                                    isRequired = dropdown.required,
                                                    answerCheck = dropdown.answerCheck?.let { check ->
                                                        ZalbeBexFormAnswerCheck(
                                                            answer = check.answer,
                                                            correctMessage = check.correctMessage,
                                                            incorrectMessage = check.incorrectMessage
                                                        )
                                                    },
                                                    renderType = when (dropdown.renderType) {
                                                        // Only DROPDOWN and RADIOBUTTONS get a concrete
                                                        // style. Every other value falls to
                                                        // `DropdownStyle.UNKNOWN` instead of failing, unlike
                                                        // the recipe sort mapping above.
                                                        ContentFormDropdownRenderType.DROPDOWN -> DropdownStyle.DROPDOWN
                                                        ContentFormDropdownRenderType.RADIOBUTTONS -> DropdownStyle.RADIO_BUTTONS
                                                        else -> DropdownStyle.UNKNOWN
                                                    },
                                                    options = dropdown.options.filterNotNull()
                                                )
                                            }
                                            ?: field?.zalbeBexFormTextArea?.let { textArea: ZalbeBexFormTextArea ->
                                                ZalbeBexFormTextAreaModel(
                                                    name = textArea.name,
                                                    label = textArea.label,
                                                    media = textArea.media?.run {
                                                        // Text areas keep `maxLength` but carry no pattern.
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    placeholder = textArea.placeholder,
                                                    description = textArea.description,
                                                    isRequired = textArea.required,
                                                    maxLength = textArea.maxLength
                                                )
                                            }
                                            ?: field?.zalbeBexFormTerms?.let { terms: ZalbeBexFormTerms ->
                                                ZalbeBexFormTermsModel(
                                                    name = terms.name,
                                                    label = terms.label,
                                                    media = terms.media?.run {
                                                        // The terms link object is always built. When
                                                        // `termsLink` is null, its title and `mobileLink`
                                                        // are both null instead of the link itself being
                                                        // null.
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    isRequired = terms.required,
                                                    termsLink = ZalbeBexContentLink(
                                                        title = terms.termsLink?.title,
                                                        mobileLink = terms.termsLink?.mobileLink
                                                    )
                                                )
                                            }
                                            ?: field?.zalbeBexFormUpload?.let { upload: FormUpload ->
                                                ZalbeBexFormUploadModel(
                                                    name = upload.name,
                                                    label = upload.label,
                                                    media = upload.media?.run {
                                                        // Uploads pass `maxItems` and `description` through
                                                        // unchanged and carry no placeholder.
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    isRequired = upload.required,
                                                    maxItems = upload.maxItems,
                                                    description = upload.description
                                                )
                                            }
                                    }
                                )
                            }
                        )
                    }

                    // The lane id comes from the component wrapper and becomes an empty string
                    // when absent, and a null title also becomes an empty string. `type` is copied
                    // from the data unchanged.
                    ContentZalbeBexComponentType.SUPER_SHOPS -> listOf(
                        item.zalbeBexSelroRa?.data?.let { selroRa ->
                            ZalbeBexSelroRaLaneModel(
                                id = item.zalbeBexSelroRa.id.orEmpty(),
                                title = selroRa.title.orEmpty(),
                                items = selroRa.entries.map {
                                    // Arguments are positional: document UUID, title, title
                                    // analytics, subtitle, subtitle analytics, image variant map,
                                    // mobile link. Analytics fall back to the visible text, and a
                                    // missing mobile link becomes an empty string.
                                    ShopLink(
                                        it.documentUUID,
                                        it.title,
                                        it.titleAnalytics ?: it.title,
                                        it.subtitle,
                                        it.subtitleAnalytics ?: it.subtitle,
                                        it.images.variants.toVariantImageMap(),
                                        it.mobileLink.orEmpty(),
                                        type = when (it.linkType) {
                                            // Most link types map by name, but THEME_PAGE becomes
                                            // FLEX_PAGE and DEEPLINK becomes IN_APP_LINK.
                                            // UNKNOWN__ and any other value become UNSUPPORTED, so
                                            // an unrecognised link type never throws.
                                            LinkType.THEME_PAGE -> ShopLink.Type.FLEX_PAGE
                                            LinkType.WEBFLOW -> ShopLink.Type.WEBFLOW
                                            LinkType.URL -> ShopLink.Type.URL
                                            LinkType.PRODUCT_SHELF -> ShopLink.Type.PRODUCT_SHELF
                                            LinkType.RECIPE -> ShopLink.Type.RECIPE
                                            LinkType.DEEPLINK -> ShopLink.Type.IN_APP_LINK
                                            else -> ShopLink.Type.UNSUPPORTED
                                        },
                                        isExternalLink = it.isExternalLink
                                    )
                                },
                                seeMoreLink = selroRa.seeMoreLink?.let {
                                    // The see-more link is copied field by field, and it is null
                                    // when the response has none.
                                    ZalbeBexSelroRaSeeMoreLink(
                                        mobileLink = it.mobileLink,
                                        title = it.title,
                                        isExternalMobileLink = it.isExternalMobileLink
                                    )
                                },
                                type = selroRa.type
                            )
                        }
                    )

                    // The placeholder is read directly from the component, not from a data
                    // wrapper. It is added whenever the placeholder object exists, with its id and
                    // type passed through.
                    ContentZalbeBexComponentType.HARDCODED_COMPONENT -> listOf(
                        item.zalbeBexPlaceholder?.let {
                            ZalbeBexPlaceholderModel(
                                id = it.hardcodedComponentId,
                                type = it.hardcodedComponentType
                            )
                        }
                    )

                    else -> emptyList()
                }
            }?.let { addAll(it.filterNotNull()) }
        }
    }

    /**
     * Shared with article blocks. Each analytics field falls back to its visible counterpart, so a
     * null subtitle with no `subtitleAnalytics` leaves both null. `themesConfiguration` is always
     * null.
     */
    private fun parseParagraph(paragraph: ZalbeBexParagraph): ArticleField.Paragraph {
        return ArticleField.Paragraph(
            title = paragraph.title,
            titleAnalytics = paragraph.titleAnalytics ?: paragraph.title,
            subtitle = paragraph.subtitle,
            subtitleAnalytics = paragraph.subtitleAnalytics ?: paragraph.subtitle,
            mobileText = paragraph.mobileText,
            theme = paragraph.contentTheme,
            themesConfiguration = null
        )
    }

    /**
     * Returns null when there is no primary button or it cannot be mapped. The caller in the
     * article branch then tries the remaining block kinds. A secondary button lacking a mobile
     * link becomes null, while the primary button is kept.
     */
    private fun parseButtons(buttonSet: ZalbeBexButtonSet): ArticleField.Buttons? {
        return buttonSet.primaryButton?.zalbeBexButton?.toDomainItem()?.let { primaryButton ->
            ArticleField.Buttons(
                primaryButton = primaryButton,
                secondaryButton = buttonSet.secondaryButton?.zalbeBexButton?.let { button ->
                    SecondaryButton(
                        color = button.color,
                        title = button.title,
                        link = button.mobileLink ?: return@let null,
                        isExternalLink = button.isExternalMobileLink,
                        theme = button.theme,
                        themesConfiguration = null
                    )
                }
            )
        }
    }

    /**
     * Keeps media in response order, taking image, then YouTube, then `zalbeBexSelnoRix` for each
     * entry. Entries with none of these are dropped, so the collection can be empty but never
     * contains nulls.
     */
    private fun parseMediaSet(mediaSet: ZalbeBexRichMediaSet): ArticleField.MediaCollection {
        return ArticleField.MediaCollection(mediaSet.media.mapNotNull {
            it.zalbeBexImage?.toImageWrapper()
                ?: it.zalbeBexYouTube?.toHeroImage()
                ?: it.zalbeBexSelnoRix?.toImageSet()
        })
    }

    /**
     * Image URLs are null when the quote has no image set or no variants.
     */
    private fun parseQuote(quote: ZalbeBexQuote): ArticleField.Quote {
        return ArticleField.Quote(
            quote = quote.quote,
            author = quote.author,
            imageUrls = quote.imageSet?.contentImageVariants?.toImageList(),
            imageAlignment = if (quote.imageAlignment == QuoteImageAlignmentType.RIGHT) {
                Alignment.RIGHT
            } else {
                Alignment.LEFT
            }
        )
    }

    /**
     * The mobile items and numbering flag are passed through without change.
     */
    private fun parseTable(table: ZalbeBexTable): ArticleField.Table {
        return ArticleField.Table(table.mobileItems, table.isNumbered)
    }
}
