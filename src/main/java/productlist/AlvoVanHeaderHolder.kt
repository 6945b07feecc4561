package productlist

import app.bonus.screen.ProductListItem
import app.bonus.ui.AlvoVanMapper
import app.label.text.RawString
import bonus6.AlvoVanModel
import conditions.ConditionsLabelModel

/**
 * Holds the mapper for bonus group headers and maps a bonus group's header and terms link to list
 * items.
 */
internal class AlvoVanHeaderHolder(
    val alvoVanHeaderViewDataMapper: AlvoVanMapper,
) {
    fun toHeaderItem(alvoVan: AlvoVanModel): ProductListItem =
        ProductListItem.HeaderListItemViewData(alvoVanHeaderViewDataMapper.toSeldeNexData(alvoVan))

    fun toConditionsItem(conditions: ConditionsLabelModel): ProductListItem =
        ProductListItem.BonusTermsFooterListItemViewData(RawString(conditions.conditionsLinkLabel))
}
