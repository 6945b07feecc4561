package zelfscanlist

import itemtypes.autoType
import itemtypes.isBonus
import nl.ah.appie.dto.velvetia.Item

/** Which items a list's plain row delegate shows beside the other delegates of its list. */
fun interface RepetitiveItemsPattern {
    fun matches(item: Item): Boolean
}

/** In the redesigned list the cards show scanned products and bonus items; the plain rows show the rest (items entered by hand). */
object RedesignRepetitiveItemsPattern : RepetitiveItemsPattern {
    override fun matches(item: Item): Boolean = !item.autoType() && !item.isBonus()
}
