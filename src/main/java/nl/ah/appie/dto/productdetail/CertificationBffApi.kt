/*
 * Wraps one optional certification value string, null when not supplied.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class CertificationBffApi(
    val value: String? = null
)
