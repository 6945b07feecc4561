package zelfscanbottom

import nl.ah.appie.dto.velvetia.Item

/** A scanned item to show in the popup; [autoDismiss] closes the popup by itself after a moment. */
data class ScannedItemParams(val item: Item, val autoDismiss: Boolean)
