/*
 * Turns a self-scan Item into a ProductItem.BelbetorProduct by deriving each display field
 * separately from the item's flags and its optional bonus, unit, deposit and price data. The rule
 * helpers such as hasPersonalFlag and isAktieOrBonus are called many times, and the private
 * hasPromoLabel extension gates both the header and several tags, so changing one of them shifts
 * several outputs at once. The only state kept between calls is the clientVersion string, which is
 * used only for the image request header.
 */
package app.belbetor.mapping

import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import formatting.PriceFormatter
import app.belbetor.rules.centsToEuros
import app.belbetor.rules.has35PercIcon
import app.belbetor.rules.hasPersonalFlag
import app.belbetor.rules.hasPriceFavFlag
import app.belbetor.rules.hasWasteDiscount
import app.belbetor.rules.isAktieOrBonus
import app.belbetor.rules.isPlainAktiePromotion
import app.belbetor.rules.isSpecialOffer
import app.belbetor.rules.isStandardPromotion
import app.popup.inject.BonusHeaderViewData
import app.popup.inject.PriceData
import app.popup.inject.ProductTagsViewData
import com.eldevex.albertheijn.R
import nl.ah.appie.component.quantity.PlusMinView
import nl.ah.appie.dto.belbetor.BonusInfo
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.UnitInfo
import nl.ah.appie.belbetor.popups.views.PopupItem.ProductItem
import nl.ah.appie.belbetor.popups.views.QuateVelState as ProductTag
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import java.math.BigDecimal

/**
 * Default mapper that derives the promo, price and count data of a self-scan item.
 */
@Suppress("TooManyFunctions")
class DefaultItemMapper(private val clientVersion: String) : ItemMapper() {

    /**
     * A missing quantity falls back to 1, and the barcode doubles as the title used for the crate
     * check below.
     */
    override fun mapItem(item: Item): ProductItem {
        val itemCount = item.quantity ?: DEFAULT_ITEM_COUNT
        val title = item.barcode

        // The header exists only when bonusInfo has a non-empty promo label and the item has the
        // personal flag or isAktieOrBonus holds; otherwise it is null. Inside the lambda
        // hasPromoLabel is already true, so the visibility flag equals hasPersonalFlag and the
        // activation flag reduces to isAktieOrBonus or isStandardPromotion.
        val quateVelHeaderViewData = item.bonusInfo?.takeIf { it.hasPromoLabel() }
            ?.takeIf { item.hasPersonalFlag() || item.isAktieOrBonus() }
            ?.let { bonusInfo ->
                BonusHeaderViewData(
                    imageUrl = bonusInfo.imageUrl?.let { url ->
                        GlideUrl(
                            url,
                            // Default request headers with the User-Agent replaced by the client version
                            LazyHeaders.Builder().setHeader("User-Agent", clientVersion).build()
                        )
                    },
                    title = bonusInfo.headerText,
                    subtitle = bonusInfo.subHeaderText?.firstOrNull(),
                    isQuateVelLabelVisible = item.hasPersonalFlag() && bonusInfo.hasPromoLabel(),
                    bonusLabelText = bonusInfo.promoLabel.takeUnless { it.isNullOrBlank() }?.let {
                        // A label of only spaces passes hasPromoLabel, which checks only for
                        // emptiness, but counts as blank here, so the discount2 resource text is
                        // shown instead.
                        RawString(it)
                    } ?: ResourceString(R.string.discount2),
                    isBonusLabelActivated = item.isAktieOrBonus() && bonusInfo.hasPromoLabel() ||
                        item.isStandardPromotion() // standard promotion also shows the hero icon
                )
            }

        val description = item.description
        val productLabel =
            when {
                // Branch order matters: a barcode containing CRATE wins even when description is
                // null, and a null barcode is treated as empty, so it never matches.
                title.orEmpty().contains("CRATE") -> ResourceString(
                    R.string.pos_product_crate_title,
                    listOf(description)
                )
                description != null -> RawString(description)
                else -> null
            }

        val unitInfo = item.unitInfo
        val productContentDescription =
            when {
                // The first true branch wins, so any item with a deposit gets no info text, even
                // if unitInfo or infos are present.
                item.deposit != null -> null
                unitInfo != null && unitInfo.type == UnitInfo.Type.KG -> {
                    ResourceString(
                        R.string.weigth_product_accesibility_content_description,
                        listOf(
                            unitInfo.quantity,
                            PriceFormatter.format(unitInfo.price.centsToEuros())
                        )
                    )
                }
                // compareTo is used rather than equals, so a quantity such as 1.00 still counts as
                // one and picks the singular form, while 2 or 0.5 pick the plural.
                unitInfo != null && unitInfo.type == UnitInfo.Type.PC -> {
                    val formattedUnitPrice = PriceFormatter.format(unitInfo.price.centsToEuros())
                    QuantityString(
                        // A quantity of exactly one selects the singular form,
                        // any other quantity is forced to the plural form
                        R.plurals.products_count_template, if (unitInfo.quantity.compareTo(BigDecimal.ONE) == 0) 1 else 999,
                        listOf(unitInfo.quantity, formattedUnitPrice)
                    )
                }
                else -> item.infos?.firstOrNull()?.let { RawString(it) }
            }

        // The tag list is built only when at least one of these four rules holds; otherwise it is
        // empty, so a price-favorite item that meets none of them gets no HiddenState tag. Tags
        // are appended in the order of the checks below, which fixes their order in the list.
        val productTags =
            if (item.has35PercIcon() ||
                item.hasPersonalFlag() ||
                item.hasWasteDiscount() ||
                item.isAktieOrBonus()
            ) {
                ProductTagsViewData(
                    buildList<ProductTag> {
                        // QuateVel is added whenever a waste discount is set, or for a personal
                        // item that has no promo label but has the 35% icon; the PlaceholderState
                        // check further down covers the remaining personal items without a promo
                        // label.
                        if ((item.hasPersonalFlag() && item.bonusInfo.hasPromoLabel().not() && item.has35PercIcon()) ||
                            item.wasteDiscount != null
                        ) {
                            add(ProductTag.QuateVel)
                        }

                        // Aktie section, skipped when a promo label is present
                        if (item.isAktieOrBonus() && item.bonusInfo.hasPromoLabel().not()) {
                            // isEnabled is false only for a standard promotion. Here and in the
                            // tags below, isActivated is false only for an item with the personal
                            // flag and no promo label.
                            add(
                                ProductTag.Bonus(
                                    text = ResourceString(R.string.aktie),
                                    isEnabled = item.isStandardPromotion().not(),
                                    isActivated = item.hasPersonalFlag().not() || item.bonusInfo.hasPromoLabel()
                                )
                            )
                        }

                        // 35% discount
                        if (item.has35PercIcon()) {
                            add(
                                ProductTag.Discount35Percent(
                                    isActivated = item.hasPersonalFlag().not() || item.bonusInfo.hasPromoLabel()
                                )
                            )
                        }

                        // Plain aktie promotion
                        if (item.isPlainAktiePromotion()) {
                            add(ProductTag.EmptyState)
                        }

                        // Waste discount
                        if (item.hasWasteDiscount()) {
                            // listOfNotNull passes an empty argument list to the resource when
                            // wasteDiscount is null.
                            add(
                                ProductTag.Discount(
                                    text = ResourceString(R.string.discount_crates2, listOfNotNull(item.wasteDiscount)),
                                    isActivated = item.hasPersonalFlag().not() || item.bonusInfo.hasPromoLabel()
                                )
                            )
                        }

                        // Personal flag without promo label, 35% icon or waste discount
                        if (item.hasPersonalFlag() && item.bonusInfo.hasPromoLabel().not() && item.has35PercIcon().not() &&
                            item.wasteDiscount == null
                        ) {
                            add(ProductTag.PlaceholderState)
                        }

                        // Price-favorite items
                        if (item.hasPriceFavFlag()) {
                            add(ProductTag.HiddenState)
                        }
                    }
                )
            } else {
                ProductTagsViewData(listOf())
            }

        // Exactly one of price and specialOfferText is non-null: a special offer shows the hint
        // instead of a price. A missing price is treated as 0 cents before conversion.
        val price =
            if (item.isSpecialOffer().not()) {
                (item.price ?: 0).centsToEuros()
                    .let { PriceData(PriceFormatter.format(it), PriceFormatter.toUiText(it)) }
            } else {
                null
            }
        val specialOfferText =
            if (item.isSpecialOffer()) {
                ResourceString(R.string.retail_product_special_offer)
            } else {
                null
            }
        val deliveryDepositPrice = item.deposit?.centsToEuros()
        val isPlusAllowed = item.plusAllowed
        // The plus/minus control uses the DEFAULT theme only when the item has neither the
        // personal flag nor isAktieOrBonus, so every item that can get a header is shown with
        // BONUS.
        val incrementEnabled = item.hasPersonalFlag().not() && item.isAktieOrBonus().not()
        val type = if (incrementEnabled) PlusMinView.Theme.DEFAULT else PlusMinView.Theme.BONUS

        // originalItem carries the unmapped source item along with the derived fields.
        return ProductItem.BelbetorProduct(
            barcode = title,
            bonusHeader = quateVelHeaderViewData,
            canIncreaseQuantity = isPlusAllowed,
            deposit = deliveryDepositPrice,
            info = productContentDescription,
            hint = specialOfferText,
            description = productLabel,
            quantity = itemCount,
            tags = productTags,
            priceData = price,
            plusMinTheme = type,
            originalItem = item
        )
    }

    private companion object {
        const val DEFAULT_ITEM_COUNT = 1

        /**
         * A null bonusInfo, a null promoLabel and an empty label all give false; a label of only
         * whitespace gives true.
         */
        fun BonusInfo?.hasPromoLabel(): Boolean = this?.promoLabel?.isNotEmpty() == true
    }
}
