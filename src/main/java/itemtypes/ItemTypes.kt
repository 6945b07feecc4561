package itemtypes

import nl.ah.appie.dto.velvetia.Item

/** Whether the scanned item is a bonus offer: it carries bonus info or the bonus icon. */
fun Item.isBonus(): Boolean = bonusInfo != null || icons.orEmpty().contains(Item.Icons.BONUS)

/** Whether the item is a product the scanner recognised by its barcode (not one entered by hand). */
fun Item.autoType(): Boolean = barcode.isNotEmpty()
