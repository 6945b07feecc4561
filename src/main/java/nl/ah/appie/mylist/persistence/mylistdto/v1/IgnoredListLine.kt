package nl.ah.appie.mylist.persistence.mylistdto.v1

import androidx.annotation.Keep
import app.listing.ListItem as LineItem
import nl.ah.appie.listlogic.mylist.persistence.v1.ListLineDataV1
import nl.ah.appie.model.list.ListLine

/**
 * List line data that is ignored: it converts to no [ListLine].
 */
@Keep
class IgnoredListLine : ListLineDataV1() {
    /**
     * Returning null means this stored line produces no list line when converted.
     */
    override fun toListLine(): ListLine<out LineItem>? = null
}
