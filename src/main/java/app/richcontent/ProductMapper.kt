/*
 * Holds three unrelated functions chosen by mode, each ignoring its second argument: mode 0 wraps
 * an Int position in an ItemRelativePosition, mode 1 maps a LoyaltyProgramQuery.Data response to
 * CampaignDetails, and any other mode returns its Int argument unchanged. The loyalty mapping
 * builds the periods, status, optional content sections and product list one by one and then
 * assembles them; a section absent from the response stays null instead of failing. Each branch
 * casts p1 without checking, so callers must pass the type their mode expects.
 */
package app.richcontent

import app.graphql3.LoyaltyProgramQuery
import app.model4.LoyaltyProgramState as LoyaltyProgramStatus
import app.image.DateRangeModel
import app.imagesize.toProductImages
import logging.Logger
import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyProgramAboutContentModel
import app.loyalty.LoyaltyProgramBannerContentModel
import app.loyalty.LoyaltyProgramContent
import app.loyalty.LoyaltyProgramFaqModel
import app.loyalty.LoyaltyProgramFaqQuestionModel
import app.loyalty.LoyaltyProgramHeroBannerContentModel
import app.loyalty.LoyaltyProgramImageSetModel
import app.loyalty.LoyaltyProgramLinksContentModel
import app.loyalty.LoyaltyProgramProduct
import app.loyalty.LoyaltyProgramStampContentModel
import app.stamps.mapper.toDorviRelType
import app.stamps.mapper.toLinkModel
import app.stamps.mapper.toStampItems
import app.swipe.ItemRelativePosition

/**
 * The mode is fixed at construction, so one instance always runs the same branch.
 */
class ProductMapper(@JvmField val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                // A null or non-Int p1 makes this cast throw.
                val position = p1 as Int
                return ItemRelativePosition(position, null)
            }
            1 -> {
                val data = p1 as LoyaltyProgramQuery.Data
                val loyaltyProgram = data.loyaltyProgram
                // A response without a loyalty program maps to null rather than to an empty
                // campaign.
                return loyaltyProgram?.let { program ->
                    val status = program.type.toDorviRelType()
                    // A missing saving period at either nesting level gives a null range; start
                    // and end are passed through unchanged.
                    val savingPeriod =
                        program.savingPeriod?.loyaltyPeriod?.let { loyaltyPeriod ->
                            DateRangeModel(
                                loyaltyPeriod.start,
                                loyaltyPeriod.end,
                            )
                        }
                    // Built the same way as the saving period, from the redeem period.
                    val redeemPeriod =
                        program.redeemPeriod?.loyaltyPeriod?.let { loyaltyPeriod ->
                            DateRangeModel(
                                loyaltyPeriod.start,
                                loyaltyPeriod.end,
                            )
                        }
                    // As a when expression over the status enum it must stay exhaustive, so any
                    // new status constant needs its own branch here.
                    val programStatus =
                        when (program.status) {
                            LoyaltyProgramStatus.FUTURE -> CampaignDetails.CampaignKind.Future
                            LoyaltyProgramStatus.ACTIVE -> CampaignDetails.CampaignKind.Active
                            // Being redeemable during the active period is not a separate kind: it
                            // shows as Active, just like ACTIVE.
                            LoyaltyProgramStatus.ACTIVE_AND_REDEEMABLE -> CampaignDetails.CampaignKind.Active
                            LoyaltyProgramStatus.FINISHED_AND_REDEEMABLE -> CampaignDetails.CampaignKind.FinishedAndRedeemable
                            LoyaltyProgramStatus.FINISHED_AND_FUTURE_REDEEMABLE -> CampaignDetails.CampaignKind.FinishedAndFutureRedeemable
                            LoyaltyProgramStatus.FINISHED -> CampaignDetails.CampaignKind.Finished
                            // Both unknown constants end up as the same Unknown kind.
                            LoyaltyProgramStatus.UNKNOWN__ -> CampaignDetails.CampaignKind.Unknown
                            LoyaltyProgramStatus.UNKNOWN -> CampaignDetails.CampaignKind.Unknown
                        }
                    // Without content the whole content model is null; inside it, each section is
                    // nullable on its own.
                    val loyaltyProgramContent =
                        program.content?.let { loyaltyProgramContent: LoyaltyProgramQuery.Content ->
                            val loyaltyProgramThemeConfiguration = loyaltyProgramContent.themeConfiguration?.contentThemeConfigurationFragment?.toProductImages()
                            val aboutModel =
                                loyaltyProgramContent.about?.let { about ->
                                    LoyaltyProgramAboutContentModel(body = about.body)
                                }
                            // Filled and empty stamp images are converted the same way but kept
                            // apart, along with how many stamps fill one card.
                            val loyaltyProgramStampContentModel =
                                loyaltyProgramContent.stamps?.let { loyaltyProgramStampContent ->
                                    val stampItemImages =
                                        toStampItems(ArrayList(loyaltyProgramStampContent.stampImage.map { it.imageFragment }))
                                    val emptyStampItemImages =
                                        toStampItems(ArrayList(loyaltyProgramStampContent.emptyImage.map { it.imageFragment }))
                                    LoyaltyProgramStampContentModel(
                                        stampsPerCard = loyaltyProgramStampContent.stampsPerCard,
                                        stampImage = stampItemImages,
                                        emptyImage = emptyStampItemImages,
                                    )
                                }
                            // The banner's own call to action is optional and becomes a null link
                            // when absent.
                            val bannerModel =
                                loyaltyProgramContent.banner?.let { loyaltyProgramBannerContent ->
                                    LoyaltyProgramBannerContentModel(
                                        title = loyaltyProgramBannerContent.title,
                                        body = loyaltyProgramBannerContent.body,
                                        themeConfiguration =
                                            loyaltyProgramBannerContent.themeConfiguration?.contentThemeConfigurationFragment?.toProductImages(),
                                        image = toStampItems(ArrayList(loyaltyProgramBannerContent.image.map { it.imageFragment })),
                                        cta = loyaltyProgramBannerContent.cta?.ctaContent?.let(::toLinkModel),
                                    )
                                }
                            // Built like the banner but with only a title, theme and images: no
                            // body and no call to action.
                            val heroBannerModel =
                                loyaltyProgramContent.heroBanner?.let { loyaltyProgramBannerContent ->
                                    LoyaltyProgramHeroBannerContentModel(
                                        title = loyaltyProgramBannerContent.title,
                                        themeConfiguration =
                                            loyaltyProgramBannerContent.themeConfiguration?.contentThemeConfigurationFragment?.toProductImages(),
                                        image = toStampItems(ArrayList(loyaltyProgramBannerContent.image.map { it.imageFragment })),
                                    )
                                }
                            // Each field takes the link of the same name: details takes details and
                            // termsAndConditions takes termsAndConditions.
                            val linksContent =
                                loyaltyProgramContent.links?.let { loyaltyProgramContentLinks ->
                                    LoyaltyProgramLinksContentModel(
                                        details = loyaltyProgramContentLinks.details,
                                        termsAndConditions = loyaltyProgramContentLinks.termsAndConditions,
                                    )
                                }
                            // This program-level call to action is separate from the banner's.
                            val cta = loyaltyProgramContent.cta?.ctaContent?.let(::toLinkModel)
                            // Questions with a null or blank title or text are dropped; the link
                            // is optional. For example, questions ("A", "B") and (" ", "C") keep
                            // only the first. The FAQ model is still built when every question is
                            // dropped, with an empty list and the other fields copied as they are.
                            val faqModel =
                                loyaltyProgramContent.faq?.let { faq ->
                                    faq.questions
                                        .mapNotNull { question ->
                                            val title = question.title.takeUnless { it.isNullOrBlank() }
                                            // takeUnless turns a blank text such as " " into null,
                                            // so it fails the check below like a missing one.
                                            val description = question.text.takeUnless { it.isNullOrBlank() }
                                            if (title != null && description != null) {
                                                LoyaltyProgramFaqQuestionModel(
                                                    title,
                                                    description,
                                                    question.link,
                                                )
                                            } else {
                                                // Returning null here removes the question, since
                                                // mapNotNull discards it.
                                                null
                                            }
                                        }.let { questions ->
                                            LoyaltyProgramFaqModel(
                                                hasMoreQuestions = faq.hasMoreQuestions,
                                                searchTerm = faq.searchTerm,
                                                questions = questions,
                                                seeMoreLink = faq.seeMoreLink,
                                            )
                                        }
                                }

                            // The easter egg value is passed straight through as easterEggUrl.
                            LoyaltyProgramContent(
                                title = loyaltyProgramContent.title,
                                themeConfiguration = loyaltyProgramThemeConfiguration,
                                about = aboutModel,
                                stamps = loyaltyProgramStampContentModel,
                                banner = bannerModel,
                                heroBanner = heroBannerModel,
                                links = linksContent,
                                cta = cta,
                                faq = faqModel,
                                easterEggUrl = loyaltyProgramContent.easterEgg,
                            )
                        }
                    // Without a product list the result is null; otherwise products lacking a
                    // title or images are skipped and the rest keep their order.
                    val productDetails =
                        program.products?.let { products ->
                            products.mapNotNull { product ->
                                // The largest image of each angle of the pack; without a pack, the product's images.
                                val loyaltyProgramProductImages =
                                    product.product.imagePack
                                        ?.mapNotNull { pack -> (pack.large?.productImage ?: pack.medium?.productImage ?: pack.small?.productImage) }
                                        ?.map { LoyaltyProgramImageSetModel(height = it.height, width = it.width, url = it.url) }
                                        ?: product.product.images.map { LoyaltyProgramImageSetModel(height = it.imageFragment.height, width = it.imageFragment.width, url = it.imageFragment.url) }
                                // A pack that is present but empty, or with no size in any entry,
                                // gives an empty list with no fallback to the images below, so the
                                // product is skipped.
                                val title = product.product.title
                                // A product is kept only with a non-empty title and at least one
                                // image.
                                if (!title.isNullOrEmpty() && loyaltyProgramProductImages.isNotEmpty()) {
                                    // Variant labels keep the order of the variants.
                                    val variantsLabels = product.product.variants.map { it.label }
                                    // The program's base price takes precedence over the product's own
                                    // price. The discounted price has no such fallback.
                                    val price = product.overrides?.basePrice?.moneyFragment?.amount ?: product.product.price?.now?.moneyFragment?.amount
                                    // With no override the discounted price is null, even when a
                                    // base price exists.
                                    val discountedPrice = product.overrides?.discountedPrice?.moneyFragment?.amount
                                    // Highlights are copied into a mutable list; a null list stays
                                    // null.
                                    LoyaltyProgramProduct(
                                        id = product.product.id,
                                        title = title,
                                        summary = product.product.summary,
                                        highlights = product.product.highlights?.toMutableList(),
                                        availabilityLabel = product.product.availabilityLabel,
                                        additionalInformation = product.product.additionalInformation,
                                        images = loyaltyProgramProductImages,
                                        brand = product.product.brand,
                                        category = product.product.category,
                                        productVariantLabels = variantsLabels,
                                        price = price,
                                        discountedPrice = discountedPrice,
                                        pointsToRedeem = product.points,
                                    )
                                } else {
                                    // A skipped product is only logged, and mapping continues with
                                    // the next product.
                                    Logger.log("Product information is incomplete, skipping")
                                    null
                                }
                            }
                        }
                    CampaignDetails(
                        id = program.id,
                        title = program.name,
                        type = status,
                        savingPeriod = savingPeriod,
                        redeemPeriod = redeemPeriod,
                        status = programStatus,
                        content = loyaltyProgramContent,
                        products = productDetails,
                    )
                }
            }
            else -> {
                // Any mode other than 0 or 1 lands here; for example, mode 2 with p1 = 5 returns
                // 5.
                val index = p1 as Int
                return index
            }
        }
    }
}
