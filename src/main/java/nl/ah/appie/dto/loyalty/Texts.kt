/*
 * Holds title and fallback subtitle texts; label is optional and defaults to null when a
 * constructor call leaves it out.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class Texts(val title: String, val fallbackSubTitle: String, val label: String? = null)
