/*
 * Pairs a nullable code with a nullable description, kept against shrinking.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class IndustrySector(val code: String?, val description: String?)
