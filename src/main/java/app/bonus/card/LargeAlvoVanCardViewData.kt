/*
 * Holds all the data that one large card renders, together with the model and list name it was
 * built from.
 */
package app.bonus.card

import app.label.text.UiText
import app.model.basket.BonusLabelViewData
import app.model.basket.ChevronIconViewData
import app.model.basket.ShopLogoViewData
import app.model.basket.TitleViewData
import app.pricing2.PriceComponentViewData
import bonus6.AlvoVanModel
import image.source.ImageSource
import promo.Banner

/**
 * It differs from the small card in two ways: it has at most one optional banner rather than a
 * list of shields, and its chevron is non-nullable, so every large card has one.
 */
data class LargeAlvoVanCardViewData(
    val images: ImageSource.Urls,
    val examplePriceComponentViewData: PriceComponentViewData?,
    val titleViewData: TitleViewData?,
    val landaRoViewData: Banner?,
    val shopLogoViewData: ShopLogoViewData?,
    val exampleDescription: ExampleDescriptionViewData?,
    val bonusLabelViewData: BonusLabelViewData?,
    val chevronViewData: ChevronIconViewData,
    val availabilityLabel: UiText?,
    override val originalAlvoVan: AlvoVanModel,
    override val listName: String,
) : DiscountEvent
