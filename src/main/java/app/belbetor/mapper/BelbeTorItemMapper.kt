/*
 * Builds the optional extra line for an item card. A deposit takes priority and is converted from
 * cents to euros. Otherwise the first info text is used, lowercased with Locale.ROOT. Failing
 * both, the result is null.
 */
package app.belbetor.mapper

import app.label.text.RawString
import java.util.Locale
import app.belbetor.rules.centsToEuros
import nl.ah.appie.dto.belbetor.Item
import belbetor.viewdata.DepositViewData
import belbetor.viewdata.BelbetorItemCardViewData

internal fun toItemViewData(item: Item): BelbetorItemCardViewData.ExtraInfo? {
    return when {
        item.deposit != null ->
            BelbetorItemCardViewData.DepositExtraInfo(viewData = DepositViewData(amount = item.deposit.centsToEuros()))
        // A present but empty infos list also ends in null, through firstOrNull.
        item.infos != null ->
            item.infos?.firstOrNull()?.let {
                BelbetorItemCardViewData.ProductExtraInfo(viewData = RawString(it.lowercase(Locale.ROOT)))
            }
        else -> null
    }
}
