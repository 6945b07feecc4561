/*
 * Wraps a single string id in an immutable value with data-class equality.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class CreateSecret(val id: String)
