/*
 * Turns nullable title/text pairs into FAQ view items, dropping incomplete pairs and giving every
 * item but the last a divider.
 */
package faq2

import app.label.text.RawString
import content.view.CmsViewData

fun List<Pair<String?, String?>>.pairsToItems(): List<CmsViewData> {
    // keep only pairs with both a title and a text
    val validItems: List<CmsViewData> = this
        .mapNotNull { pair ->
            val title = pair.first
            val text = pair.second

            if (title.isNullOrEmpty() || text.isNullOrEmpty()) {
                null
            } else {
                CmsViewData(RawString(title), RawString(text), showDivider = true)
            }
        }

    // set 'showDivider' flag
    val validItemsWithLine: List<CmsViewData> = validItems
        .mapIndexed { index, itemPair ->
            val isLast = validItems.lastIndex == index
            // For example, three valid pairs give dividers on the first two only; a single valid
            // pair gets none, and no valid pairs yield an empty list.
            if (!isLast) {
                itemPair
            } else {
                CmsViewData(itemPair.title, itemPair.text, showDivider = false)
            }
        }

    return validItemsWithLine
}
