/*
 * Pairs a sector code with its description, and both may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class IndustrySector(
  val code: String?,
  val description: String?,
)
