package walkingroute

/** A product's place on the store's map, with the name its annotation shows. */
data class ProductMarker(val productId: Long, val title: String, val latitude: Double, val longitude: Double)
