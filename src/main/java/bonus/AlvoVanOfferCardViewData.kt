/*
 * Holds the display parts of one offer card built from an AlvoVanModel: image URLs, example
 * prices, title, description, banner, labels, chevron, highlight border color, activation button
 * and availability text. It implements DiscountEvent directly, not the sealed AlvoVanCardViewData,
 * so it stays outside that sealed hierarchy.
 */
package bonus

import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.ui.discount.ButtonState
import bonus6.AlvoVanModel
import image.source.ImageSource
import promo.Banner
import style.ColorStyle
import app.bonus.card.DiscountEvent
import app.bonus.card.ExampleDescriptionViewData as ExampleDescription

/**
 * Every display part except images is nullable. originalAlvoVan and listName override
 * DiscountEvent members, keeping the source model and list name alongside the display fields.
 */
data class AlvoVanOfferCardViewData(
    val images: ImageSource.Urls,
    val examplePrice: PriceDisplay?,
    val examplePriceOriginal: PriceOriginalViewData?,
    val title: TitleViewData?,
    val exampleDescription: ExampleDescription?,
    val landaRoViewData: Banner?,
    val bonusLabelViewData: BonusLabelViewData?,
    val chevronViewData: ChevronIconViewData?,
    val highlightBorderColorStyle: ColorStyle?,
    val activationButtonViewData: ButtonState?,
    val availabilityLabel: UiText?,
    override val originalAlvoVan: AlvoVanModel,
    override val listName: String
): DiscountEvent
