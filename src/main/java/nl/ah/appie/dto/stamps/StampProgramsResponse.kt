/*
 * Wraps one status summary together with the list of stamp programs returned in the same response.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class StampProgramsResponse(
    val statusSummary: StatusSummary,
    val stampPrograms: List<StampProgram>
)
