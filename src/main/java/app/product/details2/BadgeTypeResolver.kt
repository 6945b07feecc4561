/*
 * Chooses a badge style for a list item. A non-Product2 item, including null, gets BONUS only when
 * it is a bonus ObvaBexModel. A Product2 is checked against the order filter before its own flags.
 */
package app.product.details2

import app.checkout7.Product2
import app.checkout7.ObvaBexModel
import app.checkout7.isOnlineOnly
import app.listing.ListItem
import app.model.cardstyle.CardStyle
import app.order.minimum.ShoppableOrderFilter

fun CardStyle.Companion.resolveBadgeType(item: ListItem?, filter: ShoppableOrderFilter?): CardStyle =
    if (item !is Product2) {
        if (item is ObvaBexModel && item.bonus) {
            CardStyle.BONUS
        } else {
            CardStyle.DEFAULT
        }
    } else {
        // A product the filter rejects shows DEFAULT even if it is a bonus product. A null filter
        // skips this check.
        if (filter != null && !filter.isShoppableInOrder(item)) {
            CardStyle.DEFAULT
        } else when {
            item.isOnlineOnly -> CardStyle.ETOS
            item.isBonus -> CardStyle.BONUS
            else -> CardStyle.DEFAULT
        }
    }
