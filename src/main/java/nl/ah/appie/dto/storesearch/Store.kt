/*
 * Holds one store from a store search; every property has a default, so Store() needs no arguments
 * and absent values become empty, zero or null.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class Store(
    val address: Address = Address(),
    val fax: String? = null,
    val floorSpace: Int = 0,
    val formatCode: String = "",
    val geoLocation: GeoLocation = GeoLocation(),
    val id: Long = 0,
    val name: String = "",
    val openingHours: List<OpeningHour> = listOf(),
    val operatingCompanyCode: String = "",
    val salesFormulaDescription: String = "",
    val salesFormulaNumber: Int = 0,
    val services: List<Service> = listOf(),
    val sizeCode: String = "",
    val storeType: String = "",
    val telephoneNumber: String? = null
)
