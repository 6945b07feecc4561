/*
 * Wraps a single secret string in an immutable data-class value.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class Secret(val secret: String)
