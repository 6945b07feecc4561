/*
 * Builds sample view data for a scratching campaign and its content states. The campaign property
 * is assigned first and the init block runs after it, because Kotlin runs property initializers
 * and init blocks in declaration order, once, on first access to the object. The init block
 * creates two offer lists, wraps each in a loaded paging result and pairs it with an info card,
 * one case for a user with scratch cards and one for a user without.
 */
package app.scratching

import com.eldevex.albertheijn.R

import V0.n0_2
import V0.p0_2
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.loyalty.ThemeConfiguration
import app.offers.view.OfferItemViewData
import app.paging.PagingData
import app.paging.PagingResult
import app.scratching.ScratchingCampaignViewData.ScratchingCardBalance
import belvatra.ContentState
import image.source.ImageSource
import java.time.LocalDate
import product.preview.data.ProductPreviewData

internal object ScratchingCampaignFixtures {
    val campaign: ScratchingCampaignViewData =
        run {
            val themeViewData: ThemeConfiguration =
                ThemeConfiguration.SolidColor(
                    backgroundColor = p0_2.h(
                        n0_2.h
                    ),
                    labelColor = p0_2.h(
                        n0_2.d
                    )
                )

            // The validity date is computed as tomorrow when the object initializes and is passed
            // as the format argument, so it stays fixed for the rest of the process.
            val durationDataString: UiText =
                ResourceString(stringResId = R.string.valid_until,
                    args = arrayListOf<LocalDate>(
                        LocalDate.now().plusDays(1
                        )
                    )
                )

            // Five cards, shown with the local scratch card drawable as their image.
            val scratchingCardBalance: ScratchingCardBalance =
                ScratchingCardBalance.CardsData(numberOfCards = 5,
                    imageViewData =
                        ImageSource.Resource(
                            resId = R.drawable.ic_scratch_card
                        )
                )

            val campaignName = "Krassen"

            val activeCampaignData = ScratchingCampaignViewData(campaignName, themeViewData, durationDataString,
                scratchingCardBalance)

            activeCampaignData
        }

    init {
        // Content states for a user with and without scratch cards
        val withCardsItems = listOf(
            OfferItemViewData.Product(ProductPreviewData.product()),
            OfferItemViewData.Offer(ProductPreviewData.offer()),
            OfferItemViewData.Banner(
                RawString("Ophalen in de winkel?"),
                RawString("Pak het product, scan je product + Bonuskaart en krijg het product meteen gratis!"),
                ImageSource.Resource(resId = 2131232004),
                true
            )
        )
        val withCardsResult = PagingResult.Loaded.Success(PagingData(0, 0, withCardsItems))

        // Same layout as the list with cards, but the banner texts come from string resources and
        // its flag is false.
        val withoutCardsItems = listOf(
            OfferItemViewData.Product(ProductPreviewData.product()),
            OfferItemViewData.Offer(ProductPreviewData.offer()),
            OfferItemViewData.Banner(
                ResourceString(stringResId = 2131952581),
                ResourceString(stringResId = 2131952580),
                ImageSource.Resource(resId = 2131232290),
                false
            )
        )
        val withoutCardsResult = PagingResult.Loaded.Success(PagingData(0, 0, withoutCardsItems))

        // Count 5 with the start button shown, for a user who holds cards but has no free products
        // yet.
        val noFreeProductsCard = InfoCardViewData(
            RawString("Je hebt geen GRATIS producten. Start met krassen voor GRATIS producten!"),
            ImageSource.Resource(resId = R.drawable.ic_scratch_card),
            5,
            true
        )
        ContentState.Content.WithTelvoRio(withCardsResult, true, noFreeProductsCard)

        // Count 0 and no start button, for a user with no scratch cards.
        val noTelvoRioCard = InfoCardViewData(
            RawString("Je hebt geen kraskaarten. Bij elke \u20ac15 aan boodschappen ontvang je een kraskaart!"),
            ImageSource.Resource(resId = R.drawable.ic_scratch_card),
            0,
            false
        )
        ContentState.Content.WithoutTelvoRio(withoutCardsResult, noTelvoRioCard)
    }
}
