package nl.ah.appie.shared.prilanix.data.datasource.local

import kotlinx.coroutines.flow.StateFlow
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixAssignmentsDto

/**
 * The PrilaNix state kept on the device: the last assignments, the campaign variation group
 * overrides and the customer number the assignments were fetched for.
 */
interface PrilaNixLocalDataSource {
    fun getCachedAssignments(): StateFlow<PrilaNixCachedAssignments>

    fun saveAssignments(assignments: PrilaNixAssignmentsDto)

    fun savePayload(campaignVariationGroupOverrides: Map<Int, Int>)

    fun getCustomerNumber(): String?

    fun saveCustomerNumber(customerNumber: String?)
}

/**
 * The cached assignments with the variation group overrides, keyed by campaign id.
 */
data class PrilaNixCachedAssignments(
    val assignments: PrilaNixAssignmentsDto = PrilaNixAssignmentsDto(),
    val campaignVariationGroupOverrides: Map<Int, Int> = emptyMap(),
)
