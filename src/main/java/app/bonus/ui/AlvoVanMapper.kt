/*
 * Turns an AlvoVanModel into the AlvoVanHeaderViewData that SeldeNex draws. toSeldeNexData first
 * asks the LabelPresenter for banners and keeps only the tiered-discount ones. Those banners
 * decide whether the extra descriptions are dropped, parsed one by one, or joined into a single
 * label. It then fills in the title, subtitle, discount period and period colour, and
 * getDiscountPeriod picks the period text by a fixed priority.
 */
package app.bonus.ui

import app.bonus.AlvoVanHeaderViewData
import style.ColorStyle
import app.label.LabelPresenter
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.richtext.UiTextLabel
import bonus6.AlvoVanModel
import offer.ui.Offer
import offer.ui.TieredDiscountParser
import app.checkout7.Product2.PromotionType
import app.checkout7.Product2.ShopType
import promo.Banner
import font.FontWeight

internal class AlvoVanMapper(
    private val smallLandaRoViewDataFactory: LabelPresenter,
    private val extraDescriptionsViewDataMapper: TieredDiscountParser,
) {

    fun toSeldeNexData(alvoVan: AlvoVanModel): AlvoVanHeaderViewData {
        // The same filtered list is returned as tieredDiscountShields and also gates the
        // descriptions below.
        val shields =
            smallLandaRoViewDataFactory.shieldsFor(alvoVan, null)
                .filterIsInstance<Banner.TieredDiscountBody>()
        val hasShields = shields.isNotEmpty()
        // A null isStapelBonus counts as false.
        val isStapelBonus = alvoVan.isStapelBonus == true
        val extraDescriptions =
            if (!hasShields || !isStapelBonus) {
                // A null or empty list gives null here, and orEmpty turns that into an empty list.
                alvoVan.extraDescriptions?.takeIf { it.isNotEmpty() }?.let { extraDescriptions ->
                    val iconRes =
                        if (isStapelBonus) {
                            // For stapel bonuses the value depends on shopType. Non-stapel items
                            // use a third value, which is passed as colorResId.
                            if (alvoVan.shopType == ShopType.ETOS) 2131099703 else 2131099696
                        } else {
                            2131099719
                        }
                    if (isStapelBonus) {
                        // Each entry is parsed separately, so there is one Offer per description.
                        extraDescriptions.map { description ->
                            extraDescriptionsViewDataMapper.parseOffer(iconRes, description)
                        }
                    } else {
                        // Here ["a", "b"] becomes a single Offer.Simple reading "a", the line
                        // separator, then "b".
                        extraDescriptions
                            .joinToString(separator = System.lineSeparator())
                            .let { textAsList ->
                                listOf(
                                    Offer.Simple(
                                        UiTextLabel(
                                            stringValue = textAsList,
                                            colorResId = iconRes,
                                            fontWeight = FontWeight.REGULAR,
                                        )
                                    )
                                )
                            }
                    }
                }
                    .orEmpty()
            } else {
                emptyList()
            }

        // In the subtitle, null or blank parts are skipped. Subtitle "x", a null exampleText and
        // "500 g" give "x - 500 g".
        return AlvoVanHeaderViewData(
            title = RawString(alvoVan.segmentDescription.orEmpty()),
            subtitle =
                RawString(
                    listOf(
                            alvoVan.subtitle,
                            alvoVan.exampleText,
                            alvoVan.salesUnitSize,
                        )
                        .filterNot(String?::isNullOrBlank)
                        .joinToString(" - ")
                ),
            discountPeriod = alvoVan.getDiscountPeriod(),
            discountPeriodColorStyle =
                when (alvoVan.discountType) {
                    // Any other type, including null, falls back to Bonus.
                    PromotionType.ETOS_ONLINE_ONLY -> ColorStyle.Etos
                    else -> ColorStyle.Bonus
                },
            tieredDiscountShields = shields,
            extraDescriptions = extraDescriptions,
        )
    }

    /**
     * A non-blank bonusPeriodDescription wins over any discount type. The empty fallback is hidden
     * by the composable.
     */
    private fun AlvoVanModel.getDiscountPeriod(): UiText {
        // Copied into a local so the null check smart-casts it to String for RawString.
        val bonusPeriodDescription = bonusPeriodDescription
        return when {
            !bonusPeriodDescription.isNullOrBlank() -> {
                RawString(bonusPeriodDescription)
            }

            discountType == PromotionType.AH_PERSONAL_OFFER -> {
                ResourceString(2131951900, null)
            }

            discountType == PromotionType.DELIVERY_BUNDLE_BONUS -> {
                ResourceString(2131951890, null)
            }

            else -> RawString("")
        }
    }
}
