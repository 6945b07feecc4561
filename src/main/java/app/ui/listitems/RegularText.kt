/*
 * List item text, given as a string or a string resource, with padding flags.
 */
package app.ui.listitems

import androidx.annotation.StringRes

data class RegularText(
	val text: String? = null,
	@StringRes
	val textRes: Int? = null,
	val gridPadding: Boolean = false,
	val bottomPadding: Boolean = false
)
