/*
 * Holds one store's details as an immutable value; each property has a default, so Store() builds
 * with no arguments.
 */
package nl.ah.appie.dto.store

import androidx.annotation.Keep

/**
 * Only fax and telephone may be null; other absent values default to empty or zero.
 */
@Keep
data class Store(
    val address: Address = Address(),
    val fax: String? = null,
    val floorSpace: Int = 0,
    val formatCode: String = "",
    val geoLocation: GeoLocation = GeoLocation(),
    val id: Long = 0L,
    val name: String = "",
    val openingHours: List<OpeningHour> = emptyList(),
    val operatingCompanyCode: String = "",
    val salesFormulaDescription: String = "",
    val salesFormulaNumber: Int = 0,
    val services: List<Service> = emptyList(),
    val sizeCode: String = "",
    val storeType: String = "",
    val telephoneNumber: String? = null
)
