/*
 * Optional size, weight and portion details, where measurements defaults to an empty list yet
 * stays nullable.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class Contents(
    val descriptiveSize: String? = null,
    val drainedWeight: String? = null,
    val eMarkRequired: Boolean? = null,
    val measurements: List<String>? = listOf(),
    val numberOfPortions: String? = null,
    val portionSize: String? = null,
)
