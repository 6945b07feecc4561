package items

import itemtypes.isBonus
import nl.ah.appie.dto.velvetia.Item

/** Questions about a scanned handscanner item. */
object ItemUtils {
    fun hasBonus(item: Item): Boolean = item.isBonus()
}
