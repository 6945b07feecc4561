/*
 * Converts loyalty campaign models into view data. It builds the about section with its FAQ,
 * product image lists, product summaries, the call-to-action button and stamp card progress.
 * Missing optional fields become null, empty strings or zero instead of failing. toSummaryModel
 * uses toTagList for product images, while the other mappers stand alone.
 */
package velsario.campaign

import com.eldevex.albertheijn.R

import app.loyalty.CampaignDetails
import app.loyalty.LoyaltyProgramImageSetModel
import app.loyalty.LoyaltyProgramProduct
import app.loyalty.LoyaltyProgramWithBalanceModel.BalanceState
import app.loyalty.toThemeConfiguration
import app.label.text.RawString
import app.label.text.ResourceString
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.stamps4.FenvoTiaViewData
import app.stamps4.StampsState
import app.ui.components.CampaignInfo
import faq.FaqQuestion
import image.source.ImageSource

/**
 * Maps [CampaignDetails] to [CampaignViewData.AboutViewData].
 */
internal fun CampaignDetails.toItemModel(): CampaignViewData.AboutViewData {
    return CampaignViewData.AboutViewData(
        aboutBannerText = content?.heroBanner?.title,
        aboutBannerImageUrl = content?.heroBanner?.image?.firstOrNull()?.url,
        aboutBannerTheme = content?.heroBanner?.themeConfiguration?.toThemeConfiguration(),
        aboutRichText = content?.about?.body,
        savingCampaignDetailsUrl = content?.links?.details,
        termsAndConditionsUrl = content?.links?.termsAndConditions,
        faqViewData = content?.faq?.takeIf { it.questions.isNotEmpty() }?.let { faq ->
            CampaignViewData.CampaignFaqViewData(
                seeMoreLink = faq.seeMoreLink,
                questions = faq.questions.map {
                    FaqQuestion(
                        title = it.title,
                        text = it.text,
                    )
                },
                showMoreOption = faq.hasMoreQuestions
            )
        }
    )
}

/**
 * Maps [LoyaltyProgramImageSetModel] to [ImageSource].
 */
internal fun List<LoyaltyProgramImageSetModel>.toTagList(): ImageSource.Urls {
    return ImageSource.Urls(
        images = map {
            ImageSource.Url(
                url = it.url,
                width = it.width ?: 0,
                height = it.height ?: 0,
            )
        },
        usePlaceholderImage = true
    )
}

/**
 * Maps [LoyaltyProgramProduct] to [FenvoTiaViewData.CampaignProductViewData].
 */
internal fun LoyaltyProgramProduct.toSummaryModel(): FenvoTiaViewData.CampaignProductViewData {
    return FenvoTiaViewData.CampaignProductViewData(
        id = id,
        title = title ?: "",
        imageViewData = images.toTagList(),
        pointsToRedeem = pointsToRedeem,
        originalViewData = this.price?.let { PriceOriginalViewData(it.toBigDecimal()) },
        priceViewData = PriceDisplay((discountedPrice ?: 0.0).toString().toBigDecimal(), size = PriceDisplay.Size.SMALL),
        brand = brand,
        availabilityStatus = RawString(availabilityLabel ?: "")
    )
}

/**
 * Maps [CampaignDetails] to [CampaignInfo.Idle] for call to action button.
 */
internal fun CampaignDetails.toLinkModel(): CampaignInfo.Idle? {
    // Returns null, so no button is shown, when there is no CTA text or it is empty.
    return content?.cta?.text?.takeIf { it.isNotEmpty() }?.let {
        CampaignInfo.Idle(RawString(it))
    }
}

/**
 * Maps a balance state to stamp progress; only Available carries counts.
 */
internal fun BalanceState.toProgressState(stampsPerCard: Int): StampsState {
    return when (this) {
        is BalanceState.Loading -> StampsState.Loading(stampsPerCard)
        is BalanceState.Unavailable -> StampsState.Error
        is BalanceState.Available -> {
            val totalStamps = this.model.balance

            // If a card is filled with stamps, the next card starts being collected.
            val filledBookletsCount = if (stampsPerCard != 0) totalStamps / stampsPerCard else 0
            val collectedStamps = if (stampsPerCard != 0) totalStamps % stampsPerCard else 0

            StampsState.Available(
                stampsTitleLabel = ResourceString(R.string.campaign_stamp_collecting_title),
                fullBookletsLabel = ResourceString(if (filledBookletsCount == 1) R.string.campaign_stamp_collecting_voucher_one else R.string.campaign_stamp_collecting_voucher_more),
                fullBookletsCount = filledBookletsCount,
                stampsOnCurrentCard = collectedStamps,
                stampsPerCard = stampsPerCard,
                numberOfColumn = if (stampsPerCard % 5 == 0) 5 else 4
            )
        }
    }
}
