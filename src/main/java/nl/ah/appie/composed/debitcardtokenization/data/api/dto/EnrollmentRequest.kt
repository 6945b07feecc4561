/*
 * Enrollment request body: a member id, a list of references and an optional account identifier
 * suffix.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class EnrollmentRequest(
    val memberId: Long,
    val references: List<String>,
    val accountIdentifierSuffix: String? = null,
)
