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
import app.zalbebex.ZalbeBexSelroRaLaneModel
import app.zalbebex.ZalbeBexSelroRaSeeMoreLink
import app.zalbebex.ZalbeBexTargetedHeaderModel
import app.zalbebex.MarketingHeader
import app.zalbebex.FenvoTiaModel
import app.zalbebex.RecipeFilter
import app.zalbebex.RecipeLaneModel
import app.zalbebex.RecipeSearchParams
import app.zalbebex.SecondaryButton
import app.zalbebex.SeeMoreLink
import app.zalbebex.ShopHeader
import app.zalbebex.ShopLink
import app.graphql3.ZalbeBexContentQuery
import app.ixnobex.ZalbeBexButtonSet
import app.ixnobex.ZalbeBexFormDropdown
import app.ixnobex.ZalbeBexFormEmail
import app.ixnobex.ZalbeBexFormTelephone
import app.ixnobex.ZalbeBexFormTerms
import app.ixnobex.ZalbeBexFormTextArea
import app.ixnobex.ZalbeBexFormTextField
import app.ixnobex.ZalbeBexParagraph
import app.ixnobex.ZalbeBexQuote
import app.ixnobex.ZalbeBexRichMediaSet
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
import app.model4.QuoteImageAlignmentType
import app.model4.RecipeOriginType
import app.model4.RecipeSearchSortOption
import app.search2.SortOrder
import kotlin.collections.emptyList
import kotlin.jvm.functions.Function2
import nl.ah.appie.util.model.MappingException

class FeedItemMapper(
    private val formsEnabled: Boolean
) :
    Function2<ZalbeBexContentQuery.Data, List<Any?>, List<Any?>?> {
    /**
     * Returns null only when the page itself is absent. The update argument is never read. The
     * result mixes headers, targeting state and component models, and may contain null entries.
     */
    override fun invoke(input: ZalbeBexContentQuery.Data, update: List<Any?>): List<Any?>? {
        val data = input.contentCMSZalbeBex ?: return null

        return buildList {
            // A header appears at most once and comes first in the list. Header types other than
            // the three handled here, or a header whose payload is missing, add nothing.
            data.header?.let { header ->
                (
                        when (header.type) {
                            ContentZalbeBexComponentType.BRAND_HEADER -> header.zalbeBexBrandHeader?.data?.let {
                                BrandHeader(
                                    imageList = it.imageSet.imageVariants.toImageList()
                                )
                            }

                            ContentZalbeBexComponentType.SHOP_HEADER -> header.zalbeBexShopHeader?.data?.let {
                                ShopHeader(
                                    title = it.title,
                                    trackingTitle = it.titleAnalytics ?: it.title,
                                    description = it.subtitle,
                                    trackingDescription = it.subtitleAnalytics ?: it.subtitle,
                                    imageList = it.imageSet.imageVariants.toImageList(),
                                    stickers = it.stickerImageSet?.contentImageVariants?.filterSmallAndLargeTiles()
                                        ?: emptyList(),
                                    primaryButton = it.primaryButton?.zalbeBexButton?.toDomainItem(),
                                    theme = it.theme
                                )
                            }

                            ContentZalbeBexComponentType.MARKETING_HEADER -> header.zalbeBexMarketingHeader?.data?.let {
                                MarketingHeader(
                                    paragraph = ArticleField.Paragraph(
                                        title = it.title,
                                        trackingTitle = it.titleAnalytics ?: it.title,
                                        subtitle = null,
                                        trackingSubtitle = null,
                                        mobileParagraph = it.content,
                                        theme = it.contentTheme
                                    ),
                                    imageList = it.imageSet.imageVariants.toImageList(),
                                    stickerImageSet = it.stickerImageSet?.contentImageVariants?.filterSmallAndLargeTiles()
                                        ?: emptyList(),
                                    buttons = it.primaryButton?.zalbeBexButton?.toDomainItem()?.let { primaryButton ->
                                        ArticleField.Buttons(
                                            primaryButton = primaryButton,
                                            secondaryButton = it.secondaryButton?.zalbeBexButton?.let { button ->
                                                SecondaryButton(
                                                    color = button.color,
                                                    title = button.title,
                                                    mobileLink = button.mobileLink ?: return@let null,
                                                    isExternalMobileLink = button.isExternalMobileLink,
                                                    theme = button.theme
                                                )
                                            }
                                        )
                                    },
                                    isStickyButton = it.isStickyButton,
                                    theme = it.theme
                                )
                            }

                            else -> null
                        }
                        )?.let(::add)
            }

            // Without a targeted header id the page falls back to the untargeted state
            data.meta?.let { meta ->
                meta.targetedHeaders?.let { ZalbeBexState.Targeted(ZalbeBexTargetedHeaderModel(it)) }
                    ?: ZalbeBexState.NotTargeted
            }?.let(::add)

            // The components come after the header and the targeting state, in server order. Each
            // type yields a list so that some branches can add nothing at all, while others add a
            // null entry. A null components list adds nothing.
            data.components?.flatMap { item ->
                when (item.type) {
                    ContentZalbeBexComponentType.ARTICLE -> {
                        // One article always yields exactly one list entry, null when the article
                        // data is missing. The block chain is first-match: a block carrying both a
                        // paragraph and a button set is read only as a paragraph, and blocks
                        // matching none of the five kinds, or whose button set has no usable
                        // primary button, are skipped by mapNotNull.
                        listOf(
                            item.zalbeBexArticle?.data?.let { data ->
                                ZalbeBexArticleModel(data.documentUUID,
                                    data.blocks.mapNotNull { block ->
                                        block.paragraph?.let(::parseParagraph)
                                            ?: block.buttonSet?.let(::parseButtons)
                                            ?: block.media?.let(::parseMediaSet)
                                            ?: block.quote?.let(::parseQuote)
                                            ?: block.table?.let(::parseTable)
                                    })
                            }
                        )
                    }

                    ContentZalbeBexComponentType.QUERYABLE_RECIPE_LANE -> listOf(
                        item.zalbeBexRecipe?.data?.let { data ->
                            RecipeLaneModel(
                                items = data.items.map { recipe ->
                                    RecipeModel(
                                        id = recipe.id,
                                        title = recipe.title,
                                        recipe.time.cookTime,
                                        images = recipe.images.map {
                                            // A missing width or height becomes 0, so a consumer
                                            // may receive a zero-sized image that still has a
                                            // valid URL.
                                            ImageModel(
                                                it.url,
                                                it.width ?: 0,
                                                it.height ?: 0
                                            )
                                        },
                                        author = recipe.author?.let { author ->
                                            RecipeAuthorModel(
                                                recipeOriginModel = author.origin?.let { origin ->
                                                    OriginModel(
                                                        recipeAuthorType = when (origin.type) {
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
                                                recipeBrandModel = author.brand?.let { brand ->
                                                    BrandModel(
                                                        name = brand.name,
                                                        logo = brand.logo?.let { logo ->
                                                            ImageModel(
                                                                logo.url,
                                                                logo.width ?: 0,
                                                                logo.height ?: 0
                                                            )
                                                        },
                                                        supplier = brand.supplier?.name
                                                    )
                                                }
                                            )
                                        } ?: RecipeAuthorModel.RecipeAuthorFactory.empty,
                                        tags = emptyList(),
                                        tagList = recipe.tags.map { tag ->
                                            RecipeTag(tag.key, tag.value)
                                        }
                                    )
                                },
                                link = data.link?.let { link ->
                                    ZalbeBexContentLink(title = null, mobileLink = link.mobileLink)
                                },
                                recipeSearchParams = data.recipeQuery?.let { recipe ->
                                    RecipeSearchParams(
                                        filters = recipe.filters?.map { filter ->
                                            RecipeFilter(group = filter.group, values = filter.values)
                                        } ?: emptyList(),
                                        priorityRecipes = recipe.priorityRecipeIds ?: emptyList(),
                                        sortBy = when (recipe.sortBy) {
                                            RecipeSearchSortOption.MOST_RELEVANT -> SortOrder.MOST_RELEVANT
                                            RecipeSearchSortOption.NEWEST -> SortOrder.NEWEST
                                            RecipeSearchSortOption.POPULAR -> SortOrder.POPULAR
                                            RecipeSearchSortOption.RATINGS -> SortOrder.RATINGS
                                            RecipeSearchSortOption.TOTAL_TIME -> SortOrder.TOTAL_TIME
                                            RecipeSearchSortOption.TRENDING -> SortOrder.TRENDING
                                            // An unknown sort value from the server aborts the
                                            // whole mapping with an exception instead of falling
                                            // back to a default order, so one bad recipe lane
                                            // fails the entire page.
                                            RecipeSearchSortOption.UNKNOWN__ -> throw MappingException(
                                                recipe.sortBy
                                            )
                                        },
                                        searchText = recipe.searchText
                                    )
                                },
                                title = data.title,
                                tags = emptyList()
                            )
                        }
                    )

                    ContentZalbeBexComponentType.PRODUCT_LANE -> {
                        // An absent lane or one with a null or empty product list contributes
                        // nothing to the feed, not even a null entry. This check is what makes the
                        // later non-null assertion on products hold.
                        val component =
                            item.zalbeBexFenvoTia?.data?.takeIf { !it.products.isNullOrEmpty() }
                                ?: return@flatMap emptyList<FenvoTiaModel>()
                        listOf(
                            FenvoTiaModel(
                                emptyList(),
                                productIds = component.products!!.map { it.productId },
                                scrollable = component.scrollable,
                                title = component.title,
                                seeMoreLink = component.link?.let {
                                    SeeMoreLink(it.title, it.mobileLink, it.isExternalMobileLink)
                                }
                            )
                        )
                    }

                    ContentZalbeBexComponentType.RICH_CONTENT -> {
                        listOf(
                            item.zalbeBexRichContent?.data?.let {
                                ZalbeBexRichContentLaneModel(
                                    documentUUID = item.zalbeBexRichContent.id.orEmpty(),
                                    documentRefv2 = it.documentUUID,
                                    title = it.title,
                                    cardImage = it.cardImage?.variants?.map {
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

                    ContentZalbeBexComponentType.FORM -> {
                        // With forms disabled a form component is left out completely, without
                        // even a null placeholder.
                        if (!formsEnabled) return@flatMap emptyList()

                        listOf(
                            item.zalbeBexForm?.data?.let { form ->
                                ZalbeBexFormModel2(
                                    formId = form.formId,
                                    title = form.title,
                                    description = form.mobileDescription,
                                    action = form.action,
                                    submitLabel = form.submitLabel,
                                    successConfirmation = form.successConfirmation,
                                    successThankYou = form.successThankYou,
                                    expiredNotification = form.expiredNotification?.let { notification ->
                                        ExpiredNotificationModel(
                                            title = notification.title,
                                            description = notification.description
                                        )
                                    },
                                    fields = form.fields?.mapNotNull { field ->
                                        field.email
                                            ?.let { email: ZalbeBexFormEmail ->
                                                ZalbeBexFormEmailModel(
                                                    name = email.name,
                                                    label = email.label,
                                                    image = email.media?.run {
                                                        // The field image is taken from the first media kind
                                                        // present: image, then YouTube, then Blue Billy Wig.
                                                        // If none is set the image is null.
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    placeholder = email.placeholder,
                                                    description = email.description,
                                                    isRequired = email.required,
                                                    pattern = email.pattern
                                                )
                                            }
                                            ?: field.telephone?.let { telephone: ZalbeBexFormTelephone ->
                                                ZalbeBexFormTelephoneModel(
                                                    name = telephone.name,
                                                    label = telephone.label,
                                                    image = telephone.media?.run {
                                                        zalbeBexImage?.toImageWrapper()
                                                            ?: zalbeBexYouTube?.toHeroImage()
                                                            ?: zalbeBexSelnoRix?.toImageSet()
                                                    },
                                                    placeholder = telephone.placeholder,
                                                    description = telephone.description,
                                                    isRequired = telephone.required,
                                                    pattern = telephone.pattern
                                                )
                                            }
                                            ?: field.textField?.let { textField: ZalbeBexFormTextField ->
                                                ZalbeBexFormTextFieldModel(
                                                    name = textField.name,
                                                    label = textField.label,
                                                    image = textField.media?.run {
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
                                            ?: field.dropdown?.let { dropdown: ZalbeBexFormDropdown ->
                                                ZalbeBexFormDropdownModel(
                                                    name = dropdown.name,
                                                    label = dropdown.label,
                                                    image = dropdown.media?.run {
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
                                                    style = when (dropdown.renderType) {
                                                        ZalbeBexFormDropdown.RenderType.DROPDOWN -> DropdownStyle.DROPDOWN
                                                        ZalbeBexFormDropdown.RenderType.RADIOBUTTONS -> DropdownStyle.RADIO_BUTTONS
                                                        else -> DropdownStyle.UNKNOWN
                                                    },
                                                    options = dropdown.options
                                                )
                                            }
                                            ?: field.textArea?.let { textArea: ZalbeBexFormTextArea ->
                                                ZalbeBexFormTextAreaModel(
                                                    name = textArea.name,
                                                    label = textArea.label,
                                                    image = textArea.media?.run {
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
                                            ?: field.terms?.let { terms: ZalbeBexFormTerms ->
                                                ZalbeBexFormTermsModel(
                                                    name = terms.name,
                                                    label = terms.label,
                                                    image = terms.media?.run {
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
                                            ?: field.upload?.let { upload: FormUpload ->
                                                ZalbeBexFormUploadModel(
                                                    name = upload.name,
                                                    label = upload.label,
                                                    image = upload.media?.run {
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

                    ContentZalbeBexComponentType.SUPER_SHOPS -> listOf(
                        item.zalbeBexSelroRa?.data?.let { selroRa ->
                            ZalbeBexSelroRaLaneModel(
                                documentUUID = item.zalbeBexSelroRa.id.orEmpty(),
                                documentRef = selroRa.title.orEmpty(),
                                shops = selroRa.entries.map {
                                    ShopLink(
                                        it.documentUUID,
                                        it.title,
                                        it.titleAnalytics ?: it.title,
                                        it.subtitle,
                                        it.subtitleAnalytics ?: it.subtitle,
                                        it.images.variants.toVariantImageMap(),
                                        it.mobileLink.orEmpty(),
                                        type = when (it.linkType) {
                                            ZalbeBexSelroRa.Entry.LinkType.THEME_PAGE -> ShopLink.Type.FLEX_PAGE
                                            ZalbeBexSelroRa.Entry.LinkType.WEBFLOW -> ShopLink.Type.WEBFLOW
                                            ZalbeBexSelroRa.Entry.LinkType.URL -> ShopLink.Type.URL
                                            ZalbeBexSelroRa.Entry.LinkType.PRODUCT_SHELF -> ShopLink.Type.PRODUCT_SHELF
                                            ZalbeBexSelroRa.Entry.LinkType.RECIPE -> ShopLink.Type.RECIPE
                                            ZalbeBexSelroRa.Entry.LinkType.DEEPLINK -> ShopLink.Type.IN_APP_LINK
                                            else -> ShopLink.Type.UNSUPPORTED
                                        },
                                        isExternalLink = it.isExternalLink
                                    )
                                },
                                seeMoreLink = selroRa.seeMoreLink?.let {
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

                    // A placeholder is built from the component item directly, without unwrapping
                    // a data field as the other branches do.
                    ContentZalbeBexComponentType.HARDCODED_COMPONENT -> listOf(
                        item.zalbeBexPlaceholder?.let {
                            ZalbeBexPlaceholderModel(
                                hardcodedComponentId = it.hardcodedComponentId,
                                hardcodedComponentType = it.hardcodedComponentType
                            )
                        }
                    )

                    else -> emptyList()
                }
            }?.let { addAll(it) }
        }
    }

    /**
     * Tracking title and subtitle fall back to the displayed text when no analytics variant is
     * set.
     */
    private fun parseParagraph(paragraph: ZalbeBexParagraph): ArticleField.Paragraph {
        return ArticleField.Paragraph(
            title = paragraph.title,
            trackingTitle = paragraph.titleAnalytics ?: paragraph.title,
            subtitle = paragraph.subtitle,
            trackingSubtitle = paragraph.subtitleAnalytics ?: paragraph.subtitle,
            mobileParagraph = paragraph.mobileText,
            theme = paragraph.contentTheme
        )
    }

    private fun parseButtons(buttonSet: ZalbeBexButtonSet): ArticleField.Buttons? {
        return buttonSet.primaryButton?.zalbeBexButton?.toDomainItem()?.let { primaryButton ->
            ArticleField.Buttons(
                primaryButton = primaryButton,
                secondaryButton = buttonSet.secondaryButton?.zalbeBexButton?.let { button ->
                    SecondaryButton(
                        color = button.color,
                        title = button.title,
                        mobileLink = button.mobileLink ?: return@let null,
                        isExternalMobileLink = button.isExternalMobileLink,
                        theme = button.theme
                    )
                }
            )
        }
    }

    /**
     * Media items with none of the three known kinds set are skipped, so the collection may be
     * empty.
     */
    private fun parseMediaSet(mediaSet: ZalbeBexRichMediaSet): ArticleField.MediaCollection {
        return ArticleField.MediaCollection(mediaSet.media.mapNotNull {
            it.zalbeBexImage?.toImageWrapper()
                ?: it.zalbeBexYouTube?.toHeroImage()
                ?: it.zalbeBexSelnoRix?.toImageSet()
        })
    }

    /**
     * Any alignment other than RIGHT, including a missing one, is rendered left-aligned.
     */
    private fun parseQuote(quote: ZalbeBexQuote): ArticleField.Quote {
        return ArticleField.Quote(
            quote = quote.quote,
            author = quote.author,
            images = quote.imageSet?.imageVariants?.toImageList(),
            imageAlignment = if (quote.imageAlignment == QuoteImageAlignmentType.RIGHT) {
                Alignment.RIGHT
            } else {
                Alignment.LEFT
            }
        )
    }

    private fun parseTable(table: ZalbeBexTable): ArticleField.Table {
        return ArticleField.Table(table.mobileItems, table.isNumbered)
    }
}
