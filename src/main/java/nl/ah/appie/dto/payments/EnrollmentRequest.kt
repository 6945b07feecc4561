/*
 * Enrollment request that carries a member id, an optional account identifier suffix and reference
 * strings.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep

@Keep
data class EnrollmentRequest(
    val accountIdentifierSuffix: String? = null,
    val memberId: Long = 0L,
    val references: List<String> = emptyList(),
)
