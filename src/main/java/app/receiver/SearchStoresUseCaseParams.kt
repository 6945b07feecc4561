/*
 * Holds one store search's inputs: the address text, three opening-hours flags and an optional
 * service-code filter.
 */
package app.receiver

import app.store.model.ServiceCode

data class SearchStoresUseCaseParams(
    val query: String,
    val openNow: Boolean,
    val openEvening: Boolean,
    val openSunday: Boolean,
    val serviceCodes: List<ServiceCode>?,
) {
    override fun toString(): String {
        return "SearchStoresUseCaseParams(query=$query, openNow=$openNow, openEvening=$openEvening, openSunday=$openSunday, serviceCodes=$serviceCodes)"
    }
}
