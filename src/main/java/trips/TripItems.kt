package trips

import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Trip

/**
 * The first item of the trip's basket with this barcode; null when the trip holds no basket or no
 * such item. Written from its callers (the scan and prompt handlers of the trip repository).
 */
fun Trip.findItem(barcode: String): Item? = result?.basket?.items?.firstOrNull { it.barcode == barcode }
