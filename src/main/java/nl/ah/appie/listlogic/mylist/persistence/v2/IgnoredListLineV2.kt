/*
 * Stands for a persisted line that is skipped, so converting it yields no ListLine.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import nl.ah.appie.model.list.ListLine
import app.listing.ListItem as Shoppable
@Keep class IgnoredListLineV2 : ListLineDataV2 {
    fun toListLine(): ListLine<out Shoppable>? {
        return null
    }
}
