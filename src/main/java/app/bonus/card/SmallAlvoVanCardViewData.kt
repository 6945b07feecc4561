/*
 * Holds all the data that one small card renders, together with the model and list name it was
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
 * It differs from the large card in two ways: it has a list of banners, which may be empty, rather
 * than one optional banner, and its chevron is nullable, so a small card can have none.
 */
data class SmallAlvoVanCardViewData(
    val images: ImageSource.Urls,
    val examplePriceComponentViewData: PriceComponentViewData?,
    val titleViewData: TitleViewData?,
    val bonusShields: List<Banner>,
    val shopLogoViewData: ShopLogoViewData?,
    val exampleDescription: ExampleDescriptionViewData?,
    val bonusLabelViewData: BonusLabelViewData?,
    val chevronViewData: ChevronIconViewData?,
    val availabilityLabel: UiText?,
    override val originalAlvoVan: AlvoVanModel,
    override val listName: String,
) : DiscountEvent
