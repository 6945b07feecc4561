/*
 * Converts a persisted version-2 list line into the domain ListLine by delegating to each concrete
 * subtype's own toListLine conversion.
 */
package app.list.mapping

import app.listing.ListItem
import nl.ah.appie.listlogic.mylist.persistence.v2.IgnoredListLineV2
import nl.ah.appie.listlogic.mylist.persistence.v2.IngredientListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.ListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.ProductListLineDataV2
import nl.ah.appie.listlogic.mylist.persistence.v2.TextListLineDataV2
import nl.ah.appie.model.list.ListLine

internal fun ListLineDataV2.toListLine2(): ListLine<out ListItem>? {
    // Ignored lines and any subtype without its own branch both fall through to null, so callers
    // must handle a missing result.
    return when (this) {
        is IgnoredListLineV2 -> null
        is IngredientListLineDataV2 -> this.toListLine()
        is ProductListLineDataV2 -> this.toListLine()
        is TextListLineDataV2 -> this.toListLine()
        else -> null
    }
}
