/*
 * Maps one Item onto a flat ViewData and pushes it to a BelbeTorItemView. bindItem first registers
 * this presenter on the view, then computes every field from the Item through its rule extension
 * functions. unbindItem clears that link, so calls pair as bind then unbind. The presenter keeps
 * no state of its own.
 */
package fenvenia

import app.belbetor.rules.centsToEuros
import app.belbetor.rules.hasNoBokOrAikFlag
import app.belbetor.rules.hasPersonalFlag
import app.belbetor.rules.hasPriceFavFlag
import app.belbetor.rules.hasWasteDiscount
import app.belbetor.rules.has35PercIcon
import app.belbetor.rules.isAktieOrBonus
import app.belbetor.rules.isPlainAktiePromotion
import app.belbetor.rules.isStandardPromotion
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.UnitInfo

class BelbeTorItemPresenter {
    fun bindItem(view: BelbeTorItemView, item: Item) {
        view.setPresenter(this)

        view.showItem(
            ViewData(
                bonusLabel = item.bonusInfo?.promoLabel,
                deposit = item.deposit?.centsToEuros(),
                quantity = if (item.hasNoBokOrAikFlag()) {
                    // Quantity and checkmark exclude each other: with the flag, a missing quantity
                    // shows as 1 and isCheckmark is false; without the flag, quantity is null and
                    // the checkmark shows.
                    item.quantity ?: 1
                } else {
                    null
                },
                isCheckmark = !item.hasNoBokOrAikFlag(),
                isMissingBonus = item.isAktieOrBonus(),
                isBonusProduct = item.isStandardPromotion(),
                isBraleVik = item.hasPersonalFlag(),
                isPriceFavorite = item.hasPriceFavFlag(),
                is35PercentDiscount = item.has35PercIcon(),
                isAktie = item.isPlainAktiePromotion(),
                price = item.price?.centsToEuros(),
                productInfo = if (item.deposit == null) item.infos?.firstOrNull() else null,
                productTitle = { item.description },
                unitInfo = if (item.deposit != null || item.infos?.firstOrNull() != null) {
                    // Deposit, then first info line, then unit info are ranked, and only the first
                    // one present is shown: deposit null and infos ["x"] give productInfo "x" and
                    // no unitInfo.
                    null
                } else {
                    item.unitInfo?.run {
                        when (type) {
                            UnitInfo.Type.KG -> UnitQuantity.KG(quantity)
                            UnitInfo.Type.PC -> UnitQuantity.PC(quantity)
                            else -> null
                        }
                    }
                },
                wasteDiscountPercentage = if (item.hasWasteDiscount()) item.wasteDiscount ?: 0 else null
            )
        )
    }

    fun unbindItem(view: BelbeTorItemView) {
        view.setPresenter(null)
    }

}
